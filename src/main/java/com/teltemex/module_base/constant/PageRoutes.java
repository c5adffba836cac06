/*
 * Nested classes, one per module, join a private BASE_PATH to page names; for example,
 * "/module_home" + "/Party" gives "/module_home/Party". The strings are case-sensitive, so code
 * matching them should use these constants rather than retyped text.
 */
package com.teltemex.module_base.constant;

public class PageRoutes {
    
    /**
     * 首页（Home/Party/PartyList）
     */
    public static class PageHome {
        /**
         * Private to each nested class, so the identical /module_home prefix in
         * RoutePaths.HomeRoutes is a separate literal that editing this one does not change.
         */
        private static final String BASE_PATH = "/module_home";
        public static final String HOME_PATH = BASE_PATH + "/Home";
        public static final String PARTY_PATH = BASE_PATH + "/Party";
        public static final String PARTY_LIST_PATH = BASE_PATH + "/PartyList";
    }
    
    /**
     * 消息页面（Msg）
     */
    public static class PageMsg {
        private static final String BASE_PATH = "/module_msg";
        public static final String MSG_PATH = BASE_PATH + "/Msg";
    }
    
    /**
     * 广场（Square/System/Navigation）
     */
    public static class PageSquare {
        private static final String BASE_PATH = "/module_square";
        public static final String SQUARE_PATH = BASE_PATH + "/Square";
        public static final String SYSTEM_PATH = BASE_PATH + "/System";
        public static final String NAVIGATION_PATH = BASE_PATH + "/Navigation";
    }
    
    /**
     * 我的页面（Mine）
     */
    public static class PageMine {
        private static final String BASE_PATH = "/module_mine";
        public static final String MINE_PATH = BASE_PATH + "/Mine";
    }

    /**
     * 公共页面（公共）
     */
    public static class PagePublic {
        private static final String BASE_PATH = "/module_public";
        public static final String PUBLIC_PATH = BASE_PATH + "/Public";
    }
}
