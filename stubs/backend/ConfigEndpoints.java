// Stand-in for the app's REST backend (not reachable): the app-wide config, the app-open switch and the version check.
package backend;

import com.google.gson.JsonObject;

/** config/common (ConfigBean), home/open-app (the "switch" call) and config/check-version (VersionBean). */
final class ConfigEndpoints {

    /** The app-wide IM chat room that MainActivity enters after the IM login ("notify channel"). */
    static final String NOTIFY_CHANNEL = "900000";

    /** What config/common answers (Backend.setConfig changes a value). */
    static JsonObject config;

    private ConfigEndpoints() {
    }

    static void register() {
        config = new JsonObject();
        config.addProperty("notifyChannel", NOTIFY_CHANNEL);
        config.addProperty("welcomeMsg", "欢迎来到房间，请文明聊天");
        config.addProperty("dressUrlPrefix", "");
        config.addProperty("serviceQq", "");
        config.addProperty("roomNoticeMsg", "");
        config.addProperty("serviceUserId", Store.SYSTEM_USER_ID);
        config.addProperty("isGrey", 0);
        Backend.on("config/common", req -> config.deepCopy());
        Backend.on("home/open-app", ConfigEndpoints::openApp);
        Backend.on("config/check-version", ConfigEndpoints::checkVersion);
    }

    /** The logged-in user opened the app; the switch is on. */
    private static Object openApp(Backend.Request req) {
        req.me();
        return true;
    }

    private static Object checkVersion(Backend.Request req) {
        JsonObject version = new JsonObject();
        version.addProperty("version", Backend.store().version);
        return version;
    }
}
