// Part of the server replacement (see SeasonServer): self pickup and merged sending. A paid order whose receive way
// is "自主发货" stays in the user's storage (status "3") until it is sent. 0461 tells the storage (the stored orders,
// their weight and volume, the storage days left and the sendings under way), 0462 lists the stored orders that can
// be sent together, and 0463 makes an uncommitted sending of the chosen ones (an order record whose unshipOrderList,
// scratchList and scratchCount name them), which 0420 then commits like any order. Storage days and the fee per day
// over them come from the catalogue's "storage".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SelfSend {

    private final SeasonServer server;

    SelfSend(SeasonServer server) {
        this.server = server;
        server.handlers.put("0461", this::storage);
        server.handlers.put("0462", this::mergeable);
        server.handlers.put("0463", this::sending);
    }

    /** The user's paid self-send orders still in storage. */
    private static List<JsonObject> stored(Accounts.User user) {
        List<JsonObject> stored = new ArrayList<>();
        for (JsonObject order : user.orders) {
            if ("自主发货".equals(Orders.text(order, "receiveWay")) && "3".equals(Orders.text(order, "status"))) {
                stored.add(order);
            }
        }
        return stored;
    }

    /** An order as UnshipOrderListBean shows it. */
    private static JsonObject unship(JsonObject order) {
        JsonObject part = new JsonObject();
        for (String key : new String[]{"soCode", "status", "inputDate", "totalAmount", "totalWeight", "totalVolume", "inventoryList"}) {
            part.add(key, order.get(key));
        }
        return part;
    }

    /** Storage days the order has left from its payment; below zero once it is kept over time. */
    private long daysLeft(JsonObject order) throws SeasonServer.Failure {
        try {
            long paid = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(Orders.text(order, "payDate")).getTime();
            return server.catalogue.getAsJsonObject("storage").get("days").getAsLong() - (System.currentTimeMillis() - paid) / (24 * 3600 * 1000L);
        } catch (ParseException e) {
            throw new SeasonServer.Failure("订单数据有误");
        }
    }

    private Object storage(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        List<JsonObject> stored = stored(user);
        JsonArray orders = new JsonArray();
        double weight = 0;
        double volume = 0;
        long days = server.catalogue.getAsJsonObject("storage").get("days").getAsLong();
        for (JsonObject order : stored) {
            orders.add(unship(order));
            weight += Double.parseDouble(Orders.text(order, "totalWeight"));
            volume += Double.parseDouble(Orders.text(order, "totalVolume"));
            days = Math.min(days, daysLeft(order));
        }
        int sending = 0;
        for (JsonObject order : user.orders) {
            String status = Orders.text(order, "status");
            if (order.has("unshipOrderList") && ("3".equals(status) || "4".equals(status))) {
                sending++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shipingCount", sending);
        data.put("unshipCount", stored.size());
        data.put("maxStorageWeight", weight);
        data.put("maxStorageVolume", volume);
        data.put("maxStorageDay", days);
        data.put("unshipOrderList", orders);
        return data;
    }

    private Object mergeable(SeasonServer.Request r) throws SeasonServer.Failure {
        JsonArray orders = new JsonArray();
        for (JsonObject order : stored(server.accounts.user(r))) {
            orders.add(unship(order));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unshipOrderList", orders);
        return data;
    }

    /** A new sending of the chosen stored orders; it costs the storage fee for the days kept over time. */
    private Object sending(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        List<JsonObject> stored = stored(user);
        JsonArray parts = new JsonArray();
        double weight = 0;
        BigDecimal fee = BigDecimal.ZERO;
        BigDecimal feePerDay = Orders.amount(server.catalogue.getAsJsonObject("storage"), "feePerDay");
        for (JsonElement code : r.body.has("orderList") ? r.body.getAsJsonArray("orderList") : new JsonArray()) {
            JsonObject order = Orders.find(user.orders, code.getAsString());
            if (!stored.contains(order)) {
                throw new SeasonServer.Failure("订单" + code.getAsString() + "不在仓储中");
            }
            parts.add(unship(order));
            weight += Double.parseDouble(Orders.text(order, "totalWeight"));
            fee = fee.add(feePerDay.multiply(BigDecimal.valueOf(Math.max(0, -daysLeft(order)))));
        }
        if (parts.size() == 0) {
            throw new SeasonServer.Failure("请选择发货订单");
        }
        JsonObject sending = server.orders.create(user);
        sending.add("unshipOrderList", parts);
        sending.add("scratchList", parts);
        sending.addProperty("scratchCount", parts.size());
        sending.addProperty("express", server.catalogue.getAsJsonObject("express").get("name").getAsString());
        sending.addProperty("expressFee", server.orders.expressFee(weight));
        sending.addProperty("sumAmount", Cart.money(fee));
        sending.addProperty("payAmount", Cart.money(fee));
        sending.add("zxPay", new JsonArray());
        JsonObject address = server.addresses.defaultOf(user);
        JsonObject reply = sending.deepCopy();
        // CommitSelfSendRes reads the address as "AddressList", and always reads it
        reply.add("AddressList", address == null ? new JsonObject() : address);
        return reply;
    }
}
