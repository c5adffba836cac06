// Stand-in for the app's REST backend (not reachable): system notices, blocking and one-to-one red packets, posted into the IM cloud.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import imcloud.ImCloud;

/**
 * im/system-notify-list, user/op-block, im/red-package/detail and im/open-package. A system notice
 * (postSystemNotice, the operators' console) is kept for the list and sent to the user's IM account
 * by the system account as a system card; a red packet (sendRedPacket, another user's client) is
 * sent into the one-to-one chat as a red-packet card. The card types are those the app registers
 * with ChatKitClient.
 */
public final class MsgEndpoints {

    static final int SYSTEM_CARD = 101;
    static final int RED_PACKET_CARD = 102;
    static final int PAGE_SIZE = 20;
    static final long RED_PACKET_LIFETIME_MS = 24L * 60 * 60 * 1000;
    static final int NO_SUCH_PACKAGE = 1001004001;
    static final int PACKAGE_CLOSED = 1001004002;

    private static Map<String, List<JsonObject>> notices;
    private static Map<String, RedPacket> redPackets;

    private MsgEndpoints() {
    }

    static void register() {
        notices = new HashMap<>();
        redPackets = new HashMap<>();
        Backend.on("im/system-notify-list", MsgEndpoints::systemNotifyList);
        Backend.on("user/op-block", MsgEndpoints::opBlock);
        Backend.on("im/red-package/detail", MsgEndpoints::redPackageDetail);
        Backend.on("im/open-package", MsgEndpoints::openPackage);
    }

    /** Sends a system notice to the user; a routePath makes it a notice that opens that page. */
    public static void postSystemNotice(String userId, String title, String content, String routePath) {
        synchronized (Backend.class) {
            JsonObject notice = new JsonObject();
            notice.addProperty("title", title);
            notice.addProperty("content", content);
            notice.addProperty("cover", "");
            notice.addProperty("type", routePath.isEmpty() ? 0 : 1);
            notice.addProperty("routePath", routePath);
            notice.addProperty("createTime", System.currentTimeMillis());
            notices.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, notice);
            JsonObject card = new JsonObject();
            card.addProperty("title", title);
            card.addProperty("content", content);
            card.addProperty("androidRouter", routePath);
            ImCloud.sendP2PCustom("jx-" + Store.SYSTEM_USER_ID, "jx-" + userId, attach(SYSTEM_CARD, card));
        }
    }

    /** The sender's red packet of coin coins to the receiver, posted into their chat; returns its id. */
    public static String sendRedPacket(String fromUserId, String toUserId, int coin) {
        synchronized (Backend.class) {
            RedPacket packet = new RedPacket(String.valueOf(redPackets.size() + 1), fromUserId, toUserId, coin);
            redPackets.put(packet.id, packet);
            JsonObject card = new JsonObject();
            card.addProperty("packageId", packet.id);
            ImCloud.sendP2PCustom("jx-" + fromUserId, "jx-" + toUserId, attach(RED_PACKET_CARD, card));
            return packet.id;
        }
    }

    private static String attach(int type, JsonObject data) {
        JsonObject attach = new JsonObject();
        attach.addProperty("type", type);
        attach.add("data", data);
        return attach.toString();
    }

    /** The caller's notices, newest first, PAGE_SIZE a page from page 1. */
    private static Object systemNotifyList(Backend.Request req) {
        List<JsonObject> all = notices.getOrDefault(req.me().id, new ArrayList<>());
        int from = Math.min(all.size(), (Math.max(req.num("page"), 1) - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** Blocks or unblocks a user; the app sends the target's id under a blank key. */
    private static Object opBlock(Backend.Request req) {
        User me = req.me();
        String target = req.str("");
        if (Backend.store().user(target) == null) {
            throw Backend.fail(UserEndpoints.NO_SUCH_USER, "用户不存在");
        }
        if (Boolean.parseBoolean(req.str("block"))) {
            me.blocked.add(target);
        } else {
            me.blocked.remove(target);
        }
        return true;
    }

    /** RedPackDetailBean of a packet for its sender or receiver. */
    private static Object redPackageDetail(Backend.Request req) {
        RedPacket packet = packet(req);
        JsonObject detail = new JsonObject();
        detail.addProperty("hasOpened", packet.opened);
        detail.addProperty("hasExpired", packet.expired());
        detail.addProperty("self", packet.from.equals(req.me().id));
        detail.addProperty("totalCoin", packet.coin);
        return detail;
    }

    /** The receiver opens the packet: its coins go to the receiver's balance (AccountInfoBean). */
    private static Object openPackage(Backend.Request req) {
        RedPacket packet = packet(req);
        User me = req.me();
        if (!packet.to.equals(me.id) || packet.opened || packet.expired()) {
            throw Backend.fail(PACKAGE_CLOSED, "红包已领取或已过期");
        }
        packet.opened = true;
        me.coin += packet.coin;
        JsonObject account = new JsonObject();
        account.addProperty("coin", me.coin);
        account.addProperty("cash", 0);
        return account;
    }

    private static RedPacket packet(Backend.Request req) {
        RedPacket packet = redPackets.get(req.str("packageId"));
        String me = req.me().id;
        if (packet == null || !(packet.from.equals(me) || packet.to.equals(me))) {
            throw Backend.fail(NO_SUCH_PACKAGE, "红包不存在");
        }
        return packet;
    }

    private static final class RedPacket {
        final String id;
        final String from;
        final String to;
        final int coin;
        final long sentAt = System.currentTimeMillis();
        boolean opened;

        RedPacket(String id, String from, String to, int coin) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.coin = coin;
        }

        boolean expired() {
            return !opened && System.currentTimeMillis() - sentAt > RED_PACKET_LIFETIME_MS;
        }
    }
}
