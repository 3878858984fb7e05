// Part of the server replacement (see SeasonServer): after-sale service, Types 0451 (apply for one order), 0452 (the
// applications, paged, newest first) and 0453 (one application). A record holds what CSListRes.AftersalesListBean and
// CSDetailRes.AftersalesBean read: aftersalesID, soCode, status, description, linkMan, mobile and inventoryList (the
// order's lines). An order takes one application, after which its record says hasaftersale.
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AfterSales {

    private final SeasonServer server;
    private int next = 1;

    AfterSales(SeasonServer server) {
        this.server = server;
        server.handlers.put("0451", this::apply);
        server.handlers.put("0452", this::list);
        server.handlers.put("0453", this::detail);
    }

    private Object apply(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        JsonObject order = Orders.find(user.orders, r.text("soCode"));
        if ("true".equals(Orders.text(order, "hasaftersale"))) {
            throw new SeasonServer.Failure("该订单已申请售后");
        }
        JsonObject record = new JsonObject();
        record.addProperty("aftersalesID", "AS" + String.format("%04d", next++));
        record.addProperty("soCode", r.text("soCode"));
        record.addProperty("status", "处理中");
        record.addProperty("description", r.text("description"));
        record.addProperty("linkMan", r.text("linkman"));
        record.addProperty("mobile", r.text("mobile"));
        record.add("inventoryList", order.get("inventoryList").deepCopy());
        user.afterSales.add(0, record);
        order.addProperty("hasaftersale", true);
        return null;
    }

    private Object list(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> records = server.accounts.user(r).afterSales;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", records.size());
        data.put("aftersalesList", SeasonServer.page(records, r));
        return data;
    }

    private Object detail(SeasonServer.Request r) throws SeasonServer.Failure {
        JsonObject record = SeasonServer.find(server.accounts.user(r).afterSales, "aftersalesID", r.text("aftersalesID"));
        if (record == null) {
            throw new SeasonServer.Failure("售后申请不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("aftersales", record);
        return data;
    }
}
