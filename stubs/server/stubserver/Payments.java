// Part of the server replacement (see SeasonServer): payment. 0600 lists the pay types of the catalogue for an unpaid
// order (ThirdPayListRes rows, each with its discounts), 0601 gives what the chosen one needs: Alipay's order string,
// WeChat's pay request, or the address of the pay page for the Zx (CITIC) web pay. The pay page (/pay/, posted the
// order code as "packet") is a plain stand-in for the bank: it answers "unpaid". No billing service can tell this
// server of a payment; only a test does, by posting the page the field paid=1 as well (a notice no page or screen
// sends). The order is then paid (status "3") and the page leads on to finishpay.html, where ZxPayWebActivity stops.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Payments {

    private final SeasonServer server;

    Payments(SeasonServer server) {
        this.server = server;
        server.handlers.put("0600", this::payTypes);
        server.handlers.put("0601", this::pay);
        server.pages.put("/pay/", this::page);
    }

    /** The request's order among the user's orders and global orders; it must still be unpaid. */
    private JsonObject unpaid(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        JsonObject order;
        try {
            order = Orders.find(user.orders, r.text("soCode"));
        } catch (SeasonServer.Failure notThere) {
            order = Orders.find(user.globalOrders, r.text("soCode"));
        }
        if (!"2".equals(Orders.text(order, "status"))) {
            throw new SeasonServer.Failure("订单已支付或已取消");
        }
        return order;
    }

    private JsonObject type(String payType) {
        for (JsonElement type : server.catalogue.getAsJsonArray("payTypes")) {
            if (payType.equals(type.getAsJsonObject().get("payType").getAsString())) {
                return type.getAsJsonObject();
            }
        }
        return null;
    }

    /** What the order costs when paid with the type: its amount less the type's discounts. */
    private static BigDecimal due(JsonObject order, JsonObject type) {
        BigDecimal due = Orders.amount(order, "payAmount");
        for (JsonElement discount : type.getAsJsonArray("discountList")) {
            due = due.subtract(Orders.amount(discount.getAsJsonObject(), "discount"));
        }
        return due.max(BigDecimal.ZERO);
    }

    private Object payTypes(SeasonServer.Request r) throws SeasonServer.Failure {
        JsonObject order = unpaid(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement type : server.catalogue.getAsJsonArray("payTypes")) {
            JsonObject row = type.getAsJsonObject().deepCopy();
            row.addProperty("payAmount", Cart.money(due(order, row)));
            // the recommended type comes chosen
            row.addProperty("selected", Orders.text(row, "tag").isEmpty() ? 0 : 1);
            rows.add(row);
        }
        return rows;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object pay(SeasonServer.Request r) throws SeasonServer.Failure {
        JsonObject order = unpaid(r);
        JsonObject type = type(r.text("payType"));
        if (type == null) {
            throw new SeasonServer.Failure("不支持的支付方式");
        }
        order.addProperty("payType", r.text("payType"));
        String soCode = order.get("soCode").getAsString();
        String amount = Cart.money(due(order, type));
        Map<String, Object> data = new LinkedHashMap<>();
        if ("alipay".equals(r.text("payType"))) {
            data.put("ali_content", "app_id=seasonchoice&method=alipay.trade.app.pay&biz_content="
                    + "{\"out_trade_no\":\"" + soCode + "\",\"total_amount\":\"" + amount + "\"}");
        } else if ("wxpay".equals(r.text("payType"))) {
            JsonObject wx = server.catalogue.getAsJsonObject("wxpay");
            JsonObject request = new JsonObject();
            request.addProperty("appid", wx.get("appid").getAsString());
            request.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            request.addProperty("package", "Sign=WXPay");
            request.addProperty("partnerid", wx.get("partnerid").getAsString());
            request.addProperty("prepayid", "wx" + soCode);
            request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, JsonElement> field : request.entrySet()) {
                signed.append(field.getKey()).append('=').append(field.getValue().getAsString()).append('&');
            }
            request.addProperty("sign", md5(signed + "key=" + wx.get("key").getAsString()));
            data.put("wx_content", request);
        } else {
            data.put("url", server.url() + "pay/");
            data.put("packet", soCode);
        }
        return data;
    }

    /** The order with the code among every user's orders and global orders, or null. */
    private JsonObject order(String soCode) {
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

    /** Paid: the order waits to be sent; a Zx payment keeps its discounts as the order's zxPay lines. */
    private void paid(JsonObject order) {
        JsonObject type = type(Orders.text(order, "payType"));
        if ("citicpay".equals(Orders.text(order, "payType"))) {
            JsonArray zxPay = new JsonArray();
            for (JsonElement discount : type.getAsJsonArray("discountList")) {
                JsonObject line = new JsonObject();
                line.addProperty("title", Orders.text(discount.getAsJsonObject(), "discountName"));
                line.addProperty("value", Orders.text(discount.getAsJsonObject(), "discount"));
                zxPay.add(line);
            }
            order.add("zxPay", zxPay);
            order.addProperty("payAmount", Cart.money(due(order, type)));
        }
        order.addProperty("payDate", Orders.date(System.currentTimeMillis()));
        order.addProperty("status", "3");
    }

    private void page(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(SeasonServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String html;
        int code = 200;
        synchronized (server) {
            JsonObject order = order(String.valueOf(form.get("packet")));
            if (exchange.getRequestURI().getPath().endsWith("/finishpay.html")) {
                html = "<h3>支付完成</h3>";
            } else if (order == null) {
                code = 404;
                html = "<h3>订单不存在</h3>";
            } else {
                if ("1".equals(form.get("paid")) && "2".equals(Orders.text(order, "status"))) {
                    paid(order);
                }
                if ("2".equals(Orders.text(order, "status"))) {
                    html = "<h3>中信银行全付通</h3><p>订单 " + order.get("soCode").getAsString() + "</p><p>应付 ￥"
                            + Cart.money(due(order, type("citicpay"))) + "</p><p>未支付</p>";
                } else {
                    code = 302;
                    exchange.getResponseHeaders().set("Location", server.url() + "pay/finishpay.html");
                    html = "<p>已支付</p>";
                }
            }
        }
        SeasonServer.html(exchange, code, html);
    }
}
