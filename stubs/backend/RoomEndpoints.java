// Stand-in for the app's REST backend (not reachable): voice rooms (join with password, seats and mic, kick, follow, recommendations), posting room events into the room's chat room.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltemex.module_base.room.MessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import imcloud.ImCloud;

/**
 * room/join, check, open, leave, detail, up-seat, down-seat, mic, operate-seat, set-count-down,
 * operate-user, clear/charm, like, recommend-list, clear-msg, seat-charm-value-detail and the
 * room emojis (config/emoji). RoomInfo is
 * answered for the caller (role, followed). Every change of the seats is posted into the room's chat
 * room by the system account as the attach JSON that RoomManager reads: the seat list (MicRefresh),
 * the seat countdowns (MicCoutDownTimeRefresh), the number of users in the room (RoomInfoSync), an
 * invitation to a seat (InviteUpMic) and the clearing of the public chat (ClearWordList).
 */
public final class RoomEndpoints {

    /** Also the answer to a room without the password: the app then asks for it. */
    static final int WRONG_PASSWORD = 10040011;
    static final int NO_SUCH_ROOM = 1001005001;
    static final int SEAT_TAKEN = 1001005002;
    static final int NOT_ON_SEAT = 1001005003;
    static final int NOT_ALLOWED = 1001005004;
    static final int NOT_IN_ROOM = 1001005005;
    static final int PAGE_SIZE = 20;
    static final String SYSTEM_ACCOUNT = "jx-" + Store.SYSTEM_USER_ID;
    /** The room emojis: 1 the dice and 2 the "mxj" draw (the app adds their result), then plain ones. */
    static final JsonArray EMOJIS = Backend.GSON.fromJson("[{\"id\":1,\"name\":\"骰子\",\"url\":\"\"},"
            + "{\"id\":2,\"name\":\"mxj\",\"url\":\"\"},{\"id\":3,\"name\":\"鼓掌\",\"url\":\"\"},"
            + "{\"id\":4,\"name\":\"比心\",\"url\":\"\"}]", JsonArray.class);

    private RoomEndpoints() {
    }

    static void register() {
        Backend.on("room/join", RoomEndpoints::join);
        Backend.on("room/check", RoomEndpoints::check);
        Backend.on("room/open", RoomEndpoints::open);
        Backend.on("room/leave", RoomEndpoints::leave);
        Backend.on("room/detail", req -> roomInfo(room(req), req.me()));
        Backend.on("room/up-seat", RoomEndpoints::upSeat);
        Backend.on("room/down-seat", RoomEndpoints::downSeat);
        Backend.on("room/mic", RoomEndpoints::mic);
        Backend.on("room/operate-seat", RoomEndpoints::operateSeat);
        Backend.on("room/set-count-down", RoomEndpoints::setCountDown);
        Backend.on("room/operate-user", RoomEndpoints::operateUser);
        Backend.on("room/clear/charm", RoomEndpoints::clearCharm);
        Backend.on("room/like", RoomEndpoints::like);
        Backend.on("room/recommend-list", RoomEndpoints::recommendList);
        Backend.on("room/clear-msg", RoomEndpoints::clearMessages);
        Backend.on("room/seat-charm-value-detail", RoomEndpoints::seatCharmDetail);
        Backend.on("config/emoji", req -> EMOJIS);
    }

    /** A new room of the owner ("" = no password); 2 seats for a one-to-one room, else 9. */
    public static Room createRoom(User owner, String title, int category, String password) {
        synchronized (Backend.class) {
            Map<String, Room> rooms = Backend.store().rooms;
            Room room = new Room(String.valueOf(200001 + rooms.size()), owner, title, category);
            room.password = password;
            rooms.put(room.id, room);
            return room;
        }
    }

    /** Adds charm to the seat of toUserId (a gift from fromUserId) and posts the seat list. */
    public static void addCharm(Room room, String toUserId, String fromUserId, int value) {
        synchronized (Backend.class) {
            Room.Seat seat = room.seatOf(toUserId);
            if (seat != null) {
                seat.charm += value;
                seat.charmFrom.merge(fromUserId, value, Integer::sum);
                postSeats(room);
            }
        }
    }

    /** Posts a room event into the room's chat room, the attach serialised as JSON. */
    public static void post(Room room, MessageType type, Object attach) {
        ImCloud.postRoomMessage(room.channelId, SYSTEM_ACCOUNT, type.getValue(), "",
                attach instanceof String ? (String) attach : Backend.GSON.toJson(attach), null);
    }

