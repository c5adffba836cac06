/*
 * Checks where the lock-screen settings are stored. Privacy switches are read back through the
 * real settings API, so what is checked is the server's state; the room-banner switch is checked
 * against AppConfig, which changes without a round trip.
 */
package com.teltemex.module_mine.activity;

import android.widget.Switch;

import com.teltemex.module_base.base_api.provider.ApiProvider;
import com.teltemex.module_base.base_api.res_data.UserSwitchSettingInfoBean;
import com.teltemex.module_base.base_util.AppConfig;
import com.teltemex.module_mine.MineTestBase;
import com.teltemex.module_mine.R;
import com.teltemex.module_network.request.RequestBuilder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Privacy switches go to the server; effect switches to AppConfig. */
public class LockSettingAcTest extends MineTestBase {

    /**
     * Fetches fresh from the server on each call, so the wait below sees the saved values and not
     * cached switch states.
     */
    private static UserSwitchSettingInfoBean server() {
        return call(ApiProvider.mainApi().getSwitchSettingInfo(RequestBuilder.build(params())));
    }

    @Test
    public void switchesAreSaved() {
        login("13800000701", "开关");
        LockSettingAc settings = launch(LockSettingAc.class, null);
        Switch recommend = settings.findViewById(R.id.recommandSwitchItem);
        // The screen starts from server defaults, and the recommend switch is expected to load as
        // checked.
        waitUntil(recommend::isChecked);

        click(settings, R.id.recommandSwitchItem);
        click(settings, R.id.localSwitchItem);
        // Saves are asynchronous, so both flags are polled until they are set.
        waitUntil(() -> server().isEnableNotDisturb() && server().isHideLocation());

        // Compared against the value before the click, so this holds whatever the banner setting
        // started as; no wait is needed because the change is local.
        boolean banner = AppConfig.isRoomBannerOpen();
        click(settings, R.id.roomBannerOpenItem);
        assertEquals(!banner, AppConfig.isRoomBannerOpen());
        // Toggling the banner must not disturb the privacy switch set earlier.
        assertTrue(((Switch) settings.findViewById(R.id.localSwitchItem)).isChecked());
    }
}
