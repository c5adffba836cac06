// Stand-in for the app's REST backend (not reachable): the home area — room lists and search, matching, recommended users, wallet and exchange, gift records and ranks, feeds and comments, the make-friend square.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltemex.module_base.room.MessageType;

import imcloud.ImCloud;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

/**
 * config/banner; room/tab-list, list (-2 the caller's favourites, -1 hot, else one category),
 * search, random-join; user/home-list, chat-match, search; home/play-game-user; account/info;
 * pay/withdraw/config and coin (星钻 into diamonds, 1:1); gift/records, gift/love-list, rank/list,
 * rank/famous (computed from Store.gifts); feed/publish, list (one user's, newest first), op-like
 * (likes or takes the like back), detail, comment/list, comment/publish, comment/delete, notify/list;
 * home/chat-info, chat-room/headline, room-chat (posted into the notify channel's chat room). Lists
 * are PAGE_SIZE a page, page 1 first.
 */
public final class HomeEndpoints {

    static final int PAGE_SIZE = 20;
    /** Diamonds a make-friend headline costs. */
    static final int HEADLINE_PRICE = 100;
    /** The 星钻 → diamond exchange items (1:1). */
    static final int[] EXCHANGE_ITEMS = {10, 50, 100, 500, 1000, 5000};
    /** Room categories with a tab of their own (Room.category), in tab order. */
    static final String[][] ROOM_TABS = {{"1", "派对"}, {"2", "多人相亲"}, {"3", "电台"}, {"4", "相亲"}, {"5", "游戏"}, {"6", "PK"}};
    static final int NOTHING_TO_MATCH = 1001007001;
    static final int NOT_ENOUGH_COIN = 1005002;
    static final int NOT_ENOUGH_CASH = 1001007002;
    static final int NO_SUCH_FEED = 1001007003;
    static final int NOT_ALLOWED = 1001007004;
    static final int EMPTY_TEXT = 1001007005;

    private static List<JsonObject> banners;
    private static Map<Integer, JsonObject> feeds;
    private static Map<Integer, List<JsonObject>> comments;
    private static Map<Integer, Set<String>> likes;
    private static Map<String, List<JsonObject>> notices;
    private static List<JsonObject> chats;
    private static JsonObject headline;
    private static int nextId;
    private static final Random RANDOM = new Random();

    private HomeEndpoints() {
    }

    static void register() {
        banners = new ArrayList<>();
        feeds = new LinkedHashMap<>();
        comments = new HashMap<>();
        likes = new HashMap<>();
        notices = new HashMap<>();
        chats = new ArrayList<>();
        headline = null;
        nextId = 1;
        Backend.on("config/banner", req -> filter(banners, b -> b.get("scene").getAsString().equals(req.str("scene"))));
        Backend.on("room/tab-list", HomeEndpoints::roomTabs);
        Backend.on("room/list", HomeEndpoints::roomList);
        Backend.on("room/search", HomeEndpoints::roomSearch);
        Backend.on("room/random-join", HomeEndpoints::randomJoin);
        Backend.on("user/home-list", HomeEndpoints::homeUsers);
        Backend.on("user/chat-match", HomeEndpoints::chatMatch);
        Backend.on("user/search", HomeEndpoints::userSearch);
        Backend.on("home/play-game-user", HomeEndpoints::gameUsers);
        Backend.on("account/info", HomeEndpoints::accountInfo);
        Backend.on("pay/withdraw/config", HomeEndpoints::exchangeConfig);
        Backend.on("pay/withdraw/coin", HomeEndpoints::exchange);
        Backend.on("gift/records", HomeEndpoints::giftRecords);
        Backend.on("gift/love-list", HomeEndpoints::loveList);
        Backend.on("rank/list", HomeEndpoints::rankList);
        Backend.on("rank/famous", HomeEndpoints::famous);
        Backend.on("feed/publish", HomeEndpoints::publishFeed);
        Backend.on("feed/list", HomeEndpoints::feedList);
        Backend.on("feed/op-like", HomeEndpoints::likeFeed);
        Backend.on("feed/detail", req -> feedBean(feed(req.num("feedId")), req.me()));
        Backend.on("feed/comment/list", HomeEndpoints::commentList);
        Backend.on("feed/comment/publish", HomeEndpoints::publishComment);
        Backend.on("feed/comment/delete", HomeEndpoints::deleteComment);
        Backend.on("feed/notify/list", req -> page(notices.getOrDefault(req.me().id, new ArrayList<>()), req.num("page")));
        Backend.on("home/chat-info", HomeEndpoints::chatInfo);
        Backend.on("home/chat-room/headline", req -> {
            JsonObject price = new JsonObject();
            price.addProperty("price", String.valueOf(HEADLINE_PRICE));
            return price;
        });
        Backend.on("home/room-chat", HomeEndpoints::roomChat);
    }