    static Room room(Backend.Request req) {
        Room room = Backend.store().rooms.get(req.str("roomId"));
        if (room == null) {
            throw Backend.fail(NO_SUCH_ROOM, "房间不存在");
        }
        return room;
    }

    private static Object join(Backend.Request req) {
        User me = req.me();
        Room room = room(req);
        if (RoomFxEndpoints.isBlocked(room, me)) {
            throw Backend.fail(NOT_ALLOWED, "你已被移出该房间");
        }
        if (!room.password.isEmpty() && me != room.owner && !room.password.equals(req.str("password"))) {
            throw Backend.fail(WRONG_PASSWORD, "密码不正确");
        }
        return enter(room, me);
    }

    /** My own room: hasRoom, status 1 when it is open, 0 when it is closed. */
    private static Object check(Backend.Request req) {
        User me = req.me();
        JsonObject check = new JsonObject();
        check.addProperty("hasRoom", false);
        for (Room room : Backend.store().rooms.values()) {
            if (room.owner == me) {
                check.addProperty("hasRoom", true);
                check.addProperty("status", room.open ? 1 : 0);
                check.addProperty("roomId", Integer.parseInt(room.id));
            }
        }
        return check;
    }

    /** The owner opens the closed room and enters it. */
    private static Object open(Backend.Request req) {
        User me = req.me();
        Room room = room(req);
        if (room.owner != me) {
            throw Backend.fail(NOT_ALLOWED, "只有房主可以开启房间");
        }
        return enter(room, me);
    }

    private static JsonObject enter(Room room, User me) {
        for (Room other : Backend.store().rooms.values()) {
            if (other != room && other.online.contains(me.id)) {
                leaveRoom(other, me.id);
            }
        }
        room.online.add(me.id);
        Backend.store().visitRoom(room, me);
        if (me == room.owner) {
            room.open = true;
        }
        postHot(room);
        return roomInfo(room, me);
    }

    private static Object leave(Backend.Request req) {
        User me = req.me();
        Room room = room(req);
        leaveRoom(room, me.id);
        ImCloud.exitRoom(room.channelId, me.imAccount());
        return true;
    }

    static void leaveRoom(Room room, String userId) {
        room.online.remove(userId);
        if (userId.equals(room.owner.id)) {
            room.open = false;
        }
        Room.Seat seat = room.seatOf(userId);
        if (seat != null) {
            seat.clearUser();
            postSeats(room);
        }
        postHot(room);
    }

    private static Object upSeat(Backend.Request req) {
        User me = req.me();
        Room room = room(req);
        if (!room.online.contains(me.id)) {
            throw Backend.fail(NOT_IN_ROOM, "请先进入房间");
        }
        Room.Seat seat = null;
        if (req.body.has("seatIndex")) {
            int index = req.num("seatIndex");
            if (index < 0 || index >= room.seats.size()) {
                throw Backend.fail(SEAT_TAKEN, "麦位不存在");
            }
            seat = room.seats.get(index);
            if (!seat.userId.isEmpty() || seat.locked) {
                throw Backend.fail(SEAT_TAKEN, "该麦位不可用");
            }
        } else {
            // the first seat is the owner's
            for (int i = me == room.owner ? 0 : 1; seat == null && i < room.seats.size(); i++) {
                Room.Seat free = room.seats.get(i);
                if (free.userId.isEmpty() && !free.locked) {
                    seat = free;
                }
            }
            if (seat == null) {
                throw Backend.fail(SEAT_TAKEN, "麦位已满");
            }
        }
        Room.Seat old = room.seatOf(me.id);
        if (old != null) {
            old.clearUser();
        }
        seat.userId = me.id;
        postSeats(room);
        return roomInfo(room, me);
    }

    private static Object downSeat(Backend.Request req) {
        User me = req.me();
        Room room = room(req);
        Room.Seat seat = room.seatOf(me.id);
        if (seat != null) {
            seat.clearUser();
            postSeats(room);
        }
        return roomInfo(room, me);
    }

