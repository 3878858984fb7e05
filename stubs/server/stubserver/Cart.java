// Part of the server replacement (see SeasonServer): the shopping cart, Types 0211 (list, paged), 0212 (add),
// 0213 (change a quantity) and 0214 (delete the lines of comma-joined codes). A cart record is {cInvCode, iQuantity};
// the list fills in the rest from the catalogue.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Cart {

    private final SeasonServer server;

    Cart(SeasonServer server) {
        this.server = server;
        server.cart = this;
        server.handlers.put("0211", this::list);
        server.handlers.put("0212", this::add);
        server.handlers.put("0213", this::modify);
        server.handlers.put("0214", this::delete);
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A cart line as ShoppingCarRes.ShoppingCartBean shows it. */
    JsonObject line(JsonObject record) {
        JsonObject sku = server.sku(record.get("cInvCode").getAsString());
        JsonObject line = new JsonObject();
        int quantity = record.get("iQuantity").getAsInt();
        BigDecimal price = new BigDecimal(sku.get("iPrice").getAsString());
        line.addProperty("cInvCode", sku.get("cInvCode").getAsString());
        line.addProperty("cInvName", sku.get("cInvName").getAsString());
        line.addProperty("iMarketPrice", sku.get("iMarketPrice").getAsString());
        line.addProperty("iPrice", sku.get("iPrice").getAsString());
        line.addProperty("cThumPicture", sku.get("cThumPicture").getAsString());
        line.addProperty("iQuantity", String.valueOf(quantity));
        line.add("cAttrs", sku.get("cAttrs"));
        line.addProperty("iMinus", "0.00");
        line.addProperty("iTotal", money(price.multiply(BigDecimal.valueOf(quantity))));
        line.addProperty("iDiscount", sku.get("iPrice").getAsString());
        line.addProperty("iOrgPrice", sku.get("iPrice").getAsString());
        line.add("promotionList", sku.get("promotionList"));
        return line;
    }

    private Object list(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> cart = server.accounts.user(r).cart;
        JsonArray lines = new JsonArray();
        for (JsonObject record : SeasonServer.page(cart, r)) {
            lines.add(line(record));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", cart.size());
        data.put("shoppingCart", lines);
        data.put("salesMinus", new JsonArray());
        return data;
    }

    private int quantity(SeasonServer.Request r) throws SeasonServer.Failure {
        try {
            int quantity = Integer.parseInt(r.text("iQuantity"));
            if (quantity > 0) {
                return quantity;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new SeasonServer.Failure("数量不正确");
    }

    private Object add(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> cart = server.accounts.user(r).cart;
        String code = r.text("cInvCode");
        if (server.sku(code) == null) {
            throw new SeasonServer.Failure("商品不存在");
        }
        int quantity = quantity(r);
        JsonObject record = SeasonServer.find(cart, "cInvCode", code);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("cInvCode", code);
            record.addProperty("iQuantity", 0);
            cart.add(0, record);
        }
        record.addProperty("iQuantity", record.get("iQuantity").getAsInt() + quantity);
        return null;
    }

    private Object modify(SeasonServer.Request r) throws SeasonServer.Failure {
        JsonObject record = SeasonServer.find(server.accounts.user(r).cart, "cInvCode", r.text("cInvCode"));
        if (record == null) {
            throw new SeasonServer.Failure("购物车中没有该商品");
        }
        record.addProperty("iQuantity", quantity(r));
        return null;
    }

    private Object delete(SeasonServer.Request r) throws SeasonServer.Failure {
        List<String> codes = Arrays.asList(r.text("cInvCode").split(","));
        server.accounts.user(r).cart.removeIf(record -> codes.contains(record.get("cInvCode").getAsString()));
        return null;
    }
}
