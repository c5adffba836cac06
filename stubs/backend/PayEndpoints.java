// Stand-in for the app's REST backend (not reachable): recharge products and orders; no payment service answers, so every order stays unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * pay/products (AliPayGoodsBean: diamond packs, price in cents, bonus diamonds as extName),
 * pay/alipay, pay/wx and pay/xcx: each creates an unpaid order of the caller for the product and
 * answers what the payment SDK needs. Nothing marks an order paid here (billing is not rebuilt),
 * so recharges never credit diamonds.
 */
public final class PayEndpoints {

    static final int NO_SUCH_PRODUCT = 1001009001;
    /** {diamonds, price in cents, bonus diamonds}; the product id is the index + 1. */
    static final int[][] PRODUCTS = {{60, 600, 0}, {300, 3000, 10}, {680, 6800, 30}, {1280, 12800, 80}, {3280, 32800, 300}, {6480, 64800, 800}};

    private static List<Order> orders;

    private PayEndpoints() {
    }

    /** A recharge order. */
    public static final class Order {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public final String userId;
        public final int productId;
        public final String scene;
        public final String channel;

        Order(String userId, int productId, String scene, String channel) {
            this.userId = userId;
            this.productId = productId;
            this.scene = scene;
            this.channel = channel;
        }
    }

    static void register() {
        orders = new ArrayList<>();
        Backend.on("pay/products", PayEndpoints::products);
        Backend.on("pay/alipay", req -> {
            Order order = order(req, "alipay");
            JsonObject pay = new JsonObject();
            pay.addProperty("orderStr", "out_trade_no=" + order.id + "&total_amount=" + PRODUCTS[order.productId - 1][1] / 100.0);
            return pay;
        });
        Backend.on("pay/wx", req -> {
            Order order = order(req, "wx");
            JsonObject pay = new JsonObject();
            pay.addProperty("partnerid", 0);
            pay.addProperty("prepayid", order.id);
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", System.currentTimeMillis() / 1000);
            pay.addProperty("sign", "");
            return pay;
        });
        Backend.on("pay/xcx", req -> {
            Order order = order(req, "xcx");
            JsonObject pay = new JsonObject();
            pay.addProperty("originalId", "");
            pay.addProperty("routeUrl", "pages/pay/index?orderId=" + order.id);
            return pay;
        });
    }

    /** Every order so far, oldest first (the operators' view). */
    public static List<Order> orders() {
        synchronized (Backend.class) {
            return new ArrayList<>(orders);
        }
    }

    private static Object products(Backend.Request req) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < PRODUCTS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.addProperty("name", PRODUCTS[i][0] + "钻石");
            item.addProperty("icon", "");
            item.addProperty("tagUrl", "");
            item.addProperty("price", PRODUCTS[i][1]);
            item.addProperty("extName", PRODUCTS[i][2]);
            list.add(item);
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("wechatType", 0);
        goods.addProperty("coin", req.me().coin);
        goods.add("list", list);
        return goods;
    }

    private static Order order(Backend.Request req, String channel) {
        User me = req.me();
        int productId = req.num("productId");
        if (productId < 1 || productId > PRODUCTS.length) {
            throw Backend.fail(NO_SUCH_PRODUCT, "商品不存在");
        }
        Order order = new Order(me.id, productId, req.str("scene"), channel);
        orders.add(order);
        return order;
    }
}