    /** opType 0 opens the caller's mic, 1 closes it, 2 starts a countdown of countDownSec on their seat. */
    private static Object mic(Backend.Request req) {
        User me = req.me();
        Room room = room(req);
        Room.Seat seat = room.seatOf(me.id);
        if (seat == null) {
            throw Backend.fail(NOT_ON_SEAT, "你不在麦上");
        }
        int opType = req.num("opType");
        if (opType == 2) {
            seat.countDownEnd = System.currentTimeMillis() + req.num("countDownSec") * 1000L;
            postCountDowns(room);
        } else {
            seat.mute = opType == 1;
            postSeats(room);
        }
        return roomInfo(room, me);
    }

    /** opType 1 locks the seat at seatIndex, 0 unlocks it; a locked seat loses its user. */
    private static Object operateSeat(Backend.Request req) {
        Room room = manage(req);
        int index = req.num("seatIndex");
        if (index < 0 || index >= room.seats.size()) {
            throw Backend.fail(SEAT_TAKEN, "麦位不存在");
        }
        Room.Seat seat = room.seats.get(index);
        seat.locked = req.num("opType") == 1;
        if (seat.locked) {
            seat.clearUser();
        }
        postSeats(room);
        return true;
    }

    private static Object setCountDown(Backend.Request req) {
        Room room = manage(req);
        Room.Seat seat = room.seatOf(req.str("userId"));
        if (seat == null) {
            throw Backend.fail(NOT_ON_SEAT, "该用户不在麦上");
        }
        seat.countDownEnd = System.currentTimeMillis() + req.num("countDownSec") * 1000L;
        postCountDowns(room);
        return true;
    }

    /**
     * An owner's or admin's operation on a user, whose id the app sends under the empty key: 0 invite
     * to a seat, 1 take off the seat, 2 make admin, 3 remove admin (owner only), 4 close their mic,
     * 5 open it, 6 remove from the room (the app then kicks them out of the chat room).
     */
    private static Object operateUser(Backend.Request req) {
        Room room = manage(req);
        User me = req.me();
        String userId = req.str("");
        if (Backend.store().user(userId) == null) {
            throw Backend.fail(UserEndpoints.NO_SUCH_USER, "用户不存在");
        }
        if (userId.equals(room.owner.id)) {
            throw Backend.fail(NOT_ALLOWED, "不能操作房主");
        }
        int opType = req.num("opType");
        Room.Seat seat = room.seatOf(userId);
        if (opType == 0) {
            JsonObject invite = new JsonObject();
            invite.addProperty("userId", userId);
            post(room, MessageType.InviteUpMic, invite);
        } else if (opType == 2 || opType == 3) {
            if (me != room.owner) {
                throw Backend.fail(NOT_ALLOWED, "只有房主可以设置管理员");
            }
            if (opType == 2) {
                room.admins.add(userId);
            } else {
                room.admins.remove(userId);
            }
        } else if (opType == 6) {
            leaveRoom(room, userId);
        } else if (opType == 1 || opType == 4 || opType == 5) {
            if (seat == null) {
                throw Backend.fail(NOT_ON_SEAT, "该用户不在麦上");
            }
            if (opType == 1) {
                seat.clearUser();
            } else {
                seat.mute = opType == 4;
            }
            postSeats(room);
        }
        return true;
    }

    /** Clears the charm of the user's seat, or of every seat without a userId. */
    private static Object clearCharm(Backend.Request req) {
        Room room = manage(req);
        String userId = req.str("userId");
        for (Room.Seat seat : room.seats) {
            if (userId.isEmpty() || seat.userId.equals(userId)) {
                seat.charm = 0;
                seat.charmFrom.clear();
            }
        }
        postSeats(room);
        return true;
    }

    private static Object like(Backend.Request req) {
        User me = req.me();
        Room room = room(req);
        if ("true".equals(req.str("liked"))) {
            room.likes.add(me.id);
        } else {
            room.likes.remove(me.id);
        }
        return true;
    }

