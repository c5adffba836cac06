// Stand-in for the app's REST backend (not reachable): the room's features — creating and setting rooms, room operations, admin and block lists, games, music, the 浮空岛 lottery and red packets.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltemex.module_base.room.MessageType;

import imcloud.ImCloud;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Rooms: room/create (one room per owner, a party room), setting-info, update (posts RoomTypeChange
 * so that the room's users reload it), operate (opType 2 clears the charm of every seat),
 * user-list (admin true: the admins, else the users in the room), block-op / block-list (a blocked
 * user leaves and can't come in), game/list, room/game-op (the room becomes a game room, or a party
 * room again), room/music.
 * The 浮空岛 lottery: lottery/buy turns diamonds into tickets (TICKET_PRICE each), lottery/draw
 * spends one ticket a draw on an island, picks prizes by the island's rates (per mille) into the
 * backpack, keeps award records and wins (ranks, the winners line, the island's progress) and posts
 * the special prizes into the room (Reward) and the top ones to every room (FullJLReward);
 * lottery/account2, award-record, rank, rate.
 * Red packets: room/send-package debits coinPerCount × count from the sender and posts the packet
 * into the room (RedPacket); each user may open it once (with its password when it has one) and
 * gets a random share of what is left; room/exist-package, red-package/detail, open-package,
 * red-package/open-list; im/send-package debits the sender of a one-to-one red packet.
 */
public final class RoomFxEndpoints {

    static final int ALREADY_HAS_ROOM = 1001005006;
    static final int EMPTY_TITLE = 1001005007;
    static final int NO_TICKETS = 1005007;
    static final int BAD_TIMES = 1001010001;
    static final int WRONG_PACKAGE_PASSWORD = 1001010002;
    static final int TICKET_PRICE = 10;
    /** Diamonds drawn on an island that fill its progress bar once. */
    static final int ISLAND_MAX_COST = 10000;
    /** Prizes worth this much are special (shown apart, posted into the room); TOP_PRICE ones to every room. */
    static final int SPECIAL_PRICE = 66;
    static final int TOP_PRICE = 1000;
    static final long RED_PACKET_LIFETIME_MS = 24L * 60 * 60 * 1000;
    static final String[] ISLANDS = {"island01", "island02", "island03", "island04", "island05"};
    /** Per island: {gift id, rate per mille} of the prizes. */
    static final int[][][] ISLAND_POOLS = {
            {{1, 600}, {2, 300}, {3, 90}, {4, 10}},
            {{1, 500}, {2, 350}, {3, 130}, {4, 20}},
            {{1, 400}, {2, 400}, {3, 170}, {4, 30}},
            {{1, 300}, {2, 450}, {3, 200}, {4, 50}},
            {{1, 200}, {2, 450}, {3, 270}, {4, 80}}};
    static final String[] GAMES = {"谁是卧底", "你画我猜", "狼人杀"};
    static final int MUSIC_COUNT = 25;
    private static final Random RANDOM = new Random();

    private static Map<String, Set<String>> blocked;
    private static Map<String, Integer> tickets;
    private static Map<String, Integer> islandCost;
    private static List<Win> wins;
    private static Map<String, RedPacket> redPackets;

    private RoomFxEndpoints() {
    }

    /** One prize kind of one draw. */
    private static final class Win {
        final User user;
        final String island;
        final GiftEndpoints.Gift gift;
        final int count;
        final long time = System.currentTimeMillis();

        Win(User user, String island, GiftEndpoints.Gift gift, int count) {
            this.user = user;
            this.island = island;
            this.gift = gift;
            this.count = count;
        }
    }

    private static final class RedPacket {
        final String id;
        final Room room;
        final User from;
        final int total;
        final int count;
        final String password;
        final boolean notifyAll;
        final long expireTime = System.currentTimeMillis() + RED_PACKET_LIFETIME_MS;
        final Map<String, Integer> opened = new LinkedHashMap<>();

        RedPacket(String id, Room room, User from, int total, int count, String password, boolean notifyAll) {
            this.id = id;
            this.room = room;
            this.from = from;
            this.total = total;
            this.count = count;
            this.password = password;
            this.notifyAll = notifyAll;
        }

        int left() {
            int left = total;
            for (int amount : opened.values()) {
                left -= amount;
            }
            return left;
        }

        boolean closed() {
            return opened.size() >= count || System.currentTimeMillis() > expireTime;
        }
    }

    static void register() {
        blocked = new HashMap<>();
        tickets = new HashMap<>();
        islandCost = new HashMap<>();
        wins = new ArrayList<>();
        redPackets = new LinkedHashMap<>();
        Backend.on("room/create", RoomFxEndpoints::create);
        Backend.on("room/setting-info", RoomFxEndpoints::settingInfo);
        Backend.on("room/update", RoomFxEndpoints::update);
        Backend.on("room/operate", RoomFxEndpoints::operate);
        Backend.on("room/user-list", RoomFxEndpoints::userList);
        Backend.on("room/block-op", RoomFxEndpoints::blockOp);
        Backend.on("room/block-list", RoomFxEndpoints::blockList);
        Backend.on("game/list", RoomFxEndpoints::games);
        Backend.on("room/game-op", RoomFxEndpoints::gameOp);
        Backend.on("room/music", RoomFxEndpoints::music);
        Backend.on("lottery/account2", req -> account(req.me(), island(req)));
        Backend.on("lottery/buy", RoomFxEndpoints::buy);
        Backend.on("lottery/draw", RoomFxEndpoints::draw);
        Backend.on("lottery/award-record", RoomFxEndpoints::awardRecords);
        Backend.on("lottery/rank", RoomFxEndpoints::lotteryRank);
        Backend.on("lottery/rate", RoomFxEndpoints::rates);
        Backend.on("room/send-package", RoomFxEndpoints::sendPackage);
        Backend.on("room/exist-package", RoomFxEndpoints::existPackages);
        Backend.on("room/red-package/detail", RoomFxEndpoints::packageDetail);
        Backend.on("room/open-package", RoomFxEndpoints::openPackage);
        Backend.on("room/red-package/open-list", RoomFxEndpoints::openList);
        Backend.on("im/send-package", RoomFxEndpoints::sendPersonPackage);
    }

    /** True when the room has blocked the user. */
    static boolean isBlocked(Room room, User user) {
        return blocked.getOrDefault(room.id, Collections.emptySet()).contains(user.id);
    }

    /** The room for an owner's or admin's operation. */
    private static Room manage(Backend.Request req) {
        Room room = RoomEndpoints.room(req);
        if (room.role(req.me()) == 2) {
            throw Backend.fail(RoomEndpoints.NOT_ALLOWED, "没有权限");
        }
        return room;
    }

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), (Math.max(page, 1) - 1) * RoomEndpoints.PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + RoomEndpoints.PAGE_SIZE)));
    }

    private static JsonObject person(User user) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", user.id);
        item.addProperty("avatar", user.profile.get("avatar").getAsString());
        item.addProperty("nickname", user.nickname());
        return item;
    }

    // ---- rooms ----

    private static Object create(Backend.Request req) {
        User me = req.me();
        for (Room room : Backend.store().rooms.values()) {
            if (room.owner == me) {
                throw Backend.fail(ALREADY_HAS_ROOM, "你已经有自己的房间了");
            }
        }
        String title = req.str("title").trim();
        if (title.isEmpty()) {
            throw Backend.fail(EMPTY_TITLE, "请输入房间名称");
        }
        Room room = RoomEndpoints.createRoom(me, title, 1, req.str("password"));
        room.cover = req.str("cover");
        room.announcement = req.str("announcement");
        JsonObject created = new JsonObject();
        created.addProperty("roomId", room.id);
        return created;
    }

    private static Object settingInfo(Backend.Request req) {
        Room room = manage(req);
        JsonObject info = new JsonObject();
        info.addProperty("title", room.title);
        info.addProperty("cover", room.cover);
        info.addProperty("announcement", room.announcement);
        info.addProperty("password", room.password);
        return info;
    }

    private static Object update(Backend.Request req) {
        Room room = manage(req);
        String title = req.str("title").trim();
        if (title.isEmpty()) {
            throw Backend.fail(EMPTY_TITLE, "请输入房间名称");
        }
        room.title = title;
        room.announcement = req.str("announcement");
        room.cover = req.str("cover");
        room.password = req.str("password");
        RoomEndpoints.post(room, MessageType.RoomTypeChange, "");
        JsonObject updated = new JsonObject();
        updated.addProperty("roomId", room.id);
        return updated;
    }

    private static Object operate(Backend.Request req) {
        Room room = manage(req);
        if (req.num("opType") != 2) {
            throw Backend.fail(RoomEndpoints.NOT_ALLOWED, "不支持的操作");
        }
        for (Room.Seat seat : room.seats) {
            seat.charm = 0;
            seat.charmFrom.clear();
        }
        RoomEndpoints.postSeats(room);
        return true;
    }

    private static Object userList(Backend.Request req) {
        Room room = RoomEndpoints.room(req);
        List<JsonObject> list = new ArrayList<>();
        for (String userId : "true".equals(req.str("admin")) ? room.admins : room.online) {
            User user = Backend.store().user(userId);
            JsonObject item = person(user);
            item.addProperty("gender", user.profile.get("gender").getAsInt());
            item.addProperty("age", user.profile.get("age").getAsInt());
            item.addProperty("nobleLevel", 0);
            item.addProperty("onSeat", room.seatOf(userId) != null);
            item.addProperty("role", room.role(user));
            list.add(item);
        }
        return page(list, req.num("page"));
    }

    /** opType 1 blocks the user (who leaves the room), 0 unblocks. */
    private static Object blockOp(Backend.Request req) {
        Room room = manage(req);
        User user = Backend.store().user(req.str("userId"));
        if (user == null) {
            throw Backend.fail(UserEndpoints.NO_SUCH_USER, "用户不存在");
        }
        if (user == room.owner) {
            throw Backend.fail(RoomEndpoints.NOT_ALLOWED, "不能操作房主");
        }
        Set<String> list = blocked.computeIfAbsent(room.id, k -> new HashSet<>());
        if (req.num("opType") == 1) {
            list.add(user.id);
            RoomEndpoints.leaveRoom(room, user.id);
        } else {
            list.remove(user.id);
        }
        return true;
    }

    private static Object blockList(Backend.Request req) {
        Room room = manage(req);
        List<JsonObject> list = new ArrayList<>();
        for (String userId : blocked.getOrDefault(room.id, Collections.emptySet())) {
            list.add(person(Backend.store().user(userId)));
        }
        return page(list, req.num("page"));
    }

    private static Object games(Backend.Request req) {
        req.me();
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < GAMES.length; i++) {
            JsonObject game = new JsonObject();
            game.addProperty("id", i + 1);
            game.addProperty("name", GAMES[i]);
            game.addProperty("cover", "");
            list.add(game);
        }
        return list;
    }

    /** opType 1 plays game gameId in the room (a game room), 0 ends it (a party room). */
    private static Object gameOp(Backend.Request req) {
        Room room = manage(req);
        boolean play = req.num("opType") == 1;
        if (play && (req.num("gameId") < 1 || req.num("gameId") > GAMES.length)) {
            throw Backend.fail(RoomEndpoints.NOT_ALLOWED, "游戏不存在");
        }
        room.gameId = play ? req.num("gameId") : 0;
        room.category = play ? 5 : 1;
        RoomEndpoints.post(room, MessageType.RoomTypeChange, "");
        return true;
    }

    private static Object music(Backend.Request req) {
        req.me();
        List<JsonObject> songs = new ArrayList<>();
        for (int i = 1; i <= MUSIC_COUNT; i++) {
            JsonObject song = new JsonObject();
            song.addProperty("id", i);
            song.addProperty("name", "背景音乐 " + i);
            song.addProperty("url", Backend.url() + "music/" + i + ".mp3");
            songs.add(song);
        }
        JsonObject music = new JsonObject();
        music.add("list", Backend.GSON.toJsonTree(page(songs, req.num("page"))));
        return music;
    }

    // ---- the 浮空岛 lottery ----

    private static int island(Backend.Request req) {
        for (int i = 0; i < ISLANDS.length; i++) {
            if (ISLANDS[i].equals(req.str("type"))) {
                return i;
            }
        }
        return 0;
    }

    private static JsonObject account(User me, int island) {
        JsonObject account = new JsonObject();
        account.addProperty("coin", me.coin);
        account.addProperty("times", tickets.getOrDefault(me.id, 0));
        account.addProperty("currentCost", islandCost.getOrDefault(ISLANDS[island], 0));
        account.addProperty("maxCost", ISLAND_MAX_COST);
        JsonArray history = new JsonArray();
        for (int i = wins.size() - 1; i >= 0 && history.size() < 10; i--) {
            Win win = wins.get(i);
            if (win.island.equals(ISLANDS[island])) {
                JsonObject item = new JsonObject();
                item.addProperty("nickname", win.user.nickname());
                item.addProperty("giftName", win.gift.name);
                item.addProperty("count", win.count);
                history.add(item);
            }
        }
        account.add("history", history);
        return account;
    }

    private static Object buy(Backend.Request req) {
        User me = req.me();
        int times = req.num("times");
        if (times <= 0) {
            throw Backend.fail(BAD_TIMES, "请输入购买数量");
        }
        if (me.coin < times * TICKET_PRICE) {
            throw Backend.fail(GiftEndpoints.NOT_ENOUGH_COIN, "钻石不足，请充值");
        }
        me.coin -= times * TICKET_PRICE;
        tickets.merge(me.id, times, Integer::sum);
        return account(me, island(req));
    }

    private static Object draw(Backend.Request req) {
        User me = req.me();
        int times = req.num("times");
        int island = island(req);
        if (times <= 0) {
            throw Backend.fail(BAD_TIMES, "抽奖次数不正确");
        }
        if (tickets.getOrDefault(me.id, 0) < times) {
            throw Backend.fail(NO_TICKETS, "抽奖券不足，请先购买");
        }
        tickets.merge(me.id, -times, Integer::sum);
        islandCost.put(ISLANDS[island], (islandCost.getOrDefault(ISLANDS[island], 0) + times * TICKET_PRICE) % ISLAND_MAX_COST);
        Map<Integer, Integer> prizes = new LinkedHashMap<>();
        for (int i = 0; i < times; i++) {
            int roll = RANDOM.nextInt(1000);
            for (int[] prize : ISLAND_POOLS[island]) {
                roll -= prize[1];
                if (roll < 0) {
                    prizes.merge(prize[0], 1, Integer::sum);
                    break;
                }
            }
        }
        Room room = Backend.store().rooms.get(req.str("roomId"));
        List<JsonObject> result = new ArrayList<>();
        for (Map.Entry<Integer, Integer> prize : prizes.entrySet()) {
            GiftEndpoints.Gift gift = GiftEndpoints.gift(prize.getKey());
            GiftEndpoints.addToBackpack(me.id, gift.id, prize.getValue());
            wins.add(new Win(me, ISLANDS[island], gift, prize.getValue()));
            JsonObject item = new JsonObject();
            item.addProperty("giftName", gift.name);
            item.addProperty("iconUrl", "");
            item.addProperty("amount", gift.price);
            item.addProperty("count", prize.getValue());
            item.addProperty("specialGift", gift.price >= SPECIAL_PRICE);
            result.add(item);
            if (gift.price >= SPECIAL_PRICE) {
                announce(me, room, gift, prize.getValue());
            }
        }
        return result;
    }

    /** A special prize: a line in the room, and a top notice in every room for the top ones. */
    private static void announce(User me, Room room, GiftEndpoints.Gift gift, int count) {
        JsonObject reward = new JsonObject();
        reward.addProperty("nickname", me.nickname());
        reward.addProperty("avatar", me.profile.get("avatar").getAsString());
        reward.addProperty("giftName", gift.name);
        reward.addProperty("iconUrl", "");
        reward.addProperty("count", String.valueOf(count));
        reward.addProperty("giftPrice", gift.price);
        reward.addProperty("showTop", gift.price >= TOP_PRICE);
        reward.addProperty("roomId", room == null ? "" : room.id);
        if (room != null) {
            RoomEndpoints.post(room, MessageType.Reward, GiftEndpoints.data(reward));
        }
        if (gift.price >= TOP_PRICE) {
            ImCloud.postRoomMessage(ConfigEndpoints.NOTIFY_CHANNEL, RoomEndpoints.SYSTEM_ACCOUNT,
                    MessageType.FullJLReward.getValue(), "", GiftEndpoints.data(reward), null);
        }
    }

    private static Object awardRecords(Backend.Request req) {
        User me = req.me();
        String island = ISLANDS[island(req)];
        List<JsonObject> list = new ArrayList<>();
        for (int i = wins.size() - 1; i >= 0; i--) {
            Win win = wins.get(i);
            if (win.user == me && win.island.equals(island)) {
                JsonObject item = new JsonObject();
                item.addProperty("giftName", win.gift.name);
                item.addProperty("iconUrl", "");
                item.addProperty("amount", win.gift.price);
                item.addProperty("count", win.count);
                item.addProperty("createTime", win.time);
                list.add(item);
            }
        }
        return page(list, req.num("page"));
    }

    /** The island's winners by the value they won today and yesterday, most first. */
    private static Object lotteryRank(Backend.Request req) {
        String island = ISLANDS[island(req)];
        LocalDate today = LocalDate.now();
        JsonObject rank = new JsonObject();
        rank.add("todayNew", winners(island, startOf(today), Long.MAX_VALUE));
        rank.add("yesterdayNew", winners(island, startOf(today.minusDays(1)), startOf(today)));
        return rank;
    }

    private static long startOf(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static JsonArray winners(String island, long from, long to) {
        Map<User, Integer> totals = new LinkedHashMap<>();
        for (Win win : wins) {
            if (win.island.equals(island) && win.time >= from && win.time < to) {
                totals.merge(win.user, win.gift.price * win.count, Integer::sum);
            }
        }
        List<Map.Entry<User, Integer>> list = new ArrayList<>(totals.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray items = new JsonArray();
        for (Map.Entry<User, Integer> entry : list) {
            JsonObject item = new JsonObject();
            item.addProperty("avatar", entry.getKey().profile.get("avatar").getAsString());
            item.addProperty("nickname", entry.getKey().nickname());
            items.add(item);
        }
        return items;
    }

    private static Object rates(Backend.Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (int[] prize : ISLAND_POOLS[island(req)]) {
            GiftEndpoints.Gift gift = GiftEndpoints.gift(prize[0]);
            JsonObject item = new JsonObject();
            item.addProperty("name", gift.name);
            item.addProperty("iconUrl", "");
            item.addProperty("price", gift.price);
            item.addProperty("rate", prize[1]);
            list.add(item);
        }
        return page(list, req.num("page"));
    }

    // ---- red packets ----

    private static Object sendPackage(Backend.Request req) {
        User me = req.me();
        Room room = RoomEndpoints.room(req);
        int perCount = req.num("coinPerCount");
        int count = req.num("count");
        if (perCount <= 0 || count <= 0) {
            throw Backend.fail(BAD_TIMES, "请输入红包钻石和个数");
        }
        if (me.coin < perCount * count) {
            throw Backend.fail(GiftEndpoints.NOT_ENOUGH_COIN, "钻石不足，请充值");
        }
        me.coin -= perCount * count;
        RedPacket packet = new RedPacket(String.valueOf(redPackets.size() + 1), room, me, perCount * count, count,
                req.str("password"), "true".equals(req.str("notifyAll")));
        redPackets.put(packet.id, packet);
        ImCloud.postRoomMessage(room.channelId, me.imAccount(), MessageType.RedPacket.getValue(), "",
                Backend.GSON.toJson(packetBean(packet)), null);
        return true;
    }

    private static JsonObject packetBean(RedPacket packet) {
        JsonObject bean = new JsonObject();
        bean.addProperty("packageId", packet.id);
        bean.addProperty("notifyAll", packet.notifyAll);
        bean.addProperty("expireTime", packet.expireTime);
        return bean;
    }

    /** The room's packets the caller may still open, and the packets sent to every room. */
    private static Object existPackages(Backend.Request req) {
        User me = req.me();
        Room room = RoomEndpoints.room(req);
        JsonArray inRoom = new JsonArray();
        JsonArray toAll = new JsonArray();
        for (RedPacket packet : redPackets.values()) {
            if (!packet.closed() && !packet.opened.containsKey(me.id) && (packet.notifyAll || packet.room == room)) {
                JsonObject item = new JsonObject();
                item.addProperty("packageId", packet.id);
                (packet.notifyAll ? toAll : inRoom).add(item);
            }
        }
        JsonObject exist = new JsonObject();
        exist.add("roomRedPackageList", inRoom);
        exist.add("notifyAllRedPackageList", toAll);
        return exist;
    }

    private static RedPacket packet(Backend.Request req) {
        RedPacket packet = redPackets.get(req.str("packageId"));
        if (packet == null) {
            throw Backend.fail(MsgEndpoints.NO_SUCH_PACKAGE, "红包不存在");
        }
        return packet;
    }

    private static Object packageDetail(Backend.Request req) {
        RedPacket packet = packet(req);
        User me = req.me();
        JsonObject detail = new JsonObject();
        detail.addProperty("hasOpened", packet.opened.containsKey(me.id));
        detail.addProperty("hasExpired", packet.closed());
        detail.addProperty("self", packet.from == me);
        detail.addProperty("totalCoin", packet.total);
        detail.addProperty("needPassword", !packet.password.isEmpty());
        return detail;
    }

    /** A random share of what is left (at least 1 for each packet still to open); the last gets the rest. */
    private static Object openPackage(Backend.Request req) {
        RedPacket packet = packet(req);
        User me = req.me();
        if (packet.opened.containsKey(me.id) || packet.closed()) {
            throw Backend.fail(MsgEndpoints.PACKAGE_CLOSED, "红包已领取或已抢完");
        }
        if (!packet.password.isEmpty() && !packet.password.equals(req.str("password"))) {
            throw Backend.fail(WRONG_PACKAGE_PASSWORD, "口令不正确");
        }
        int remaining = packet.count - packet.opened.size();
        int left = packet.left();
        int amount = remaining == 1 ? left : 1 + RANDOM.nextInt(Math.max(1, 2 * left / remaining - 1));
        amount = Math.min(amount, left - (remaining - 1));
        packet.opened.put(me.id, amount);
        me.coin += amount;
        JsonObject account = new JsonObject();
        account.addProperty("coin", me.coin);
        account.addProperty("cash", me.cash);
        return account;
    }

    private static Object openList(Backend.Request req) {
        RedPacket packet = packet(req);
        int best = packet.opened.isEmpty() ? 0 : Collections.max(packet.opened.values());
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Integer> open : packet.opened.entrySet()) {
            JsonObject item = person(Backend.store().user(open.getKey()));
            item.addProperty("openCoin", open.getValue());
            item.addProperty("bestLuck", open.getValue() == best);
            list.add(item);
        }
        return list;
    }

    private static Object sendPersonPackage(Backend.Request req) {
        User me = req.me();
        int coin = req.num("coin");
        User to = Backend.store().user(req.str("toUserId"));
        if (to == null) {
            throw Backend.fail(UserEndpoints.NO_SUCH_USER, "用户不存在");
        }
        if (coin <= 0) {
            throw Backend.fail(BAD_TIMES, "请输入红包钻石");
        }
        if (me.coin < coin) {
            throw Backend.fail(GiftEndpoints.NOT_ENOUGH_COIN, "钻石不足，请充值");
        }
        me.coin -= coin;
        MsgEndpoints.sendRedPacket(me.id, to.id, coin);
        return true;
    }
}
