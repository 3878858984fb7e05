package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/** What the shop's own staff would do to orders, which no screen of the app does: send one, open a global purchase. */
public final class OrderDesk {

    private OrderDesk() {
    }

    private static JsonObject order(SeasonServer server, String soCode) {
        for (Accounts.User user : server.accounts.users.values()) {
            for (List<JsonObject> orders : Arrays.asList(user.orders, user.globalOrders)) {
                for (JsonObject order : orders) {
                    if (order.get("soCode").getAsString().equals(soCode)) {
                        return order;
                    }
                }
            }
        }
        return null;
    }

    public static String status(SeasonServer server, String soCode) {
        return field(server, soCode, "status");
    }

    /** The field of the order, or null when the order (or the field) is not there. */
    public static String field(SeasonServer server, String soCode, String key) {
        JsonObject order = order(server, soCode);
        return order != null && order.has(key) ? order.get(key).getAsString() : null;
    }

    /** Who the order goes to. */
    public static String receiver(SeasonServer server, String soCode) {
        return order(server, soCode).getAsJsonObject("addressList").get("linkman").getAsString();
    }

    /** The order was paid the days ago given, so it has been kept in storage that long. */
    public static void paidDaysAgo(SeasonServer server, String soCode, int days) {
        order(server, soCode).addProperty("payDate", Orders.date(System.currentTimeMillis() - days * 24 * 3600 * 1000L - 60000));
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