    /** Open rooms other than the caller's current one, busiest first, PAGE_SIZE a page. */
    private static Object recommendList(Backend.Request req) {
        User me = req.me();
        List<Room> open = new ArrayList<>();
        for (Room room : Backend.store().rooms.values()) {
            if (room.open && !room.online.contains(me.id)) {
                open.add(room);
            }
        }
        open.sort((a, b) -> b.online.size() - a.online.size());
        int page = Math.max(req.num("page"), 1);
        List<JsonObject> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(open.size(), page * PAGE_SIZE); i++) {
            list.add(roomItem(open.get(i)));
        }
        return list;
    }

    private static Object clearMessages(Backend.Request req) {
        Room room = manage(req);
        post(room, MessageType.ClearWordList, "");
        return true;
    }

    /** Who gave the charm of the user's seat, most first. */
    private static Object seatCharmDetail(Backend.Request req) {
        Room room = room(req);
        Room.Seat seat = room.seatOf(req.str("userId"));
        List<JsonObject> list = new ArrayList<>();
        if (seat != null) {
            List<Map.Entry<String, Integer>> givers = new ArrayList<>(seat.charmFrom.entrySet());
            givers.sort((a, b) -> b.getValue() - a.getValue());
            for (Map.Entry<String, Integer> giver : givers) {
                JsonObject item = person(Backend.store().user(giver.getKey()));
                item.addProperty("charmValue", giver.getValue());
                list.add(item);
            }
        }
        return list;
    }

    /** The room for an owner's or admin's operation. */
    private static Room manage(Backend.Request req) {
        Room room = room(req);
        if (room.role(req.me()) == 2) {
            throw Backend.fail(NOT_ALLOWED, "没有权限");
        }
        return room;
    }

    /** RoomInfo as the user sees it. */
    static JsonObject roomInfo(Room room, User user) {
        JsonObject info = new JsonObject();
        info.addProperty("roomId", Integer.parseInt(room.id));
        info.addProperty("specialId", "");
        info.addProperty("channelId", room.channelId);
        info.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        info.addProperty("role", room.role(user));
        info.addProperty("category", room.category);
        info.addProperty("gameId", room.gameId);
        info.addProperty("title", room.title);
        info.addProperty("cover", room.cover);
        info.addProperty("announcement", room.announcement);
        info.addProperty("dynamicBackground", "");
        info.addProperty("secret", !room.password.isEmpty());
        info.addProperty("like", room.likes.contains(user.id));
        info.addProperty("hotValue", room.online.size());
        info.add("seatList", seatList(room));
        info.add("seatCountDownList", Backend.GSON.toJsonTree(countDowns(room)));
        return info;
    }

    /** RoomItemInfo of a room list. */
    static JsonObject roomItem(Room room) {
        JsonObject item = new JsonObject();
        item.addProperty("roomId", room.id);
        item.addProperty("title", room.title);
        item.addProperty("cover", room.cover);
        item.addProperty("secret", !room.password.isEmpty());
        item.addProperty("hotValue", room.online.size());
        item.addProperty("ownerNickname", room.owner.nickname());
        JsonArray avatars = new JsonArray();
        for (String userId : room.online) {
            avatars.add(Backend.store().user(userId).profile.get("avatar").getAsString());
        }
        item.add("onlineAvatarList", avatars);
        return item;
    }

    private static JsonArray seatList(Room room) {
        JsonArray list = new JsonArray();
        for (Room.Seat seat : room.seats) {
            JsonObject item = seat.userId.isEmpty() ? new JsonObject() : person(Backend.store().user(seat.userId));
            item.addProperty("userId", seat.userId);
            if (!seat.userId.isEmpty()) {
                User user = Backend.store().user(seat.userId);
                item.addProperty("gender", user.profile.get("gender").getAsInt());
                item.addProperty("hf", user.profile.has("headFrame") ? user.profile.get("headFrame").getAsString() : "");
            }
            item.addProperty("charmValue", seat.charm);
            item.addProperty("mute", seat.mute);
            item.addProperty("locked", seat.locked);
            list.add(item);
        }
        return list;
    }

    private static JsonObject person(User user) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", user.id);
        item.addProperty("avatar", user.profile.get("avatar").getAsString());
        item.addProperty("nickname", user.nickname());
        return item;
    }

    /** Seconds left of each seat's countdown, 0 for none. */
    private static List<Integer> countDowns(Room room) {
        List<Integer> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Room.Seat seat : room.seats) {
            list.add((int) Math.max(0, (seat.countDownEnd - now + 999) / 1000));
        }
        return list;
    }

    static void postSeats(Room room) {
        post(room, MessageType.MicRefresh, seatList(room));
    }

    private static void postCountDowns(Room room) {
        post(room, MessageType.MicCoutDownTimeRefresh, countDowns(room));
    }

    private static void postHot(Room room) {
        JsonObject sync = new JsonObject();
        sync.addProperty("hotValue", room.online.size());
        post(room, MessageType.RoomInfoSync, sync);
    }
}
