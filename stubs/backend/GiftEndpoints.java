// Stand-in for the app's REST backend (not reachable): gifts — the catalog, chest boxes, backpacks, and sending in a room (balance check, charm on the seat, income, chat-room and full-server events).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltemex.module_base.room.MessageType;

import imcloud.ImCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * gift/list (AllGiftBean: the categories 0 gifts, 1 chest boxes, 2 love gifts, 3 the caller's
 * backpack), gift/send, gift/package/send-all (the whole backpack to one user) and gift/box/rate
 * (what a chest box may give). A sent gift debits the sender's diamonds (or backpack), adds one
 * GiftRecord per receiver to Store.gifts, adds its value to the receiver's seat charm and half of
 * it to the receiver's cash, and is posted into the room's chat room as a Gift event by the
 * sender; one worth FULL_SERVER_VALUE or more is also posted into the notify channel (FullGift).
 */
public final class GiftEndpoints {

    static final int NOT_ENOUGH_COIN = 1005002;
    static final int NO_SUCH_GIFT = 1001008001;
    static final int NOT_ENOUGH_GIFTS = 1001008002;
    static final int NO_RECEIVER = 1001008003;
    /** Gifts worth this many diamonds at once are announced to every room. */
    static final int FULL_SERVER_VALUE = 520;
    static final String[] CATEGORY_NAMES = {"礼物", "宝箱", "表白", "背包"};
    private static final Random RANDOM = new Random();

    private static Map<Integer, Gift> catalog;
    private static Map<String, Map<Integer, Integer>> backpacks;

    private GiftEndpoints() {
    }

    /** One gift of the catalog; a chest box (category 1) gives one of its contents when sent. */
    static final class Gift {
        final int id;
        final String name;
        final int price;
        final int category;
        final String animation;
        final int[] contents;

        Gift(int id, String name, int price, int category, String animation, int... contents) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.category = category;
            this.animation = animation;
            this.contents = contents;
        }

