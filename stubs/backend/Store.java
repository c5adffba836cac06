// Stand-in for the app's REST backend (not reachable): the accounts state that several areas share.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Users, sessions and SMS codes. Backend.reset() replaces the whole store. An area whose state other
 * areas read adds its fields here; state of one area only stays in that area's file.
 */
public final class Store {

    /** The official/system account ("官方小秘书"); its IM account is "jx-10000". */
    public static final String SYSTEM_USER_ID = "10000";
    static final long SMS_CODE_LIFETIME_MS = 5 * 60 * 1000;

    static final SecureRandom RANDOM = new SecureRandom();

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> usersByPhone = new HashMap<>();
    public final Map<String, User> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Voice rooms by id (RoomEndpoints.createRoom). */
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Every gift sent, oldest first: ranks, gift records and the confession wall read it (HomeEndpoints). */
    public final List<GiftRecord> gifts = new ArrayList<>();
    /** Who follows whom (user/like): follower id -> the ids followed. Two users who follow each other are friends. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** Visitors of a user's profile and of the user's room: user id -> visitor id -> last visit (ms), oldest first. */
    public final Map<String, LinkedHashMap<String, Long>> profileVisitors = new HashMap<>();
    public final Map<String, LinkedHashMap<String, Long>> roomVisitors = new HashMap<>();
    /** Uploaded files (file/upload) by their path under the server's URL; GET requests fetch them. */
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 100001;
    /** The version config/check-version reports; the app's own is "1.0.00". */
    String version = "1.0.00";

    Store() {
        User system = new User(SYSTEM_USER_ID, "");
        system.profile.addProperty("nickname", "官方小秘书");
        users.put(system.id, system);
    }

    public User user(String id) {
        return users.get(id);
    }

    /** Notes that the visitor opened the user's profile (user/info from the profile page). */
    public void visitProfile(User user, User visitor) {
        if (user != visitor) {
            visit(profileVisitors, user, visitor);
            user.profile.addProperty("visitorCnt", profileVisitors.get(user.id).size());
            user.profile.addProperty("newVisitorCnt", user.profile.has("newVisitorCnt")
                    ? user.profile.get("newVisitorCnt").getAsInt() + 1 : 1);
        }
    }

    /** Notes that the visitor entered the room (room/join); its owner's visitors. */
    public void visitRoom(Room room, User visitor) {
        if (room.owner != visitor) {
            visit(roomVisitors, room.owner, visitor);
        }
    }

    private static void visit(Map<String, LinkedHashMap<String, Long>> visits, User user, User visitor) {
        LinkedHashMap<String, Long> visitors = visits.computeIfAbsent(user.id, id -> new LinkedHashMap<>());
        visitors.remove(visitor.id);
        visitors.put(visitor.id, System.currentTimeMillis());
    }

    /** The account of this phone, created on first use with the next numeric id. */
    User userByPhone(String phone) {
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User(String.valueOf(nextUserId++), phone);
            users.put(user.id, user);
            usersByPhone.put(phone, user);
        }
        return user;
    }

    /** A new session token for the user. */
    String newSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** Issues a fresh random 6-digit code for the phone, replacing the previous one. */
    String issueSmsCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + SMS_CODE_LIFETIME_MS));
        return code;
    }

    /** True when the code is the one last issued to this phone and not expired; it is used up then. */
    public boolean useSmsCode(String phone, String code) {
        SmsCode sms = smsCodes.get(phone);
        if (sms == null || !sms.code.equals(code) || sms.expiresAt < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }
}
