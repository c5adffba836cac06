// Stand-in for the app's REST backend (not reachable): profiles, their edits, status and teen-mode info.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.List;

/** user/info, user/ext, user/status, user/update and teenager/info of the logged-in user. */
final class UserEndpoints {

    static final int NO_SUCH_USER = 1001003001;
    /** The UserInfo fields that user/update changes, under the names the app sends them. */
    static final List<String> EDITABLE = Arrays.asList("nickname", "avatar", "gender", "birthday", "signature",
            "height", "job", "jobCode", "city", "cityCode", "province", "provinceCode", "photoList");
    /** The UserInfoExt fields that the profile holds. */
    static final List<String> EXT_FIELDS = Arrays.asList("userType", "richLevel", "charmLevel", "headFrame",
            "entryEffect", "vehicle", "micEffect", "specialId");
    static final long FRESH_MS = 7L * 24 * 60 * 60 * 1000;

    private UserEndpoints() {
    }

    static void register() {
        Backend.on("user/info", UserEndpoints::info);
        Backend.on("user/ext", UserEndpoints::ext);
        Backend.on("user/status", UserEndpoints::status);
        Backend.on("user/update", UserEndpoints::update);
        Backend.on("teenager/info", UserEndpoints::teenagerInfo);
    }

    /** UserInfo of targetUserId, or of the caller when it is absent or empty; fromHome (the profile page) counts a visit; currentRoomId is the room the user is in. */
    private static Object info(Backend.Request req) {
        User me = req.me();
        String target = req.str("targetUserId");
        User user = target.isEmpty() ? me : Backend.store().user(target);
        if (user == null) {
            throw Backend.fail(NO_SUCH_USER, "用户不存在");
        }
        if ("true".equals(req.str("fromHome"))) {
            Backend.store().visitProfile(user, me);
        }
        user.profile.addProperty("currentRoomId", "");
        user.profile.addProperty("currentRoomTitle", "");
        for (Room room : Backend.store().rooms.values()) {
            if (room.online.contains(user.id)) {
                user.profile.addProperty("currentRoomId", room.id);
                user.profile.addProperty("currentRoomTitle", room.title);
            }
        }
        return user.profile;
    }

    /** UserInfoExt: levels and dress of the caller; fresh during the first week. */
    private static Object ext(Backend.Request req) {
        User me = req.me();
        JsonObject ext = new JsonObject();
        for (String field : EXT_FIELDS) {
            if (me.profile.has(field)) {
                ext.add(field, me.profile.get(field));
            }
        }
        ext.addProperty("fresh", System.currentTimeMillis() - me.createdAt < FRESH_MS);
        return ext;
    }

    /** UserStatus: the real-name verification state. */
    private static Object status(Backend.Request req) {
        User me = req.me();
        JsonObject status = new JsonObject();
        status.addProperty("idcardAuth", me.idcardAuth);
        status.addProperty("idcardAuthStatus", me.idcardAuthStatus);
        return status;
    }

    /** Copies the editable fields that the body holds into the caller's profile; age follows a yyyy-MM-dd birthday, the IM cloud the name and avatar. */
    private static Object update(Backend.Request req) {
        User me = req.me();
        for (String field : EDITABLE) {
            if (req.body.has(field)) {
                me.profile.add(field, req.body.get(field));
            }
        }
        try {
            LocalDate birthday = LocalDate.parse(me.profile.get("birthday").getAsString());
            me.profile.addProperty("age", Period.between(birthday, LocalDate.now()).getYears());
        } catch (DateTimeParseException notADate) {
            // a birthday in another form leaves the age as it is
        }
        me.syncImProfile();
        return true;
    }

    /** TeenAgerInfoBean: whether teen mode is on (off until teenager/operate turns it on). */
    private static Object teenagerInfo(Backend.Request req) {
        JsonObject info = new JsonObject();
        info.addProperty("open", req.me().teenagerOpen);
        return info;
    }
}
