package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** What the shop's own staff would do to orders, which no screen of the app does: send one, open a global purchase. */
public final class OrderDesk {

    private OrderDesk() {
    }

    private static JsonObject order(SeasonServer server, String soCode) {
        for (Accounts.User user : server.accounts.users.values()) {
            for (JsonObject order : user.orders) {
                if (order.get("soCode").getAsString().equals(soCode)) {
                    return order;
                }
            }
        }
        throw new AssertionError("no order " + soCode);
    }

    public static String status(SeasonServer server, String soCode) {
        return field(server, soCode, "status");
    }

    public static String field(SeasonServer server, String soCode, String key) {
        return order(server, soCode).has(key) ? order(server, soCode).get(key).getAsString() : null;
    }

    /** The paid order goes out with an express number. */
    public static void send(SeasonServer server, String soCode) {
        order(server, soCode).addProperty("status", "4");
        order(server, soCode).addProperty("expressCode", "SF" + soCode.substring(2));
    }

    /** A global purchase of the user with the token, in the shape 0504/0505 keep: 7 of 10 shares sold. */
    public static String globalOrder(SeasonServer server, String token, String soCode, String status) {
        Accounts.User user = server.accounts.tokens.get(token);
        JsonObject order = new JsonObject();
        order.addProperty("soCode", soCode);
        order.addProperty("status", status);
        order.addProperty("payWay", "在线支付");
        order.addProperty("receiveWay", "代发");
        order.addProperty("gbName", "爱他美婴儿奶粉3段 拼单");
        order.addProperty("gbStatus", "拼单中");
        order.addProperty("cPicture", "/images/goods_3.png");
        order.addProperty("iPrice", "180.00");
        order.addProperty("iQuantity", "2");
        order.addProperty("total", "10");
        order.addProperty("sold", "7");
        for (String amount : new String[]{"orgAmount", "payAmount"}) {
            order.addProperty(amount, "360.00");
        }
        for (String amount : new String[]{"discountAmount", "minusAmount", "expressFee"}) {
            order.addProperty(amount, "0.00");
        }
        order.addProperty("inputDate", Orders.date(System.currentTimeMillis()));
        order.addProperty("expiredDate", Orders.date(System.currentTimeMillis() + 3600 * 1000L));
        order.add("addressList", server.addresses.defaultOf(user));
        order.add("zxPay", new JsonArray());
        user.globalOrders.add(0, order);
        return soCode;
    }
}