    /** The operators' console: a banner of a scene ("0" home, "6" recharge) opening a web page or an app route. */
    public static void addBanner(String scene, String img, String androidRouter) {
        synchronized (Backend.class) {
            JsonObject banner = new JsonObject();
            banner.addProperty("scene", scene);
            banner.addProperty("img", img);
            banner.addProperty("androidRouter", androidRouter);
            banner.addProperty("iosRouter", androidRouter);
            banners.add(banner);
        }
    }

    // ---- rooms ----

    private static Object roomTabs(Backend.Request req) {
        JsonArray tabs = new JsonArray();
        for (String[] tab : ROOM_TABS) {
            JsonObject item = new JsonObject();
            item.addProperty("type", Integer.parseInt(tab[0]));
            item.addProperty("name", tab[1]);
            item.addProperty("icon", "");
            tabs.add(item);
        }
        return tabs;
    }

    /** -2: the rooms the caller follows; -1: every open room; else the open rooms of that category; busiest first. */
    private static Object roomList(Backend.Request req) {
        User me = req.me();
        int type = req.num("type");
        List<Room> rooms = new ArrayList<>();
        for (Room room : Backend.store().rooms.values()) {
            if (type == -2 ? room.likes.contains(me.id) : room.open && (type == -1 || room.category == type)) {
                rooms.add(room);
            }
        }
        rooms.sort(Comparator.comparingInt(room -> -room.online.size()));
        return page(roomItems(rooms), req.num("page"));
    }

    /** Rooms whose title holds the text, or whose id it is. */
    private static Object roomSearch(Backend.Request req) {
        String content = req.str("content");
        List<Room> rooms = new ArrayList<>();
        for (Room room : Backend.store().rooms.values()) {
            if (room.title.contains(content) || room.id.equals(content)) {
                rooms.add(room);
            }
        }
        return roomItems(rooms);
    }

    /** A random open room without a password that the caller is not in: of roomType (-1 any), a game room if gameRoom. */
    private static Object randomJoin(Backend.Request req) {
        User me = req.me();
        int roomType = req.num("roomType");
        boolean gameRoom = "true".equals(req.str("gameRoom"));
        List<Room> rooms = new ArrayList<>();
        for (Room room : Backend.store().rooms.values()) {
            if (room.open && room.password.isEmpty() && !room.online.contains(me.id)
                    && (roomType == -1 || room.category == roomType) && (!gameRoom || room.gameId != 0)) {
                rooms.add(room);
            }
        }
        if (rooms.isEmpty()) {
            throw Backend.fail(NOTHING_TO_MATCH, "暂时没有可匹配的房间");
        }
        return RoomEndpoints.roomInfo(rooms.get(RANDOM.nextInt(rooms.size())), me);
    }

    private static List<JsonObject> roomItems(List<Room> rooms) {
        List<JsonObject> items = new ArrayList<>();
        for (Room room : rooms) {
            items.add(RoomEndpoints.roomItem(room));
        }
        return items;
    }

    /** The open room the user is in, or null. */
    private static Room roomOf(String userId) {
        for (Room room : Backend.store().rooms.values()) {
            if (room.open && room.online.contains(userId)) {
                return room;
            }
        }
        return null;
    }

    // ---- users ----

    /** Everyone but the caller and the system account, in id order. */
    private static List<User> others(User me) {
        List<User> users = new ArrayList<>();
        for (User user : Backend.store().users.values()) {
            if (user != me && !Store.SYSTEM_USER_ID.equals(user.id)) {
                users.add(user);
            }
        }
        return users;
    }

