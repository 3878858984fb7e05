// Part of the server replacement (see SeasonServer): orders. 0216 makes an order from chosen cart lines and 0426 one
// from an earlier order's lines (both still uncommitted, status "1"); 0420 commits it (status "2", to pay); 0421
// lists the orders (paged, by status or searched), 0422 gives one, 0423 cancels ("6"), 0424 deletes a cancelled one,
// 0427 confirms receipt ("5"). Global orders (Accounts.User.globalOrders, made by 0504/0505) have the same record
// and the same steps: 0506 list, 0507 detail, 0508 cancel, 0509 delete, 0511 confirm.
// A record is OrderDetailRes's JSON (which also holds what CommitOrdersRes and OrderListRes.OrdersListBean read):
// soCode, status, inputDate, expiredDate, payWay, receiveWay, express, expressFee, expressCode, title, taxID,
// addressList, inventoryList (InventoryListBean lines), orgAmount, discountAmount, minusAmount, payAmount, zxPay,
// hasaftersale, and totalAmount, totalWeight, totalVolume for self-send storage. Statuses: 2 to pay, 3 paid, to
// send, 4 sent, 5 done, 6 cancelled, 7 in a merged sending. Only the pay page (Payments) makes an order paid.
// minusAmount is what the lines' promotions and the whole-order offer take off (Cart.reductions; group buys, whose
// screens show no reductions, take none); the pay types' discounts come off at payment, as zxPay lines. A cancelled
// group-buy order frees its share (Abroad.cancelled).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

class Orders {

    private final SeasonServer server;
    private int next = 1;

