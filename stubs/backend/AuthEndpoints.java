// Stand-in for the app's REST backend (not reachable): login by phone + SMS code or password; the outside sign-ins are unavailable.
package backend;

import com.google.gson.JsonObject;

import imcloud.ImCloud;

/**
 * auth/*: the SMS code that send-sms-code issues is the one login_by_sms checks (Backend.lastSmsCode
 * reads it); the first login of a phone creates its account. Each login opens a new session and
 * registers the user's IM account and token with the IM cloud. One-key, WeChat and QQ sign-in are
 * outside services and answer unavailable, so the app falls back to phone + code.
 */
final class AuthEndpoints {

    static final int BAD_SMS_CODE = 1001002001;
    static final int NO_PASSWORD = 1001002002;
    static final int BAD_PASSWORD = 1001002003;
    static final int SIGN_IN_UNAVAILABLE = 1001002004;
    static final int NO_MOBILE = 1001002005;

    private AuthEndpoints() {
    }

    static void register() {
        Backend.on("auth/send-sms-code", AuthEndpoints::sendSmsCode);
        Backend.on("auth/login_by_sms", AuthEndpoints::loginBySms);
        Backend.on("auth/login/password", AuthEndpoints::loginByPassword);
        Backend.on("auth/bind-password", AuthEndpoints::bindPassword);
        Backend.on("auth/onekey-login", AuthEndpoints::unavailable);
        Backend.on("auth/login/wechat", AuthEndpoints::unavailable);
        Backend.on("auth/login/qq", AuthEndpoints::unavailable);
    }

    private static Object sendSmsCode(Backend.Request req) {
        Backend.store().issueSmsCode(mobile(req));
        return true;
    }

    private static Object loginBySms(Backend.Request req) {
        String mobile = mobile(req);
        if (!Backend.store().useSmsCode(mobile, req.str("code"))) {
            throw Backend.fail(BAD_SMS_CODE, "验证码错误或已过期");
        }
        return login(Backend.store().userByPhone(mobile));
    }

    private static Object loginByPassword(Backend.Request req) {
        User user = Backend.store().usersByPhone.get(mobile(req));
        if (user == null || user.password == null) {
            throw Backend.fail(NO_PASSWORD, "该账号未设置密码，请使用验证码登录");
        }
        if (!user.password.equals(req.str("password"))) {
            throw Backend.fail(BAD_PASSWORD, "账号或密码错误");
        }
        return login(user);
    }

    /** Sets the password; changing one that is set needs it as oldPassword. */
    private static Object bindPassword(Backend.Request req) {
        User me = req.me();
        if (me.password != null && !me.password.equals(req.str("oldPassword"))) {
            throw Backend.fail(BAD_PASSWORD, "原密码错误");
        }
        me.password = req.str("password");
        return true;
    }

    private static Object unavailable(Backend.Request req) {
        throw Backend.fail(SIGN_IN_UNAVAILABLE, "该登录方式暂不可用，请使用手机号登录");
    }

    private static String mobile(Backend.Request req) {
        String mobile = req.str("mobile");
        if (mobile.isEmpty()) {
            throw Backend.fail(NO_MOBILE, "请输入手机号");
        }
        return mobile;
    }

    /** The LoginBean: a new session token, the IM password (registered with the IM cloud) and the profile; registration is complete once a nickname is set. */
    private static JsonObject login(User user) {
        ImCloud.registerAccount(user.imAccount(), user.imToken);
        user.syncImProfile();
        JsonObject bean = new JsonObject();
        bean.addProperty("token", Backend.store().newSession(user));
        bean.addProperty("imPassword", user.imToken);
        bean.addProperty("registerCompleted", !user.nickname().isEmpty());
        bean.add("profile", user.profile);
        return bean;
    }
}