    /** The other users in an order drawn from the seed, so that every page of one seed fits together. */
    private static Object homeUsers(Backend.Request req) {
        List<User> users = others(req.me());
        Collections.shuffle(users, new Random(Long.parseLong("0" + req.str("seed").replaceAll("\\D", ""))));
        List<JsonObject> list = new ArrayList<>();
        for (User user : users) {
            JsonObject item = new JsonObject();
            item.addProperty("userId", user.id);
            item.addProperty("avatar", user.profile.get("avatar").getAsString());
            item.addProperty("nickname", user.nickname());
            item.addProperty("signature", user.profile.get("signature").getAsString());
            int age = user.profile.get("age").getAsInt();
            String city = user.profile.has("city") ? user.profile.get("city").getAsString() : "";
            item.addProperty("desc", (age > 0 ? age + "岁" : "") + (city.isEmpty() ? "" : " · " + city));
            Room room = roomOf(user.id);
            item.addProperty("roomId", room == null ? "" : room.id);
            item.addProperty("roomTitle", room == null ? "" : room.title);
            item.add("photoList", photos(user.profile.get("photoList")));
            list.add(item);
        }
        return page(list, req.num("page"));
    }

    private static JsonArray photos(JsonElement value) {
        if (value != null && value.isJsonArray()) {
            return value.getAsJsonArray();
        }
        JsonArray photos = new JsonArray();
        if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) {
            for (String url : value.getAsString().split(",")) {
                photos.add(url);
            }
        }
        return photos;
    }

    private static Object chatMatch(Backend.Request req) {
        List<User> users = others(req.me());
        if (users.isEmpty()) {
            throw Backend.fail(NOTHING_TO_MATCH, "暂时没有可匹配的用户");
        }
        return users.get(RANDOM.nextInt(users.size())).profile;
    }

    /** Users whose nickname holds the text, or whose id it is. */
    private static Object userSearch(Backend.Request req) {
        String content = req.str("content");
        List<JsonObject> list = new ArrayList<>();
        for (User user : others(null)) {
            if (user.nickname().contains(content) || user.id.equals(content)) {
                list.add(user.profile);
            }
        }
        return list;
    }

    /** Users in rooms with a game, the caller aside. */
    private static Object gameUsers(Backend.Request req) {
        User me = req.me();
        List<JsonObject> list = new ArrayList<>();
        for (Room room : Backend.store().rooms.values()) {
            for (String userId : room.gameId != 0 && room.open ? room.online : Collections.<String>emptySet()) {
                if (!userId.equals(me.id)) {
                    User user = Backend.store().user(userId);
                    JsonObject item = new JsonObject();
                    item.addProperty("userId", user.id);
                    item.addProperty("avatar", user.profile.get("avatar").getAsString());
                    item.addProperty("nickname", user.nickname());
                    item.addProperty("gameName", "");
                    list.add(item);
                }
            }
        }
        return page(list, req.num("page"));
    }

    // ---- wallet ----

    private static Object accountInfo(Backend.Request req) {
        User me = req.me();
        JsonObject account = new JsonObject();
        account.addProperty("coin", me.coin);
        account.addProperty("cash", me.cash);
        return account;
    }

    private static Object exchangeConfig(Backend.Request req) {
        JsonObject config = new JsonObject();
        config.addProperty("cash", req.me().cash);
        JsonArray items = new JsonArray();
        for (int i = 0; i < EXCHANGE_ITEMS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("itemId", i + 1);
            item.addProperty("requireName", "星钻");
            item.addProperty("requireValue", EXCHANGE_ITEMS[i]);
            item.addProperty("targetName", "钻石");
            item.addProperty("targetUnit", "个");
            item.addProperty("targetValue", EXCHANGE_ITEMS[i]);
            items.add(item);
        }
        config.add("toCoinConfig", items);
        config.add("toCashConfig", new JsonArray());
        return config;
    }

    /** Item itemId, or (itemId -1) amount 星钻, into as many diamonds; the cash balance must cover it. */
    private static Object exchange(Backend.Request req) {
        User me = req.me();
        int itemId = req.num("itemId");
        int stars = itemId > 0 && itemId <= EXCHANGE_ITEMS.length ? EXCHANGE_ITEMS[itemId - 1] : req.num("amount");
        if (stars <= 0) {
            throw Backend.fail(NOT_ALLOWED, "请选择需要兑换的钻石");
        }
        if (me.cash < stars * 100) {
            throw Backend.fail(NOT_ENOUGH_CASH, "星钻不足");
        }
        me.cash -= stars * 100;
        me.coin += stars;
        return true;
    }

    // ---- gifts and ranks ----

    private static List<GiftRecord> newestGifts(Predicate<GiftRecord> test) {
        List<GiftRecord> list = new ArrayList<>();
        for (GiftRecord gift : Backend.store().gifts) {
            if (test.test(gift)) {
                list.add(0, gift);
            }
        }
        return list;
    }

    /** type 0 the gifts the caller got, 1 those sent; the other party's nickname. */
    private static Object giftRecords(Backend.Request req) {
        User me = req.me();
        boolean sent = req.num("type") == 1;
        List<JsonObject> list = new ArrayList<>();
        for (GiftRecord gift : newestGifts(g -> (sent ? g.fromUserId : g.toUserId).equals(me.id))) {
            JsonObject item = new JsonObject();
            item.addProperty("nickname", Backend.store().user(sent ? gift.toUserId : gift.fromUserId).nickname());
            item.addProperty("itemName", gift.giftName);
            item.addProperty("iconUrl", gift.giftIcon);
            item.addProperty("itemCount", gift.count);
            item.addProperty("amount", gift.value());
            item.addProperty("createTime", gift.createdAt);
            list.add(item);
        }
        return page(list, req.num("page"));
    }

    private static Object loveList(Backend.Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (GiftRecord gift : newestGifts(g -> g.category == GiftRecord.EXPRESS)) {
            JsonObject item = new JsonObject();
            item.addProperty("fromNickname", Backend.store().user(gift.fromUserId).nickname());
            item.addProperty("toNickname", Backend.store().user(gift.toUserId).nickname());
            item.addProperty("giftName", gift.giftName);
            item.addProperty("giftIcon", gift.giftIcon);
            item.addProperty("text", gift.text);
            item.addProperty("createTime", gift.createdAt);
            list.add(item);
        }
        return list;
    }

    /** Users by the value of the gifts they sent (wealth) or got (charm) since the time, in the room if one is given; largest first. */
    private static List<Map.Entry<String, Integer>> ranking(boolean charm, long since, String roomId) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (GiftRecord gift : Backend.store().gifts) {
            if (gift.createdAt >= since && (roomId.isEmpty() || roomId.equals(gift.roomId))) {
                totals.merge(charm ? gift.toUserId : gift.fromUserId, gift.value(), Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<>(totals.entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        return list;
    }

    /** rankType 0 wealth, 1 charm: the day list (since 00:00) and the week list (since Monday 00:00). */
    private static Object rankList(Backend.Request req) {
        boolean charm = req.num("rankType") == 1;
        LocalDate today = LocalDate.now();
        JsonObject rank = new JsonObject();
        rank.add("dayList", rankItems(ranking(charm, startOf(today), req.str("roomId"))));
        rank.add("weekList", rankItems(ranking(charm, startOf(today.with(DayOfWeek.MONDAY)), req.str("roomId"))));
        return rank;
    }

    private static long startOf(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static JsonArray rankItems(List<Map.Entry<String, Integer>> ranking) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> entry : ranking) {
            User user = Backend.store().user(entry.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("userId", user.id);
            item.addProperty("avatar", user.profile.get("avatar").getAsString());
            item.addProperty("nickname", user.nickname());
            item.addProperty("nobleLevel", 0);
            item.addProperty("showType", 0);
            item.addProperty("amount", entry.getValue());
            items.add(item);
        }
        return items;
    }

    /** type 0 红人堂 (all charm), 1 富豪堂 (all wealth), with the place of each. */
    private static Object famous(Backend.Request req) {
        List<Map.Entry<String, Integer>> ranking = ranking(req.num("type") == 0, 0, "");
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < ranking.size(); i++) {
            User user = Backend.store().user(ranking.get(i).getKey());
            JsonObject item = new JsonObject();
            item.addProperty("avatar", user.profile.get("avatar").getAsString());
            item.addProperty("nickname", user.nickname());
            item.addProperty("rank", i + 1);
            list.add(item);
        }
        return page(list, req.num("page"));
    }

    // ---- feeds ----

    private static Object publishFeed(Backend.Request req) {
        User me = req.me();
        JsonObject feed = new JsonObject();
        feed.addProperty("feedId", nextId++);
        feed.addProperty("userId", me.id);
        feed.addProperty("content", req.str("content"));
        feed.add("photoList", photos(req.body.get("photoList")));
        feed.addProperty("likeCnt", 0);
        feed.addProperty("createTime", System.currentTimeMillis());
        feeds.put(feed.get("feedId").getAsInt(), feed);
        return true;
    }

    private static JsonObject feed(int feedId) {
        JsonObject feed = feeds.get(feedId);
        if (feed == null) {
            throw Backend.fail(NO_SUCH_FEED, "动态不存在");
        }
        return feed;
    }

    private static Object feedList(Backend.Request req) {
        User me = req.me();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject feed : feeds.values()) {
            if (feed.get("userId").getAsString().equals(req.str("userId"))) {
                list.add(0, feedBean(feed, me));
            }
        }
        return page(list, req.num("page"));
    }

    private static Object likeFeed(Backend.Request req) {
        User me = req.me();
        JsonObject feed = feed(req.num("feedId"));
        Set<String> likers = likes.computeIfAbsent(feed.get("feedId").getAsInt(), k -> new HashSet<>());
        if (!likers.remove(me.id)) {
            likers.add(me.id);
        }
        feed.addProperty("likeCnt", likers.size());
        return true;
    }

    /** FindBean of the feed as the caller sees it, with its author and the room the author is in. */
    private static JsonObject feedBean(JsonObject feed, User me) {
        JsonObject bean = feed.deepCopy();
        User author = Backend.store().user(feed.get("userId").getAsString());
        bean.addProperty("self", author == me);
        bean.addProperty("nickname", author.nickname());
        bean.addProperty("avatar", author.profile.get("avatar").getAsString());
        bean.addProperty("commentCnt", comments.getOrDefault(feed.get("feedId").getAsInt(), new ArrayList<>()).size());
        Room room = roomOf(author.id);
        bean.addProperty("roomId", room == null ? "" : room.id);
        return bean;
    }

    private static Object commentList(Backend.Request req) {
        int feedId = feed(req.num("feedId")).get("feedId").getAsInt();
        List<JsonObject> list = new ArrayList<>(comments.getOrDefault(feedId, new ArrayList<>()));
        Collections.reverse(list);
        return page(list, req.num("page"));
    }

    /** A comment, or a reply to replyUserId; the feed's author and the one replied to get a notice. */
    private static Object publishComment(Backend.Request req) {
        User me = req.me();
        JsonObject feed = feed(req.num("feedId"));
        String content = req.str("content");
        if (content.trim().isEmpty()) {
            throw Backend.fail(EMPTY_TEXT, "评论内容不能为空");
        }
        User replied = Backend.store().user(req.str("replyUserId"));
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId++);
        comment.addProperty("userId", Integer.parseInt(me.id));
        comment.addProperty("nickname", me.nickname());
        comment.addProperty("avatar", me.profile.get("avatar").getAsString());
        comment.addProperty("content", content);
        comment.addProperty("replyUserId", replied == null ? 0 : Integer.parseInt(replied.id));
        comment.addProperty("replyNickname", replied == null ? "" : replied.nickname());
        comment.addProperty("createTime", System.currentTimeMillis());
        comments.computeIfAbsent(feed.get("feedId").getAsInt(), k -> new ArrayList<>()).add(comment);
        String author = feed.get("userId").getAsString();
        for (String userId : new String[]{author, replied == null || replied.id.equals(author) ? null : replied.id}) {
            if (userId != null && !userId.equals(me.id)) {
                JsonObject notice = new JsonObject();
                notice.addProperty("feedId", feed.get("feedId").getAsInt());
                JsonArray photos = feed.getAsJsonArray("photoList");
                notice.addProperty("feedUrl", photos.size() > 0 ? photos.get(0).getAsString() : "");
                notice.addProperty("feedContent", feed.get("content").getAsString());
                notice.addProperty("avatar", me.profile.get("avatar").getAsString());
                notice.addProperty("nickname", me.nickname());
                notice.addProperty("opType", 1);
                notice.addProperty("commentContent", content);
                notice.addProperty("createTime", System.currentTimeMillis());
                notices.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, notice);
            }
        }
        return true;
    }

    /** The comment's author or the feed's author may delete it (the app sends its id as "commendId"). */
    private static Object deleteComment(Backend.Request req) {
        User me = req.me();
        int id = req.num("commendId");
        for (Map.Entry<Integer, List<JsonObject>> entry : comments.entrySet()) {
            for (JsonObject comment : entry.getValue()) {
                if (comment.get("id").getAsInt() == id) {
                    if (!me.id.equals(comment.get("userId").getAsString())
                            && !me.id.equals(feeds.get(entry.getKey()).get("userId").getAsString())) {
                        throw Backend.fail(NOT_ALLOWED, "无权删除该评论");
                    }
                    entry.getValue().remove(comment);
                    return true;
                }
            }
        }
        throw Backend.fail(NO_SUCH_FEED, "评论不存在");
    }

    // ---- make-friend square ----

    /** The headline, the diamonds a headline costs and the latest lines (5 when simple, else 50). */
    private static Object chatInfo(Backend.Request req) {
        req.me();
        JsonObject info = new JsonObject();
        if (headline != null) {
            info.add("headChat", headline);
        }
        info.addProperty("needCoin", String.valueOf(HEADLINE_PRICE));
        int keep = "true".equals(req.str("simple")) ? 5 : 50;
        info.add("chatList", Backend.GSON.toJsonTree(chats.subList(Math.max(0, chats.size() - keep), chats.size())));
        return info;
    }

    /** A line of the square (a headline costs HEADLINE_PRICE diamonds), posted into the notify channel by its sender. */
    private static Object roomChat(Backend.Request req) {
        User me = req.me();
        String text = req.str("text").trim();
        boolean isHeadline = "true".equals(req.str("headLine"));
        if (text.isEmpty()) {
            throw Backend.fail(EMPTY_TEXT, "请输入内容");
        }
        if (isHeadline && me.coin < HEADLINE_PRICE) {
            throw Backend.fail(NOT_ENOUGH_COIN, "钻石不足，请先充值");
        }
        Room room = roomOf(me.id);
        JsonObject line = new JsonObject();
        line.addProperty("userId", me.id);
        line.addProperty("avatar", me.profile.get("avatar").getAsString());
        line.addProperty("nickname", me.nickname());
        line.addProperty("content", text);
        line.addProperty("roomId", room == null ? "" : room.id);
        line.addProperty("inRoom", room != null);
        line.addProperty("fresh", System.currentTimeMillis() - me.createdAt < UserEndpoints.FRESH_MS);
        line.addProperty("gender", me.profile.get("gender").getAsInt());
        if (isHeadline) {
            me.coin -= HEADLINE_PRICE;
            headline = line;
        } else {
            chats.add(line);
        }
        Map<String, Object> extension = new HashMap<>();
        extension.put("headline", isHeadline);
        for (String key : new String[]{"userId", "avatar", "nickname", "roomId"}) {
            extension.put(key, line.get(key).getAsString());
        }
        extension.put("inRoom", room != null);
        extension.put("fresh", line.get("fresh").getAsBoolean());
        extension.put("gender", line.get("gender").getAsInt());
        JsonObject content = new JsonObject();
        content.addProperty("msg", text);
        ImCloud.postRoomMessage(ConfigEndpoints.NOTIFY_CHANNEL, me.imAccount(), MessageType.Txt.getValue(),
                content.toString(), null, extension);
        return true;
    }

    // ---- helpers ----

    private static <T> List<T> filter(List<T> list, Predicate<T> test) {
        List<T> kept = new ArrayList<>();
        for (T item : list) {
            if (test.test(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** Page `page` (1 when absent) of the list. */
    static <T> List<T> page(List<T> list, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size())));
    }
}