        JsonObject item(int restCount) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", name);
            item.addProperty("iconUrl", "");
            item.addProperty("price", price);
            item.addProperty("restCount", restCount);
            return item;
        }
    }

    static void register() {
        catalog = new LinkedHashMap<>();
        for (Gift gift : new Gift[]{
                new Gift(1, "棒棒糖", 1, 0, ""),
                new Gift(2, "玫瑰", 10, 0, ""),
                new Gift(3, "爱心", 66, 0, ""),
                new Gift(4, "跑车", 1314, 0, "svga"),
                new Gift(101, "幸运宝箱", 20, 1, "", 1, 2, 3),
                new Gift(102, "至尊宝箱", 200, 1, "", 2, 3, 4),
                new Gift(201, "告白气球", 52, 2, ""),
                new Gift(202, "真爱戒指", 520, 2, "")}) {
            catalog.put(gift.id, gift);
        }
        backpacks = new HashMap<>();
        Backend.on("gift/list", GiftEndpoints::list);
        Backend.on("gift/send", GiftEndpoints::send);
        Backend.on("gift/package/send-all", GiftEndpoints::sendBackpack);
        Backend.on("gift/box/rate", GiftEndpoints::boxContents);
    }

    static Gift gift(int id) {
        Gift gift = catalog.get(id);
        if (gift == null) {
            throw Backend.fail(NO_SUCH_GIFT, "礼物不存在");
        }
        return gift;
    }

    /** The user's backpack: gift id → count, in the order the gifts came. */
    static Map<Integer, Integer> backpack(String userId) {
        return backpacks.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** Puts gifts into the user's backpack (lottery prizes). */
    public static void addToBackpack(String userId, int giftId, int count) {
        synchronized (Backend.class) {
            backpack(userId).merge(giftId, count, Integer::sum);
        }
    }

    private static Object list(Backend.Request req) {
        User me = req.me();
        JsonArray categories = new JsonArray();
        for (int category = 0; category < CATEGORY_NAMES.length; category++) {
            JsonArray gifts = new JsonArray();
            if (category == 3) {
                for (Map.Entry<Integer, Integer> entry : backpack(me.id).entrySet()) {
                    gifts.add(gift(entry.getKey()).item(entry.getValue()));
                }
            } else {
                for (Gift gift : catalog.values()) {
                    if (gift.category == category) {
                        gifts.add(gift.item(0));
                    }
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("category", category);
            item.addProperty("name", CATEGORY_NAMES[category]);
            item.add("gifts", gifts);
            categories.add(item);
        }
        JsonObject all = new JsonObject();
        all.add("list", categories);
        return all;
    }

    private static Object send(Backend.Request req) {
        User me = req.me();
        Gift gift = gift(req.num("giftId"));
        int count = req.num("count");
        List<User> receivers = new ArrayList<>();
        JsonElement ids = req.body.get("toUserIdList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                User user = Backend.store().user(id.getAsString());
                if (user == null) {
                    throw Backend.fail(UserEndpoints.NO_SUCH_USER, "用户不存在");
                }
                receivers.add(user);
            }
        }
        if (receivers.isEmpty() || count <= 0) {
            throw Backend.fail(NO_RECEIVER, "请选择收礼人和数量");
        }
        int total = count * receivers.size();
        boolean fromPackage = "true".equals(req.str("fromPackage"));
        int category = fromPackage ? 3 : gift.category;
        if (fromPackage) {
            takeFromBackpack(me, gift.id, total);
        } else {
            if (me.coin < gift.price * total) {
                throw Backend.fail(NOT_ENOUGH_COIN, "钻石不足，请充值");
            }
            me.coin -= gift.price * total;
        }
        Room room = Backend.store().rooms.get(req.str("roomId"));
        Map<Integer, Integer> opened = new LinkedHashMap<>();
        for (User to : receivers) {
            if (gift.category == 1) {
                for (int i = 0; i < count; i++) {
                    Gift content = gift(gift.contents[RANDOM.nextInt(gift.contents.length)]);
                    opened.merge(content.id, 1, Integer::sum);
                    give(me, to, room, content, 1, category, "", gift.name, true);
                }
            } else {
                give(me, to, room, gift, count, category, req.str("text"), "", true);
            }
        }
        JsonArray results = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : opened.entrySet()) {
            results.add(gift(entry.getKey()).item(entry.getValue()));
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("remainderCoin", me.coin);
        sent.addProperty("count", total);
        sent.add("boxOpenResult", results);
        return sent;
    }

    /** The caller's whole backpack to one user, without effects. */
    private static Object sendBackpack(Backend.Request req) {
        User me = req.me();
        User to = Backend.store().user(req.str("toUserId"));
        if (to == null) {
            throw Backend.fail(UserEndpoints.NO_SUCH_USER, "用户不存在");
        }
        Room room = Backend.store().rooms.get(req.str("roomId"));
        int total = 0;
        for (Map.Entry<Integer, Integer> entry : backpack(me.id).entrySet()) {
            give(me, to, room, gift(entry.getKey()), entry.getValue(), 3, "", "", false);
            total += entry.getValue();
        }
        backpack(me.id).clear();
        JsonObject sent = new JsonObject();
        sent.addProperty("remainderCoin", me.coin);
        sent.addProperty("count", total);
        sent.add("boxOpenResult", new JsonArray());
        return sent;
    }

    private static Object boxContents(Backend.Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : gift(req.num("boxId")).contents) {
            list.add(gift(id).item(0));
        }
        return list;
    }

    private static void takeFromBackpack(User me, int giftId, int count) {
        Map<Integer, Integer> backpack = backpack(me.id);
        int left = backpack.getOrDefault(giftId, 0) - count;
        if (left < 0) {
            throw Backend.fail(NOT_ENOUGH_GIFTS, "背包礼物数量不足");
        }
        if (left == 0) {
            backpack.remove(giftId);
        } else {
            backpack.put(giftId, left);
        }
    }

    /**
     * One receiver's gift: record, charm, income and the events (with its animation when effects).
     * boxName is the chest it came from, or "".
     */
    private static void give(User from, User to, Room room, Gift gift, int count, int category, String text, String boxName,
                             boolean effects) {
        int value = gift.price * count;
        Backend.store().gifts.add(new GiftRecord(from.id, to.id, room == null ? "" : room.id, gift.name, "",
                category, count, gift.price, text));
        to.cash += value * 50;
        if (room == null) {
            return;
        }
        RoomEndpoints.addCharm(room, to.id, from.id, value);
        JsonObject anim = new JsonObject();
        anim.addProperty("userId", from.id);
        anim.addProperty("avatar", from.profile.get("avatar").getAsString());
        anim.addProperty("nickname", from.nickname());
        anim.addProperty("toUserId", to.id);
        anim.addProperty("toNickname", to.nickname());
        anim.addProperty("giftId", gift.id);
        anim.addProperty("giftName", gift.name);
        anim.addProperty("iconUrl", "");
        anim.addProperty("giftNumber", count);
        anim.addProperty("giftPrice", gift.price);
        anim.addProperty("boxGift", !boxName.isEmpty());
        anim.addProperty("boxName", boxName);
        anim.addProperty("needAnim", effects && !gift.animation.isEmpty());
        anim.addProperty("animationType", gift.animation);
        anim.addProperty("animationUrl", gift.animation.isEmpty() ? "" : Backend.url() + "gift/anim/" + gift.id + "." + gift.animation);
        ImCloud.postRoomMessage(room.channelId, from.imAccount(), MessageType.Gift.getValue(), "", data(anim), null);
        if (value >= FULL_SERVER_VALUE) {
            JsonObject full = new JsonObject();
            full.addProperty("type", category == 2 ? 2 : 0);
            full.addProperty("fromNickname", from.nickname());
            full.addProperty("fromAvatar", from.profile.get("avatar").getAsString());
            full.addProperty("toNickname", to.nickname());
            full.addProperty("toAvatar", to.profile.get("avatar").getAsString());
            full.addProperty("giftName", gift.name);
            full.addProperty("iconUrl", "");
            full.addProperty("count", String.valueOf(count));
            full.addProperty("text", text);
            full.addProperty("roomId", room.id);
            ImCloud.postRoomMessage(ConfigEndpoints.NOTIFY_CHANNEL, RoomEndpoints.SYSTEM_ACCOUNT, MessageType.FullGift.getValue(), "", data(full), null);
        }
    }

    /** The attach of an event that the app reads as BaseMsgBean: {"data": ...}. */
    static String data(JsonObject content) {
        JsonObject attach = new JsonObject();
        attach.add("data", content);
        return attach.toString();
    }
}
