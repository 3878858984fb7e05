// Part of the server replacement (see SeasonServer): global purchase. Types 0501 (the regions of the watch or buy
// tab), 0502 and 0522 (a region's group buys and watch items, paged), 0503 and 0523 (their details), 0504 (a group-buy
// order to confirm, kept as a draft by its soCode), 0505 (commit the draft into the user's globalOrders, in the
// record shape Orders keeps, which order.global GlobalListRes.OrdersListBean reads) and 0524 (reserve a watch item: a record in the user's wishes in
// SeeWishRes.WishListBean's shape). Catalogue: catalogue-global.json's "regions", "groupBuys" and "watchItems"; a
// group buy of a catalogue SKU (cInvCode) takes its names, pictures and prices from it, its own fields over them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Abroad {

    private final SeasonServer server;
    /** The orders 0504 made, by soCode, until 0505 commits them. */
    private final Map<String, JsonObject> drafts = new HashMap<>();
    private int next = 1;

    Abroad(SeasonServer server) {
        this.server = server;
        server.abroad = this;
        server.handlers.put("0501", this::regions);
        server.handlers.put("0502", r -> list(r, "groupBuys", "gbList"));
        server.handlers.put("0522", r -> list(r, "watchItems", "gwList"));
        server.handlers.put("0503", r -> detail("gobalBuy", groupBuy(find("groupBuys", "gbCode", r.text("gbCode")))));
        server.handlers.put("0523", r -> detail("gobalWatch", withRegion(find("watchItems", "gwCode", r.text("gwCode")))));
        server.handlers.put("0504", this::draft);
        server.handlers.put("0505", this::commit);
        server.handlers.put("0524", this::reserve);
    }

    private JsonObject find(String key, String codeKey, String code) throws SeasonServer.Failure {
        for (JsonElement item : server.catalogue.getAsJsonArray(key)) {
            if (code.equals(item.getAsJsonObject().get(codeKey).getAsString())) {
                return item.getAsJsonObject();
            }
        }
        throw new SeasonServer.Failure("商品不存在");
    }

    private static String text(JsonObject object, String key) {
        return object.get(key).getAsString();
    }

    /** A group buy as BuyDataRes.GobalBuyBean (and GbListBean) shows it. */
    JsonObject groupBuy(JsonObject entry) throws SeasonServer.Failure {
        JsonObject sku = server.sku(text(entry, "cInvCode"));
        JsonObject product = server.productOfSku(text(entry, "cInvCode"));
        JsonObject item = new JsonObject();
        item.addProperty("gbName", text(sku, "cInvName"));
        item.addProperty("brand", text(product, "cPDBrand"));
        item.addProperty("describe", text(product, "cDescription"));
        item.addProperty("cInvStd", text(sku, "cInvStd"));
        item.addProperty("unit", text(sku, "cInvUnit"));
        item.addProperty("validity", text(product, "validity"));
        item.addProperty("iMarketPrice", text(sku, "iMarketPrice"));
        item.addProperty("cover", text(sku, "cThumPicture"));
        item.add("picturesList", product.get("lstDetail"));
        for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
            item.add(field.getKey(), field.getValue());
        }
        return withRegion(item);
    }

    /** The item with the name of its region added. */
    private JsonObject withRegion(JsonObject entry) throws SeasonServer.Failure {
        JsonObject item = entry.deepCopy();
        item.addProperty("regionName", text(find("regions", "regionCode", text(entry, "regionCode")), "regionName"));
        return item;
    }

    private static Map<String, Object> detail(String key, Object item) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, item);
        return data;
    }

    /** The regions that have watch items ("GlobalWatch") or group buys (any other globalType). */
    private Object regions(SeasonServer.Request r) {
        String key = "GlobalWatch".equals(r.text("globalType")) ? "watchItems" : "groupBuys";
        JsonArray regions = new JsonArray();
        for (JsonElement region : server.catalogue.getAsJsonArray("regions")) {
            for (JsonElement item : server.catalogue.getAsJsonArray(key)) {
                if (item.getAsJsonObject().get("regionCode").equals(region.getAsJsonObject().get("regionCode"))) {
                    regions.add(region);
                    break;
                }
            }
        }
        return detail("regionList", regions);
    }

    /** A region's items, paged: the app counts its pages from 0 (AbroadListActivity's index). */
    private Object list(SeasonServer.Request r, String key, String listKey) throws SeasonServer.Failure {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : server.catalogue.getAsJsonArray(key)) {
            if (r.text("regionCode").equals(text(item.getAsJsonObject(), "regionCode"))) {
                items.add("groupBuys".equals(key) ? groupBuy(item.getAsJsonObject()) : withRegion(item.getAsJsonObject()));
            }
        }
        int size = Integer.parseInt(r.text("iPageSize"));
        int from = Math.min(items.size(), Integer.parseInt(r.text("iPageIndex")) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", items.size());
        data.put(listKey, items.subList(from, Math.min(items.size(), from + size)));
        return data;
    }

    /** The quantity asked for, if it is a whole number from 1 to what the group buy has left. */
    private static int quantity(String text, JsonObject entry) throws SeasonServer.Failure {
        int quantity;
        try {
            quantity = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new SeasonServer.Failure("数量不正确");
        }
        if (quantity < 1) {
            throw new SeasonServer.Failure("数量不正确");
        }
        if (quantity > Integer.parseInt(text(entry, "total")) - Integer.parseInt(text(entry, "sold"))) {
            throw new SeasonServer.Failure("库存不足");
        }
        return quantity;
    }

    /** CommitOrdersActivity's data (CommitOrdersRes) for buying iQuantity of a group buy. */
    private Object draft(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        JsonObject entry = find("groupBuys", "gbCode", r.text("gbCode"));
        JsonObject item = groupBuy(entry);
        int quantity = quantity(r.text("iQuantity"), entry);
        String amount = Cart.money(new BigDecimal(text(entry, "iPrice")).multiply(BigDecimal.valueOf(quantity)));
        JsonObject order = new JsonObject();
        order.addProperty("soCode", String.format("GS%06d", next++));
        order.add("addressList", server.addresses.defaultOf(user));
        order.addProperty("cPicture", text(item, "cover"));
        order.addProperty("gbName", text(item, "gbName"));
        order.addProperty("iPrice", text(item, "iPrice"));
        order.addProperty("iQuantity", String.valueOf(quantity));
        order.addProperty("orgAmount", amount);
        order.addProperty("discountAmount", "0.00");
        order.addProperty("minusAmount", "0.00");
        order.addProperty("payAmount", amount);
        order.addProperty("express", text(item, "express"));
        order.addProperty("expressFee", text(item, "expressFee"));
        order.add("zxPay", new JsonArray());
        JsonObject draft = order.deepCopy();
        draft.addProperty("gbCode", text(entry, "gbCode"));
        draft.addProperty("cMobile", user.cMobile);
        drafts.put(text(order, "soCode"), draft);
        return order;
    }

    /** Commits a draft with the pay and receive ways chosen; it waits for payment in the user's globalOrders. */
    private Object commit(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        JsonObject draft = drafts.get(r.text("soCode"));
        if (draft == null || !user.cMobile.equals(text(draft, "cMobile"))) {
            throw new SeasonServer.Failure("订单不存在");
        }
        JsonObject address = server.addresses.defaultOf(user);
        for (JsonObject chosen : user.addresses) {
            if (text(chosen, "addrID").equals(r.text("addrID"))) {
                address = chosen;
            }
        }
        if (address == null) {
            throw new SeasonServer.Failure("请选择收货地址");
        }
        JsonObject entry = find("groupBuys", "gbCode", text(draft, "gbCode"));
        int quantity = quantity(text(draft, "iQuantity"), entry);
        BigDecimal amount = new BigDecimal(text(draft, "payAmount"));
        if ("代发".equals(r.text("receiveWay"))) {
            amount = amount.add(new BigDecimal(text(draft, "expressFee")));
        }
        entry.addProperty("sold", String.valueOf(Integer.parseInt(text(entry, "sold")) + quantity));
        entry.addProperty("count", String.valueOf(Integer.parseInt(text(entry, "count")) + 1));
        // the order record as Orders keeps it: the detail's fields, which the list's fields are part of
        JsonObject order = draft.deepCopy();
        order.remove("cMobile");
        order.addProperty("status", "2");
        order.addProperty("payWay", r.text("payWay"));
        order.addProperty("receiveWay", r.text("receiveWay"));
        order.addProperty("payAmount", Cart.money(amount));
        Orders.invoice(user, order, r);
        order.addProperty("expressCode", "");
        order.add("addressList", address);
        order.addProperty("gbStatus", text(entry, "status"));
        order.addProperty("total", text(entry, "total"));
        order.addProperty("sold", text(entry, "sold"));
        order.addProperty("inputDate", Orders.date(System.currentTimeMillis()));
        order.addProperty("expiredDate", Orders.date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        user.globalOrders.add(0, order);
        drafts.remove(r.text("soCode"));
        return null;
    }

    /** A cancelled group-buy order gives its quantity and its supporter back to the group buy. */
    void cancelled(JsonObject order) throws SeasonServer.Failure {
        JsonObject entry = find("groupBuys", "gbCode", text(order, "gbCode"));
        entry.addProperty("sold", String.valueOf(Integer.parseInt(text(entry, "sold")) - Integer.parseInt(text(order, "iQuantity"))));
        entry.addProperty("count", String.valueOf(Integer.parseInt(text(entry, "count")) - 1));
    }

    /** Reserves a watch item once per user. */
    private Object reserve(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        JsonObject item = find("watchItems", "gwCode", r.text("gwCode"));
        for (JsonObject wish : user.wishes) {
            if (wish.has("gwCode") && text(wish, "gwCode").equals(r.text("gwCode"))) {
                throw new SeasonServer.Failure("该商品已提交过心愿");
            }
        }
        JsonObject wish = new JsonObject();
        wish.addProperty("wishID", "GW" + next++);
        wish.addProperty("gwCode", text(item, "gwCode"));
        wish.addProperty("gwName", text(item, "gwName"));
        user.wishes.add(0, wish);
        return null;
    }
}
