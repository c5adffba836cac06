/*
 * Holds app-wide static final constants: status, level and mode codes, storage and event keys,
 * channel values, H5 page URLs and two drawable lists. URLs join paths onto NetworkUrls bases when
 * the fields initialize. Several fields alias others, such as LEVEL_DEFAULT and the wallet pages,
 * so editing a source changes its aliases.
 */
package com.teltemex.module_base.constant;

import com.teltemex.module_base.R;
import com.teltemex.module_network.config.NetworkUrls;

import java.util.Arrays;
import java.util.List;

public class Constants {

    public static final class ConfigIds {
        public static final int CONFIG_ID = 1001001001;
    }

    public static final int MODE_GROUP = 2;
    public static final int MODE_BROADCAST = 3;

    /**
     * Negatives mark failed and unknown, 0 to 3 run from idle to closed, and 8 stands apart with 4
     * to 7 unassigned, so a range check of 0 to 3 excludes LOCKED.
     */
    public static final int STATE_FAILED = -2;
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_CLOSED = 3;
    public static final int STATE_LOCKED = 8;


    public static final String SDK_KEY_PRIMARY = "YOUR_SDK_KEY_PRIMARY";
    public static final String SDK_KEY_SECONDARY = "YOUR_SDK_KEY_SECONDARY";
    public static final String CHANNEL_CODE = "YOUR_CHANNEL_CODE";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    // 接口key
    public static final String SECRET_KEY= "YOUR_SECRET_KEY";
    public static final String CLIENT_SECRET= "YOUR_CLIENT_SECRET";
    public static final String RSA_PUBLIC_KEY = "WrY/+lCJKCIA9ukgEsvzvuwfB327ROBrQlyBLtwA9Jph73oFIsbsIrp75O3+71ISt9OAcW1cqsYqhDy4bR+4wL77kEIytSGZGOw1dSLLRYoJ50JZQ32oO543b6aCp3CDZQIbcgZo39lrgTbphIQaxahu+cl4VpKC4OMNtR1FRULxWEJlweX5GWyC7XBI/vMOfNJT4KBd3t53QLTyceKjno3K4nCuT5nWRbbSi0iEroj8SjHut5SbmbPyq4OGQCkYDh7X5QTSwZZQK5tZZiJ5sLK45Cuqq4BT7PDuZzxOAQ6ikYYDUXKNf6SEw58sk88K";

    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_SECONDARY = 2;

    // 相关本地缓存
    public static final String FACE_BEAUTY_CACHE_KEY = "LOCAL_FACE_BEAUTY_INFO";
    // 用户信息key
    public static final String USER_INFO_KEY = "USER_INFO";
    // 用户token key
    public static final String USER_TOKEN_KEY = "USER_TOKEN";
    // 刷新动作
    public static final String REFRESH_ACTION = "refresh";

    /**
     * Display modes 1 and 2 reuse the numbers of FLAG_ENABLED and FLAG_SECONDARY, so an int alone
     * does not show which group it belongs to.
     */
    public static final int DISPLAY_MODE_SINGLE = 1;
    public static final int DISPLAY_MODE_DOUBLE = 2;

    public static final String USER_ACCOUNT_KEY = "USER_ACCOUNT";
    /**
     * The stored key text is USER_IMPWD, not the constant's name, so search by that value when
     * tracing saved data.
     */
    public static final String USER_PASSWORD_KEY = "USER_IMPWD";

    /**
     * These strings serve as event names; two constants with equal text would name the same event,
     * so each new one needs distinct text.
     */
    public static final String LIVE_EVENT_LOGOUT = "LiveDataBus_Logout";
    public static final String LIVE_EVENT_REFRESH = "LiveDataBus_Refresh";
    public static final String LIVE_EVENT_FEED_NUMBER = "LiveDataBus_FEED_NUMBER";
    public static final String LIVE_EVENT_GIFT_WALL_REFRESH = "LiveDataBus_REFRESH_GiftWall";
    public static final String LIVE_EVENT_ROOM_TYPE_CHANGE = "LiveDataBus_ROOM_TYPE_CHANGE";
    public static final String LIVE_EVENT_ROOM_INFO_REFRESH = "LiveDataBus_ROOM_INFO_REFRESH";
    public static final String USER_COIN_KEY = "USER_COIN";
    public static final String EVENT_JOIN_BIG_GROUP = "EVENT_JOIN_BIG_GROUP";


