// Stand-in for the app's REST backend (not reachable): the "mine" area: follows, visitors, gift wall, settings, real name, teen mode, families, uploads.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the profile area. The app sends the other user of user/relation and user/like
 * under a blank key (""), as it does for user/op-block. Follows and visits live in Store (other
 * areas read them); settings, prices, real names, teen passwords and families stay here.
 * Lists are paged by 20 (page from 1).
 */
final class MineEndpoints {

    static final int PAGE_SIZE = 20;
    static final int NOT_ALLOWED = 1001005001;
    static final int BAD_IDCARD = 1001005002;
    static final int BAD_TEEN_PASSWORD = 1001005003;
    static final int NO_SUCH_FAMILY = 1001005004;
    static final int FAMILY_STATE = 1001005005;
    /** The call prices (coins a minute) that user/price-setting accepts. */
    static final int[] PRICES = {0, 10, 20, 50, 100};
    /** GB 11643 check of an ID number: weights of the first 17 digits, and the check characters by sum mod 11. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private static Map<String, JsonObject> switches;
    private static Map<String, Integer> prices;
    private static Map<String, JsonObject> realNames;
    private static Map<String, String> teenPasswords;
    private static Map<String, Family> families;
    private static List<Apply> applies;
    private static int nextId;

    private MineEndpoints() {
    }

    static void register() {
        switches = new HashMap<>();
        prices = new HashMap<>();
        realNames = new HashMap<>();
        teenPasswords = new HashMap<>();
        families = new LinkedHashMap<>();
        applies = new ArrayList<>();
        nextId = 300001;
        Backend.on("user/relation", MineEndpoints::relation);
        Backend.on("user/like", MineEndpoints::like);
        Backend.on("user/friend-list", MineEndpoints::friendList);
        Backend.on("user/visit-list", MineEndpoints::visitList);
        Backend.on("user/cp", req -> cp());
        Backend.on("user/block-list", MineEndpoints::blockList);
        Backend.on("user/switch-setting-info", req -> switchesOf(req.me()));
        Backend.on("user/switch-setting", MineEndpoints::setSwitches);
        Backend.on("user/price-check", MineEndpoints::priceCheck);
        Backend.on("user/price-info", MineEndpoints::priceInfo);
        Backend.on("user/price-setting", MineEndpoints::setPrice);
        Backend.on("user/destroy", MineEndpoints::destroy);
        Backend.on("gift/wall-gift", MineEndpoints::giftWall);
        Backend.on("gift/wall-gift/v2", MineEndpoints::giftWall);
        Backend.on("gift/wall-gift/desc", MineEndpoints::giftWallDesc);
        Backend.on("auth/idcard", MineEndpoints::submitIdcard);
        Backend.on("auth/idcard-info", MineEndpoints::idcardInfo);
        Backend.on("teenager/operate", MineEndpoints::operateTeenager);
        Backend.on("family/my", req -> myFamily(req.me()));
        Backend.on("family/create", MineEndpoints::createFamily);
        Backend.on("family/detail", req -> familyDetail(family(req)));
        Backend.on("family/apply", MineEndpoints::applyFamily);
        Backend.on("family/apply/list", MineEndpoints::applyList);
        Backend.on("family/apply/deal", MineEndpoints::dealApply);
        Backend.on("family/rank", MineEndpoints::familyRank);
        Backend.on("family/search", MineEndpoints::searchFamily);
        Backend.on("family/room", MineEndpoints::familyRooms);
        Backend.on("family/member", MineEndpoints::familyMembers);
        Backend.on("family/member/op", MineEndpoints::operateMember);
        Backend.on("file/upload", MineEndpoints::upload);
    }

    // ---- users, follows, visitors ----

    /** The other user of the request (blank key), never the caller. */
    private static User other(Backend.Request req) {
        User user = Backend.store().user(req.str(""));
        if (user == null) {
            throw Backend.fail(UserEndpoints.NO_SUCH_USER, "用户不存在");
        }
        return user;
    }

