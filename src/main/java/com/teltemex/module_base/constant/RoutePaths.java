/*
 * Nested classes, one per module, each join a BASE_PATH to a segment, so "/module_room" +
 * "/RoomCreate" gives "/module_room/RoomCreate". Segment casing varies, as in makefriend, Main and
 * feed, and must be kept exactly, since any case change yields a different string. Several
 * prefixes, such as /module_home and /module_mine, repeat those in PageRoutes as separate
 * literals.
 */
package com.teltemex.module_base.constant;

public class RoutePaths {
    
    /**
     * 主页模块路由
     */
    public static class MainRoutes {
        /**
         * Built only from string literals, so each full path is a compile-time constant String.
         */
        private static final String BASE_PATH = "/module_main";
        public static final String MAIN_PATH = BASE_PATH + "/Main";
        public static final String MAKE_FRIEND_PATH = BASE_PATH + "/makefriend";
    }
    
    /**
     * 首页模块路由
     */
    public static class HomeRoutes {
        private static final String BASE_PATH = "/module_home";
        public static final String FEED_PATH = BASE_PATH + "/feed";
        /**
         * Repeats /feed as text rather than building on FEED_PATH, giving
         * /module_home/feed/notify.
         */
        public static final String FEED_NOTIFY_PATH = BASE_PATH + "/feed/notify";
        public static final String RECHARGE_PATH = BASE_PATH + "/recharge";
        public static final String GIFT_LIST_PATH = BASE_PATH + "/giftlist";
        public static final String RANK_PATH = BASE_PATH + "/rank";
    }
    
    /**
     * 消息页面路由
     */
    public static class MsgRoutes {
        /**
         * Shares the /module_msg prefix with PageRoutes.PageMsg, whose MSG_PATH gives
         * /module_msg/Msg beside System and P2P here.
         */
        private static final String BASE_PATH = "/module_msg";
        public static final String SYSTEM_PATH = BASE_PATH + "/System";
        public static final String P2P_PATH = BASE_PATH + "/P2P";
    }
    
    /**
     * 登录模块路由
     */
    public static class LoginRoutes {
        private static final String BASE_PATH = "/module_login";
        public static final String LOGIN_PATH = BASE_PATH + "/Login";
        public static final String PERFECT_INFO_PATH = BASE_PATH + "/PerfectInfo";
    }
    
    /**
     * 房间模块路由
     */
    public static class RoomRoutes {
        private static final String BASE_PATH = "/module_room";
        public static final String ROOM_PATH = BASE_PATH + "/Room";
        public static final String ROOM_CREATE_PATH = BASE_PATH + "/RoomCreate";
        public static final String ROOM_SETTING_PATH = BASE_PATH + "/RoomSetting";
        public static final String ROOM_SEND_RED_PACK_PATH = BASE_PATH + "/RoomSendRedPack";
        public static final String PERSON_SEND_RED_PACK_PATH = BASE_PATH + "/PersonSendRedPack";
        public static final String ROOM_RED_PACK_REV_DETAIL_PATH = BASE_PATH + "/RoomRedPackRevDetail";
    }
    
    /**
     * 我的模块路由
     */
    public static class MineRoutes {
        private static final String BASE_PATH = "/module_mine";
        public static final String USER_INFO_PATH = BASE_PATH + "/UserInfo";
        public static final String GIFT_WALL_PATH = BASE_PATH + "/GiftWall";
        public static final String IDENTIFICATION_PATH = BASE_PATH + "/Identification";
        /**
         * Spelled with a lower-case s, giving /module_mine/Identificationstatus; other casing
         * would be a different route string.
         */
        public static final String IDENTIFICATION_STATUS_PATH = BASE_PATH + "/Identificationstatus";
        public static final String REPORT_PATH = BASE_PATH + "/report";
        public static final String TEENAGE_INPUT_PWD_PATH = BASE_PATH + "/teenageinputpwd";
    }
    
    /**
     * 广场页面路由
     */
    public static class SquareRoutes {
        /**
         * Unlike most groups, SquareRoutes and WebRoutes make BASE_PATH public, so other code can
         * build paths from these prefixes.
         */
        public static final String BASE_PATH = "/module_square";
        public static final String SQUARE_LIST_PATH = BASE_PATH + "/square_list";
    }
    
    /**
     * Web模块路由
     */
    public static class WebRoutes {
        public static final String BASE_PATH = "/module_web";
        public static final String WEB_PATH = BASE_PATH + "/Web";
    }
    
    /**
     * 支付模块路由
     */
    public static class PayRoutes {
        /**
         * The only group under /module_base, so its one route is /module_base/pay.
         */
        private static final String BASE_PATH = "/module_base";
        public static final String PAY_PATH = BASE_PATH + "/pay";
    }
}