    // 公共配置缓存 key
    public static final String COMMON_CONFIG_KEY = "COMMON_CONFIG";
    // 选中语言 key
    public static final String LANGUAGE_KEY = "LANGUAGE";

    public static final String EVENT_CHEST_BOX = "EVENT_CHEST_BOX";



    /**
     * String keys are case-sensitive, so nobleLevel and NobleLevel would be different keys.
     */
    public static final String NOBLE_LEVEL_KEY = "nobleLevel";
    public static final String RICH_LEVEL_KEY = "richLevel";
    public static final String CHARM_LEVEL_KEY = "charmLevel";
    public static final String HEAD_FRAME_KEY = "headFrame";
    public static final String ENTRY_EFFECT_KEY = "entryEffect";
    public static final String VEHICLE_KEY = "vehicle";
    public static final String MIC_EFFECT_KEY = "micEffect";
    public static final String USER_TYPE_KEY = "userType";
    public static final String SPECIAL_ID_KEY = "specialId";


    /**
     * LEVEL_NONE and LEVEL_ZERO both equal 0 and LEVEL_DEFAULT equals LEVEL_ONE, so comparisons
     * cannot tell these pairs apart; LEVEL_INVALID, -1, is the only negative.
     */
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_INVALID = -1;
    public static final int LEVEL_DEFAULT = LEVEL_ONE;
    public static final int LEVEL_ZERO = 0;


    /**
     * The id 10000 appears again as a separate literal inside jx-10000, so editing one leaves the
     * other unchanged.
     */
    public static final String APP_CHANNEL_NAME = "jx-10000";
    public static final String APP_CHANNEL_ID = "10000";


    /**
     * Each TYPE_INDEX_n equals n from 0 to 6, and TYPE_ZERO and TYPE_ONE repeat 0 and 1.
     */
    public static final int TYPE_INDEX_0 = 0;
    public static final int TYPE_INDEX_1 = 1;
    public static final int TYPE_INDEX_2 = 2;
    public static final int TYPE_INDEX_3 = 3;
    public static final int TYPE_INDEX_4 = 4;
    public static final int TYPE_INDEX_5 = 5;
    public static final int TYPE_INDEX_6 = 6;

    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;


    /**
     * Built on FEED_H5_URL rather than H5_URL and supplies its own slashes, so a base B gives
     * B/dress/.
     */
    public static final String DRESS_URL = NetworkUrls.FEED_H5_URL + "/dress/";

    /**
     * Paths here begin without a slash, so the result is well formed only if H5_URL ends in one:
     * base B/ gives B/h5/spa/xieyi/syxy.html.
     */
    public static final String AGREEMENT_URL = NetworkUrls.H5_URL + "h5/spa/xieyi/syxy.html";
    public static final String PRIVACY_URL = NetworkUrls.H5_URL + "h5/spa/xieyi/ysxy.html";
    /**
     * Both prefixes are built the same way from H5_URL, so either yields identical URLs.
     */
    public static final String H5_BASE_PREFIX = "" + NetworkUrls.H5_URL;
    public static final String H5_BASE_PREFIX_ALT = "" + NetworkUrls.H5_URL;
    
