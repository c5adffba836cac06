/*
 * Starts logged in through RoomTestBase, has the IM cloud send a FORCE_LOG_OUT custom notification
 * to this device's account, and checks that its message is toasted, LoginAc is started and the
 * saved token is emptied.
 */
package com.teltemex.voice.live.activity;

import com.teltemex.module_base.storage.UserManager;
import com.teltemex.module_login.activity.LoginAc;
import com.teltemex.room.RoomTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import imcloud.ImCloud;

import static org.junit.Assert.assertEquals;

/** IM custom notifications to the logged-in account, handled by MainActivity. */
public class CustomNotificationTest extends RoomTestBase {

    @Test
    public void forcedLogOutShowsItsMessageAndLogsOut() {
        startLoggedIn("13800000001");

        ImCloud.sendCustomNotification("jx-10000", ImCloud.deviceAccount(),
                "{\"type\":\"FORCE_LOG_OUT\",\"data\":{\"msg\":\"账号已被封禁\"}}");

        // The toast text is the data.msg of the payload above.
        waitUntil(() -> ShadowToast.showedToast("账号已被封禁"));
        startedNext(LoginAc.class);
        assertEquals("", UserManager.getInstance().getToken());
    }
}