    Orders(SeasonServer server) {
        this.server = server;
        server.orders = this;
        server.handlers.put("0216", this::fromCart);
        server.handlers.put("0426", this::again);
        server.handlers.put("0420", this::commit);
        server.handlers.put("0421", r -> list(r, false));
        server.handlers.put("0506", r -> list(r, true));
        server.handlers.put("0422", r -> find(r, false));
        server.handlers.put("0507", r -> find(r, true));
        server.handlers.put("0423", r -> change(r, false, "2", "6"));
        server.handlers.put("0508", r -> change(r, true, "2", "6"));
        server.handlers.put("0427", r -> change(r, false, "4", "5"));
        server.handlers.put("0511", r -> change(r, true, "4", "5"));
        server.handlers.put("0424", r -> delete(r, false));
        server.handlers.put("0509", r -> delete(r, true));
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(millis));
    }

    static String text(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsString() : "";
    }

    static BigDecimal amount(JsonObject record, String key) {
        return new BigDecimal(text(record, key));
    }

    /** The express fee for a parcel of the given weight: the first kilogram, then each further one begun. */
    String expressFee(double weight) {
        JsonObject express = server.catalogue.getAsJsonObject("express");
        long more = Math.max(0, (long) Math.ceil(weight) - 1);
        return Cart.money(amount(express, "firstKg").add(amount(express, "perKg").multiply(BigDecimal.valueOf(more))));
    }

    /** A new uncommitted order (status "1") with a new code, first in the user's list. */
    JsonObject create(Accounts.User user) {
        JsonObject order = new JsonObject();
        order.addProperty("soCode", "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", next++));
        order.addProperty("status", "1");
        user.orders.add(0, order);
        return order;
    }

    /** A new uncommitted order for the user from items of {cInvCode, iQuantity}. */
    JsonObject draft(Accounts.User user, List<JsonObject> items) {
        JsonObject order = create(user);
        JsonArray lines = new JsonArray();
        List<JsonObject> priced = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        double weight = 0;
        double volume = 0;
        for (JsonObject item : items) {
            JsonObject line = server.cart.line(item);
            String code = line.get("cInvCode").getAsString();
            JsonObject sku = server.sku(code);
            int quantity = item.get("iQuantity").getAsInt();
            lines.add(line);
            priced.add(line);
            total = total.add(amount(line, "iTotal")).add(amount(line, "iMinus"));
            weight += server.catalogue.getAsJsonObject("weights").get(code).getAsDouble() * quantity;
            volume += sku.get("cPackageLength").getAsDouble() * sku.get("cPackageWidth").getAsDouble()
                    * sku.get("cPackageHeight").getAsDouble() / 1000 * quantity;
        }
        order.add("inventoryList", lines);
        JsonObject address = server.addresses.defaultOf(user);
        order.add("addressList", address == null ? null : address.deepCopy());
        BigDecimal minus = Cart.minus(server.cart.reductions(priced));
        order.addProperty("orgAmount", Cart.money(total));
        order.addProperty("discountAmount", "0.00");
        order.addProperty("minusAmount", Cart.money(minus));
        order.addProperty("payAmount", Cart.money(total.subtract(minus)));
        order.addProperty("totalAmount", Cart.money(total));
        order.addProperty("totalWeight", Cart.money(BigDecimal.valueOf(weight)));
        order.addProperty("totalVolume", Cart.money(BigDecimal.valueOf(volume)));
        order.addProperty("express", server.catalogue.getAsJsonObject("express").get("name").getAsString());
        order.addProperty("expressFee", expressFee(weight));
        order.add("zxPay", new JsonArray());
        order.addProperty("hasaftersale", false);
        return order;
    }

    private Object fromCart(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        List<String> codes = new ArrayList<>();
        if (r.body.has("inventoryList")) {
            for (JsonElement code : r.body.getAsJsonArray("inventoryList")) {
                codes.add(code.getAsString());
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject record : user.cart) {
            if (codes.contains(record.get("cInvCode").getAsString())) {
                items.add(record);
            }
        }
        if (items.isEmpty()) {
            throw new SeasonServer.Failure("请选择结算商品");
        }
        return draft(user, items);
    }

    /** Buying again: a new order with the lines of an earlier one (of the orders it merged, for a sending). */
    private Object again(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        JsonObject order = find(user.orders, r.text("soCode"));
        List<JsonObject> items = new ArrayList<>();
        JsonArray parts = order.has("unshipOrderList") ? order.getAsJsonArray("unshipOrderList") : null;
        for (JsonElement part : parts == null ? single(order) : parts) {
            for (JsonElement line : part.getAsJsonObject().getAsJsonArray("inventoryList")) {
                items.add(line.getAsJsonObject());
            }
        }
        return draft(user, items);
    }

    private static JsonArray single(JsonObject order) {
        JsonArray array = new JsonArray();
        array.add(order);
        return array;
    }

    /** Commits an uncommitted order (or merged sending) with the address, ways, invoice and remark chosen. */
    private Object commit(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        JsonObject order = find(user.orders, r.text("soCode"));
        if (!"1".equals(text(order, "status"))) {
            throw new SeasonServer.Failure("订单已提交");
        }
        JsonObject address = server.addresses.defaultOf(user);
        for (JsonObject chosen : user.addresses) {
            if (chosen.get("addrID").getAsString().equals(r.text("addrID"))) {
                address = chosen;
            }
        }
        if (address == null) {
            throw new SeasonServer.Failure("请选择收货地址");
        }
        order.add("addressList", address.deepCopy());
        invoice(user, order, r);
        BigDecimal fee = "代发".equals(r.text("receiveWay")) ? amount(order, "expressFee") : BigDecimal.ZERO;
        order.addProperty("expressFee", Cart.money(fee));
        order.addProperty("payAmount", Cart.money(amount(order, "payAmount").add(fee)));
        order.addProperty("payWay", r.text("payWay"));
        order.addProperty("receiveWay", r.text("receiveWay"));
        order.addProperty("remark", r.text("remark"));
        long now = System.currentTimeMillis();
        order.addProperty("inputDate", date(now));
        order.addProperty("expiredDate", date(now + 24 * 3600 * 1000L));
        order.addProperty("status", "2");
        if (order.has("unshipOrderList")) {
            for (JsonElement part : order.getAsJsonArray("unshipOrderList")) {
                find(user.orders, part.getAsJsonObject().get("soCode").getAsString()).addProperty("status", "7");
            }
        } else {
            List<String> codes = new ArrayList<>();
            for (JsonElement line : order.getAsJsonArray("inventoryList")) {
                codes.add(line.getAsJsonObject().get("cInvCode").getAsString());
            }
            user.cart.removeIf(record -> codes.contains(record.get("cInvCode").getAsString()));
        }
        return null;
    }

    /** The invoice the request chose among the user's, or none: its title and tax number on the order. */
    static void invoice(Accounts.User user, JsonObject order, SeasonServer.Request r) {
        order.addProperty("title", "");
        order.addProperty("taxID", "");
        for (JsonObject invoice : user.invoices) {
            if (text(invoice, "invoiceID").equals(r.text("invoiceID"))) {
                order.addProperty("invoiceID", r.text("invoiceID"));
                order.addProperty("title", text(invoice, "title"));
                order.addProperty("taxID", text(invoice, "taxID"));
            }
        }
    }

    private static List<JsonObject> of(Accounts.User user, boolean global) {
        return global ? user.globalOrders : user.orders;
    }

    private Object list(SeasonServer.Request r, boolean global) throws SeasonServer.Failure {
        String info = r.text("orderInfo");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : of(server.accounts.user(r), global)) {
            String status = text(order, "status");
            if (!"1".equals(status) && (r.text("status").isEmpty() || r.text("status").equals(status))
                    && (info.isEmpty() || matches(order, info))) {
                found.add(order);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", found.size());
        data.put("ordersList", SeasonServer.page(found, r));
        return data;
    }

    /** A search hits an order by its code or by the name of one of its goods. */
    private static boolean matches(JsonObject order, String info) {
        boolean hit = text(order, "soCode").contains(info);
        for (JsonElement line : order.has("inventoryList") ? order.getAsJsonArray("inventoryList") : new JsonArray()) {
            hit |= text(line.getAsJsonObject(), "cInvName").contains(info);
        }
        return hit;
    }

    /** The user's order with the code, or the reply that there is none. */
    static JsonObject find(List<JsonObject> orders, String soCode) throws SeasonServer.Failure {
        for (JsonObject order : orders) {
            if (order.get("soCode").getAsString().equals(soCode)) {
                return order;
            }
        }
        throw new SeasonServer.Failure("订单不存在");
    }

    private Object find(SeasonServer.Request r, boolean global) throws SeasonServer.Failure {
        return find(of(server.accounts.user(r), global), r.text("soCode"));
    }

    /** Moves an order from one status to the next; a merged sending takes the orders it holds along. */
    private Object change(SeasonServer.Request r, boolean global, String from, String to) throws SeasonServer.Failure {
        List<JsonObject> orders = of(server.accounts.user(r), global);
        JsonObject order = find(orders, r.text("soCode"));
        if (!from.equals(text(order, "status"))) {
            throw new SeasonServer.Failure("订单状态已变更");
        }
        order.addProperty("status", to);
        if (global && "6".equals(to) && order.has("gbCode")) {
            server.abroad.cancelled(order);
        }
        if (order.has("unshipOrderList")) {
            for (JsonElement part : order.getAsJsonArray("unshipOrderList")) {
                // a cancelled sending puts its orders back into storage
                find(orders, part.getAsJsonObject().get("soCode").getAsString()).addProperty("status", "6".equals(to) ? "3" : to);
            }
        }
        return null;
    }

    private Object delete(SeasonServer.Request r, boolean global) throws SeasonServer.Failure {
        List<JsonObject> orders = of(server.accounts.user(r), global);
        JsonObject order = find(orders, r.text("soCode"));
        if (!"6".equals(text(order, "status"))) {
            throw new SeasonServer.Failure("只能删除已取消的订单");
        }
        orders.remove(order);
        return null;
    }
}