    // H5 页面地址常量
    public static final String WITHDRAW_URL = NetworkUrls.H5_URL + "h5/withdraw/dist/index.html?isFullScreen=y";
    /**
     * isFullScreen=y is already in the query, so further parameters must be joined with & rather
     * than ?.
     */
    public static final String RANK_URL = NetworkUrls.H5_URL + "h5/rank/dist/index.html?isFullScreen=y";
    public static final String USER_LEVEL_URL = NetworkUrls.H5_URL + "h5/user_level/dist/index.html?isFullScreen=y";
    public static final String GIFT_DETAIL_URL = NetworkUrls.H5_URL + "h5/gift_detail/dist/index.html";
    /**
     * The URL ends in accessToken=, so the token must be appended to complete it; SHARE_ROOM_URL
     * and INVITE_URL below end the same way with roomid= and inviteCode=.
     */
    public static final String FEEDBACK_URL = NetworkUrls.H5_URL + "h5/feedback/dist/index.html?accessToken=";
    public static final String SHARE_ROOM_URL = NetworkUrls.H5_URL + "h5/share_room/dist/index.html?roomid=";
    /**
     * Income and expense share one page and differ only in listType, 0 here and 1 below.
     */
    public static final String DIAMOND_RECORD_INCOME_URL = NetworkUrls.H5_URL + "h5/diamond_record/dist/index.html?listType=0";
    public static final String DIAMOND_RECORD_EXPENSE_URL = NetworkUrls.H5_URL + "h5/diamond_record/dist/index.html?listType=1";
    public static final String USER_REPORT_URL = NetworkUrls.H5_URL + "h5/user_report/dist/index.html";
    public static final String INVITE_URL = NetworkUrls.H5_URL + "h5/down/dist/index.html?inviteCode=";
    /**
     * Gold and cash variants share one page and differ only in the final type parameter.
     */
    public static final String POINTS_EXCHANGE_GOLD_URL = NetworkUrls.H5_URL + "h5/points_exchange/dist/index.html?isFullScreen=y&type=gold";
    public static final String POINTS_EXCHANGE_CASH_URL = NetworkUrls.H5_URL + "h5/points_exchange/dist/index.html?isFullScreen=y&type=cash";
    public static final String EXCHANGE_RECORD_URL = NetworkUrls.H5_URL + "h5/exchange_record/dist/index.html";

    public static final String DRESS_MALL_URL = NetworkUrls.H5_URL + "h5/dress_mall/dist/index.html?isFullScreen=y";
    public static final String NOBLE_LEVEL_URL = NetworkUrls.H5_URL + "h5/user_level/dist/index.html?isNoble=y&isFullScreen=y";
    public static final String PACK_IN_OUT_URL = NetworkUrls.H5_URL + "h5/pack_out_in/dist/index.html";

    // 钱包页入口：星钻明细、兑换记录、提现沿用上面的页面
    public static final String DIAMOND_DETAIL_PAGE = DIAMOND_RECORD_INCOME_URL;
    /**
     * Being final, these aliases equal their source constants, so a page change made there carries
     * over here.
     */
    public static final String EXCHANGE_HISTORY_PAGE = EXCHANGE_RECORD_URL;
    public static final String CASH_OUT_PAGE = WITHDRAW_URL;
    public static final String PAY_HISTORY_PAGE = NetworkUrls.H5_URL + "h5/recharge_record/dist/index.html";
    public static final String PAY_AGREEMENT_PAGE = NetworkUrls.H5_URL + "h5/spa/xieyi/czxy.html";

    /**
     * Nine icons in order, so point n from 1 to 9 uses get(n - 1); for example, 4 uses get(3).
     * DICE_POINT_ICONS follows the same rule for faces 1 to 6. Arrays.asList returns a fixed-size
     * list, so add or remove throw UnsupportedOperationException.
     */
    public static final List<Integer> MXJ_POINT_ICONS =
            Arrays.asList(
                    R.drawable.room_icon_mxj_point_1,
                    R.drawable.room_icon_mxj_point_2,
                    R.drawable.room_icon_mxj_point_3,
                    R.drawable.room_icon_mxj_point_4,
                    R.drawable.room_icon_mxj_point_5,
                    R.drawable.room_icon_mxj_point_6,
                    R.drawable.room_icon_mxj_point_7,
                    R.drawable.room_icon_mxj_point_8,
                    R.drawable.room_icon_mxj_point_9
            );
    // 骰子点数图标
    public static final List<Integer> DICE_POINT_ICONS =
            Arrays.asList(
                    R.drawable.room_icon_dice_point_1,
                    R.drawable.room_icon_dice_point_2,
                    R.drawable.room_icon_dice_point_3,
                    R.drawable.room_icon_dice_point_4,
                    R.drawable.room_icon_dice_point_5,
                    R.drawable.room_icon_dice_point_6
            );
}
