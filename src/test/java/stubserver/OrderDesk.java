package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        JsonObject order = new JsonParser().parse("{soCode:'" + soCode + "',status:'" + status + "',payWay:'在线支付',"
                + "receiveWay:'代发',gbName:'爱他美婴儿奶粉3段 拼单',gbStatus:'拼单中',cPicture:'/images/goods_3.png',iPrice:'180.00',"
                + "iQuantity:'2',total:'10',sold:'7',orgAmount:'360.00',payAmount:'360.00',discountAmount:'0.00',"
                + "minusAmount:'0.00',expressFee:'0.00',zxPay:[]}").getAsJsonObject();
        order.addProperty("inputDate", Orders.date(System.currentTimeMillis()));
        order.addProperty("expiredDate", Orders.date(System.currentTimeMillis() + 3600 * 1000L));
        order.add("addressList", server.addresses.defaultOf(user));
        user.globalOrders.add(0, order);
        return soCode;
    }
}