    private static Set<String> follows(String userId) {
        return Backend.store().follows.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    /** UserRealationBean: whether I follow the user, and whether we follow each other. */
    private static Object relation(Backend.Request req) {
        User me = req.me();
        User user = other(req);
        JsonObject relation = new JsonObject();
        relation.addProperty("liked", follows(me.id).contains(user.id));
        relation.addProperty("friend", follows(me.id).contains(user.id) && follows(user.id).contains(me.id));
        return relation;
    }

    /** Follows (liked true) or unfollows the user; both profiles' counts follow. */
    private static Object like(Backend.Request req) {
        User me = req.me();
        User user = other(req);
        if (user == me) {
            throw Backend.fail(NOT_ALLOWED, "不能关注自己");
        }
        if ("true".equals(req.str("liked"))) {
            follows(me.id).add(user.id);
        } else {
            follows(me.id).remove(user.id);
        }
        countFollows(me);
        countFollows(user);
        return true;
    }

    /** focusCnt, fansCnt and friendCnt of the profile. */
    static void countFollows(User user) {
        List<String> fans = fans(user.id);
        int friends = 0;
        for (String fan : fans) {
            friends += follows(user.id).contains(fan) ? 1 : 0;
        }
        user.profile.addProperty("focusCnt", follows(user.id).size());
        user.profile.addProperty("fansCnt", fans.size());
        user.profile.addProperty("friendCnt", friends);
    }

    private static List<String> fans(String userId) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : Backend.store().follows.entrySet()) {
            if (entry.getValue().contains(userId)) {
                fans.add(entry.getKey());
            }
        }
        return fans;
    }

    /** FriendUserBean list: type 0 friends (following each other), 1 the users I follow, 2 my fans. */
    private static Object friendList(Backend.Request req) {
        User me = req.me();
        int type = req.num("type");
        List<String> ids = type == 2 ? fans(me.id) : new ArrayList<>(follows(me.id));
        if (type == 0) {
            ids.retainAll(fans(me.id));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            User user = Backend.store().user(id);
            if (user != null) {
                rows.add(brief(user));
            }
        }
        return page(rows, req.num("page"));
    }

    /** userId, avatar, nickname and signature of the user. */
    private static JsonObject brief(User user) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.id);
        for (String field : new String[]{"avatar", "nickname", "signature"}) {
            row.add(field, user.profile.get(field));
        }
        return row;
    }

    /**
     * VisitorItemBean list, latest first: type 0 who visited my profile (page 1 clears my new-visitor
     * count), 1 whose profiles I visited, 2 who entered my room.
     */
    private static Object visitList(Backend.Request req) {
        User me = req.me();
        int type = req.num("type");
        Store store = Backend.store();
        Map<String, Long> visits = new HashMap<>();
        if (type == 1) {
            for (Map.Entry<String, LinkedHashMap<String, Long>> entry : store.profileVisitors.entrySet()) {
                Long time = entry.getValue().get(me.id);
                if (time != null) {
                    visits.put(entry.getKey(), time);
                }
            }
        } else {
            visits.putAll((type == 2 ? store.roomVisitors : store.profileVisitors).getOrDefault(me.id, new LinkedHashMap<>()));
        }
        if (type == 0 && req.num("page") <= 1) {
            me.profile.addProperty("newVisitorCnt", 0);
        }
        List<Map.Entry<String, Long>> latest = new ArrayList<>(visits.entrySet());
        latest.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Long> visit : latest) {
            User user = store.user(visit.getKey());
            if (user != null) {
                JsonObject row = brief(user);
                row.addProperty("lastVisitTime", visit.getValue());
                rows.add(row);
            }
        }
        return page(rows, req.num("page"));
    }

    /** CpUserInfoBean: the app has no way to form a couple here, so there is none. */
    private static Object cp() {
        JsonObject cp = new JsonObject();
        cp.addProperty("exist", false);
        return cp;
    }

    /** BlackListItemBean list of the users I have blocked (user/op-block). */
    private static Object blockList(Backend.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : req.me().blocked) {
            User user = Backend.store().user(id);
            if (user != null) {
                rows.add(brief(user));
            }
        }
        return rows;
    }

    // ---- settings, price, account ----

    /** UserSwitchSettingInfoBean: everything off until switched on. */
    private static JsonObject switchesOf(User user) {
        return switches.computeIfAbsent(user.id, id -> {
            JsonObject settings = new JsonObject();
            settings.addProperty("hideLevel", false);
            settings.addProperty("hideLocation", false);
            settings.addProperty("enableNotDisturb", false);
            return settings;
        });
    }

    /** Sets the switches that the body names. */
    private static Object setSwitches(Backend.Request req) {
        JsonObject settings = switchesOf(req.me());
        for (String key : new String[]{"hideLevel", "hideLocation", "enableNotDisturb"}) {
            if (req.body.has(key)) {
                settings.addProperty(key, "true".equals(req.str(key)));
            }
        }
        return true;
    }

    /** UserPriceCheckBean: a verified user may set a call price. */
    private static Object priceCheck(Backend.Request req) {
        JsonObject check = new JsonObject();
        check.addProperty("canSetting", req.me().idcardAuth);
        return check;
    }

    /** PriceSettingBean: my price and the prices to choose from. */
    private static Object priceInfo(Backend.Request req) {
        JsonObject info = new JsonObject();
        info.addProperty("price", prices.getOrDefault(req.me().id, 0));
        List<JsonObject> choices = new ArrayList<>();
        for (int price : PRICES) {
            JsonObject item = new JsonObject();
            item.addProperty("name", price == 0 ? "免费" : price + "金币/分钟");
            item.addProperty("price", price);
            choices.add(item);
        }
        info.add("priceList", Backend.GSON.toJsonTree(choices));
        return info;
    }

    private static Object setPrice(Backend.Request req) {
        User me = req.me();
        int price = req.num("price");
        if (!me.idcardAuth) {
            throw Backend.fail(NOT_ALLOWED, "实名认证后才能设置价格");
        }
        for (int allowed : PRICES) {
            if (allowed == price) {
                prices.put(me.id, price);
                return true;
            }
        }
        throw Backend.fail(NOT_ALLOWED, "价格不可选");
    }

    /** Deletes the caller's account: sessions, follows and families go with it. */
    private static Object destroy(Backend.Request req) {
        User me = req.me();
        Store store = Backend.store();
        store.users.remove(me.id);
        store.usersByPhone.remove(me.phone);
        store.sessions.values().removeIf(user -> user == me);
        store.follows.remove(me.id);
        for (String fan : fans(me.id)) {
            follows(fan).remove(me.id);
            countFollows(store.user(fan));
        }
        families.values().removeIf(family -> family.owner == me);
        for (Family family : families.values()) {
            family.members.remove(me.id);
        }
        applies.removeIf(apply -> apply.user == me || !families.containsValue(apply.family));
        return true;
    }

    // ---- gift wall ----

    /**
     * The gifts of the category (type) that the user has received, by name: count and icon, most
     * received first. Store.gifts holds every gift sent.
     */
    private static Map<String, JsonObject> received(String userId, int category) {
        Map<String, JsonObject> gifts = new LinkedHashMap<>();
        for (GiftRecord record : Backend.store().gifts) {
            if (record.category == category && (userId == null || record.toUserId.equals(userId))) {
                JsonObject gift = gifts.computeIfAbsent(record.giftName, name -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("giftName", name);
                    item.addProperty("iconUrl", record.giftIcon);
                    item.addProperty("count", 0);
                    return item;
                });
                gift.addProperty("count", gift.get("count").getAsInt() + (userId == null ? 0 : record.count));
            }
        }
        return gifts;
    }

    private static String wallOwner(Backend.Request req) {
        String userId = req.str("userId");
        return userId.isEmpty() ? req.me().id : userId;
    }

    /**
     * GiftWallItemBean list of the user's wall (userId, else mine) in the category (type):
     * highLight (the default) the gifts received, else the gifts known that the user has not
     * received yet (count 0).
     */
    private static Object giftWall(Backend.Request req) {
        Map<String, JsonObject> lit = received(wallOwner(req), req.num("type"));
        List<JsonObject> gifts = new ArrayList<>();
        if ("false".equals(req.str("highLight"))) {
            for (Map.Entry<String, JsonObject> known : received(null, req.num("type")).entrySet()) {
                if (!lit.containsKey(known.getKey())) {
                    gifts.add(known.getValue());
                }
            }
        } else {
            gifts.addAll(lit.values());
            gifts.sort(Comparator.comparingInt((JsonObject gift) -> gift.get("count").getAsInt()).reversed());
        }
        return page(gifts, req.num("page"));
    }

    /** GiftWallDescBean: the gifts of the category lit on the wall, of all the gifts known. */
    private static Object giftWallDesc(Backend.Request req) {
        JsonObject desc = new JsonObject();
        desc.addProperty("highLightCnt", received(wallOwner(req), req.num("type")).size());
        desc.addProperty("totalCnt", received(null, req.num("type")).size());
        return desc;
    }

    // ---- real name, teen mode ----

    /** A valid ID number and a name verify the caller at once; anything else is refused. */
    private static Object submitIdcard(Backend.Request req) {
        User me = req.me();
        String idcard = req.str("idcard").toUpperCase();
        if (req.str("name").isEmpty() || !validIdcard(idcard)) {
            throw Backend.fail(BAD_IDCARD, "身份证信息有误");
        }
        JsonObject realName = new JsonObject();
        realName.addProperty("name", req.str("name"));
        realName.addProperty("idcard", idcard.substring(0, 3) + "***********" + idcard.substring(14));
        realNames.put(me.id, realName);
        me.idcardAuth = true;
        me.idcardAuthStatus = 1;
        return true;
    }

    static boolean validIdcard(String idcard) {
        if (!idcard.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return idcard.charAt(17) == ID_CHECK.charAt(sum % 11);
    }

    /** UserStatusInfoBean: the verified name and the ID number, its middle hidden. */
    private static Object idcardInfo(Backend.Request req) {
        JsonObject realName = realNames.get(req.me().id);
        if (realName == null) {
            throw Backend.fail(NOT_ALLOWED, "尚未实名认证");
        }
        return realName;
    }

    /** opType 1 sets the password and turns teen mode on, 0 turns it off, 2 checks the password. */
    private static Object operateTeenager(Backend.Request req) {
        User me = req.me();
        String password = req.str("password");
        int opType = req.num("opType");
        if (opType == 1) {
            if (password.isEmpty()) {
                throw Backend.fail(BAD_TEEN_PASSWORD, "请输入密码");
            }
            teenPasswords.put(me.id, password);
            me.teenagerOpen = true;
            return true;
        }
        if (!password.equals(teenPasswords.get(me.id))) {
            throw Backend.fail(BAD_TEEN_PASSWORD, "密码错误");
        }
        if (opType == 0) {
            me.teenagerOpen = false;
        }
        return true;
    }

    // ---- families ----

    /** A family (guild): its members by id with their role, the owner first. */
    static final class Family {
        final String id;
        final User owner;
        final String title;
        final String cover;
        final String announcement;
        final LinkedHashMap<String, String> members = new LinkedHashMap<>();

        Family(String id, User owner, String title, String cover, String announcement) {
            this.id = id;
            this.owner = owner;
            this.title = title;
            this.cover = cover;
            this.announcement = announcement;
            members.put(owner.id, "OWNER");
        }

        boolean manages(User user) {
            String role = members.get(user.id);
            return "OWNER".equals(role) || "ADMIN".equals(role);
        }
    }

    /** An application to join (applyType 0) or to leave (1) a family, open until dealt with. */
    static final class Apply {
        final String id;
        final Family family;
        final User user;
        final int applyType;

        Apply(String id, Family family, User user, int applyType) {
            this.id = id;
            this.family = family;
            this.user = user;
            this.applyType = applyType;
        }
    }

    private static Family familyOf(User user) {
        for (Family family : families.values()) {
            if (family.members.containsKey(user.id)) {
                return family;
            }
        }
        return null;
    }

    private static Apply applyOf(User user) {
        for (Apply apply : applies) {
            if (apply.user == user) {
                return apply;
            }
        }
        return null;
    }

    private static Family family(Backend.Request req) {
        Family family = families.get(req.str("familyId"));
        if (family == null) {
            throw Backend.fail(NO_SUCH_FAMILY, "公会不存在");
        }
        return family;
    }

    private static Family managed(Backend.Request req) {
        Family family = family(req);
        if (!family.manages(req.me())) {
            throw Backend.fail(NOT_ALLOWED, "只有会长和管理员可以操作");
        }
        return family;
    }

    /** FamilyIdBean: my family and role; status 0 none, 1 member, 2 asked to join, 3 asked to leave. */
    private static Object myFamily(User me) {
        Family family = familyOf(me);
        Apply apply = applyOf(me);
        JsonObject bean = new JsonObject();
        bean.addProperty("familyId", family == null ? "" : family.id);
        bean.addProperty("owner", family != null && "OWNER".equals(family.members.get(me.id)));
        bean.addProperty("admin", family != null && "ADMIN".equals(family.members.get(me.id)));
        bean.addProperty("status", apply != null ? 2 + apply.applyType : family != null ? 1 : 0);
        return bean;
    }

    /** A verified user outside any family founds one and owns it. */
    private static Object createFamily(Backend.Request req) {
        User me = req.me();
        if (!me.idcardAuth) {
            throw Backend.fail(NOT_ALLOWED, "请先完成实名认证");
        }
        if (familyOf(me) != null || applyOf(me) != null) {
            throw Backend.fail(FAMILY_STATE, "你已加入公会");
        }
        if (req.str("title").isEmpty()) {
            throw Backend.fail(FAMILY_STATE, "公会名称不能为空");
        }
        Family family = new Family(String.valueOf(nextId++), me, req.str("title"), req.str("cover"), req.str("announcement"));
        families.put(family.id, family);
        return true;
    }

    /** The diamonds that the members received in gifts, this month's or all. */
    private static int hotValue(Family family, boolean month) {
        LocalDate firstOfMonth = LocalDate.now().withDayOfMonth(1);
        long monthStart = firstOfMonth.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int value = 0;
        for (GiftRecord record : Backend.store().gifts) {
            if (family.members.containsKey(record.toUserId) && (!month || record.createdAt >= monthStart)) {
                value += record.value();
            }
        }
        return value;
    }

    /** The families, hottest first (month or all time). */
    private static List<Family> ranked(boolean month) {
        List<Family> ranked = new ArrayList<>(families.values());
        ranked.sort(Comparator.comparingInt((Family family) -> hotValue(family, month)).reversed());
        return ranked;
    }

    /** The family's place in the ranking, 0 while it has no hot value. */
    private static int rank(Family family, boolean month) {
        return hotValue(family, month) == 0 ? 0 : ranked(month).indexOf(family) + 1;
    }

    /** FamilyCenterInfoBean. */
    private static Object familyDetail(Family family) {
        JsonObject info = new JsonObject();
        info.addProperty("id", family.id);
        info.addProperty("title", family.title);
        info.addProperty("cover", family.cover);
        info.addProperty("announcement", family.announcement);
        info.addProperty("roomCnt", rooms(family).size());
        info.addProperty("memberCnt", family.members.size());
        info.addProperty("monthRank", rank(family, true));
        info.addProperty("totalRank", rank(family, false));
        return info;
    }

    /** Asks to join (applyType 0) or to leave (1) the family; its owner or an admin decides. */
    private static Object applyFamily(Backend.Request req) {
        User me = req.me();
        Family family = family(req);
        int applyType = req.num("applyType");
        if (applyOf(me) != null) {
            throw Backend.fail(FAMILY_STATE, "已有待处理的申请");
        }
        if (applyType == 0 && familyOf(me) != null) {
            throw Backend.fail(FAMILY_STATE, "你已加入公会");
        }
        if (applyType == 1 && familyOf(me) != family) {
            throw Backend.fail(FAMILY_STATE, "你不是该公会成员");
        }
        if (applyType == 1 && family.owner == me) {
            throw Backend.fail(FAMILY_STATE, "会长不能退出公会");
        }
        applies.add(new Apply(String.valueOf(nextId++), family, me, applyType));
        return true;
    }

    /** FamilyApplyListBean list of the family's open applications. */
    private static Object applyList(Backend.Request req) {
        Family family = managed(req);
        List<JsonObject> rows = new ArrayList<>();
        for (Apply apply : applies) {
            if (apply.family == family) {
                JsonObject row = brief(apply.user);
                row.addProperty("id", apply.id);
                row.addProperty("applyType", apply.applyType);
                rows.add(row);
            }
        }
        return rows;
    }

    /** Agrees to (agree true) or refuses an application; an agreed one takes effect. */
    private static Object dealApply(Backend.Request req) {
        Apply apply = null;
        for (Apply open : applies) {
            if (open.id.equals(req.str("id"))) {
                apply = open;
            }
        }
        if (apply == null) {
            throw Backend.fail(FAMILY_STATE, "申请不存在");
        }
        if (!apply.family.manages(req.me())) {
            throw Backend.fail(NOT_ALLOWED, "只有会长和管理员可以操作");
        }
        applies.remove(apply);
        if ("true".equals(req.str("agree"))) {
            if (apply.applyType == 0) {
                apply.family.members.put(apply.user.id, "MEMBER");
            } else {
                apply.family.members.remove(apply.user.id);
            }
        }
        return true;
    }

    /** FamilyRankBean of the family with its hot value. */
    private static JsonObject rankBean(Family family, boolean month) {
        JsonObject bean = new JsonObject();
        bean.addProperty("familyId", family.id);
        bean.addProperty("title", family.title);
        bean.addProperty("cover", family.cover);
        bean.addProperty("hotValue", String.valueOf(hotValue(family, month)));
        bean.addProperty("ownerNickname", family.owner.nickname());
        return bean;
    }

    /** type 0 this month's ranking, 1 the all-time one. */
    private static Object familyRank(Backend.Request req) {
        boolean month = req.num("type") == 0;
        List<JsonObject> rows = new ArrayList<>();
        for (Family family : ranked(month)) {
            rows.add(rankBean(family, month));
        }
        return page(rows, req.num("page"));
    }

    /** The families whose name holds the text, or whose id it is. */
    private static Object searchFamily(Backend.Request req) {
        String content = req.str("content");
        List<JsonObject> rows = new ArrayList<>();
        for (Family family : families.values()) {
            if (!content.isEmpty() && (family.title.contains(content) || family.id.equals(content))) {
                rows.add(rankBean(family, false));
            }
        }
        return rows;
    }

    private static List<Room> rooms(Family family) {
        List<Room> rooms = new ArrayList<>();
        for (Room room : Backend.store().rooms.values()) {
            if (family.members.containsKey(room.owner.id)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    /** FamilyRoomBean list: the rooms of the members. */
    private static Object familyRooms(Backend.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (Room room : rooms(family(req))) {
            JsonObject row = new JsonObject();
            row.addProperty("title", room.title);
            row.addProperty("roomCover", room.cover);
            row.addProperty("ownerNickname", room.owner.nickname());
            rows.add(row);
        }
        return page(rows, req.num("page"));
    }

    /** FamilyMemberBean list: the owner, the admins, then the members. */
    private static Object familyMembers(Backend.Request req) {
        Family family = family(req);
        List<JsonObject> rows = new ArrayList<>();
        for (String role : new String[]{"OWNER", "ADMIN", "MEMBER"}) {
            for (Map.Entry<String, String> member : family.members.entrySet()) {
                User user = Backend.store().user(member.getKey());
                if (role.equals(member.getValue()) && user != null) {
                    JsonObject row = brief(user);
                    row.addProperty("role", role);
                    for (String field : new String[]{"gender", "age", "charmLevel", "richLevel"}) {
                        row.addProperty(field, user.profile.has(field) ? user.profile.get(field).getAsInt() : 0);
                    }
                    rows.add(row);
                }
            }
        }
        return page(rows, req.num("page"));
    }

    /** opType 0 removes a member (the owner removes admins too), 1 and 2 make or unmake an admin (owner only). */
    private static Object operateMember(Backend.Request req) {
        User me = req.me();
        Family family = managed(req);
        String userId = req.str("userId");
        String role = family.members.get(userId);
        int opType = req.num("opType");
        boolean owner = family.owner == me;
        if (role == null || "OWNER".equals(role) || (opType == 0 ? "ADMIN".equals(role) && !owner : !owner)) {
            throw Backend.fail(NOT_ALLOWED, "无权操作");
        }
        if (opType == 0) {
            family.members.remove(userId);
        } else {
            family.members.put(userId, opType == 1 ? "ADMIN" : "MEMBER");
        }
        return true;
    }

    // ---- uploads ----

    /** Keeps the file (Base64 content) and answers its URL on this server. */
    private static Object upload(Backend.Request req) {
        req.me();
        byte[] content = Base64.getDecoder().decode(req.str("content"));
        String path = "file/" + (nextId++) + "/" + req.str("fileName").replaceAll("[^A-Za-z0-9._-]", "_");
        Backend.store().files.put(path, content);
        return Backend.url() + path;
    }

    /** The page (from 1) of the list. */
    static <T> List<T> page(List<T> list, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        return from >= list.size() ? Collections.emptyList() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }
}
