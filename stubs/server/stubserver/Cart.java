// Part of the server replacement (see SeasonServer): the shopping cart, Types 0211 (list, paged), 0212 (add),
// 0213 (change a quantity) and 0214 (delete the lines of comma-joined codes). A cart record is {cInvCode, iQuantity};
// the list fills in the rest from the catalogue. A line takes off the best of its SKU's promotions ("满500减50") that it
// reaches; the lines together take off the best whole-order offer (catalogue-home.json's "excellence") that their
// total after those reaches; salesMinus lists both kinds as [type, name, amount].
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Cart {

    private static final Pattern FULL_MINUS = Pattern.compile("满(\\d+)减(\\d+)");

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

    /** The SKU's promotions as [type, name, full, minus]; one that names no "满X减Y" takes nothing off. */
    private static List<String[]> promotions(JsonObject sku) {
        List<String[]> offers = new ArrayList<>();
        for (JsonElement promotion : sku.getAsJsonArray("promotionList")) {
            String name = promotion.getAsJsonArray().get(1).getAsString();
            Matcher matcher = FULL_MINUS.matcher(name);
            if (matcher.find()) {
                offers.add(new String[]{promotion.getAsJsonArray().get(0).getAsString(), name, matcher.group(1), matcher.group(2)});
            }
        }
        return offers;
    }

    /** The catalogue's whole-order offers as [type, name, full, minus]. */
    private List<String[]> offers() {
        List<String[]> offers = new ArrayList<>();
        for (JsonElement element : server.catalogue.getAsJsonObject("home").getAsJsonArray("excellence")) {
            JsonObject offer = element.getAsJsonObject();
            offers.add(new String[]{offer.get("cType").getAsString(), offer.get("cName").getAsString(),
                    offer.get("iFull").getAsString(), offer.get("iMinus").getAsString()});
        }
        return offers;
    }

    /** Of the offers that the amount reaches, the one that takes most off, as [type, name, amount]; or null. */
    private static JsonArray best(List<String[]> offers, BigDecimal amount) {
        JsonArray best = null;
        for (String[] offer : offers) {
            BigDecimal minus = new BigDecimal(offer[3]);
            if (amount.compareTo(new BigDecimal(offer[2])) >= 0 && minus.signum() > 0
                    && (best == null || minus.compareTo(new BigDecimal(best.get(2).getAsString())) > 0)) {
                best = new JsonArray();
                best.add(offer[0]);
                best.add(offer[1]);
                best.add(money(minus));
            }
        }
        return best;
    }

    /** What the priced lines take off, each as [type, name, amount]: their promotions, then the best whole-order offer. */
    JsonArray reductions(List<JsonObject> lines) {
        JsonArray reductions = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : lines) {
            BigDecimal net = new BigDecimal(line.get("iTotal").getAsString());
            JsonArray promotion = best(promotions(server.sku(line.get("cInvCode").getAsString())),
                    net.add(new BigDecimal(line.get("iMinus").getAsString())));
            if (promotion != null) {
                reductions.add(promotion);
            }
            total = total.add(net);
        }
        JsonArray offer = best(offers(), total);
        if (offer != null) {
            reductions.add(offer);
        }
        return reductions;
    }

    /** The sum of the reductions' amounts. */
    static BigDecimal minus(JsonArray reductions) {
        BigDecimal minus = BigDecimal.ZERO;
        for (JsonElement reduction : reductions) {
            minus = minus.add(new BigDecimal(reduction.getAsJsonArray().get(2).getAsString()));
        }
        return minus;
    }

    /** A cart line as ShoppingCarRes.ShoppingCartBean shows it: iTotal is the quantity at the price, less iMinus. */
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
        BigDecimal total = price.multiply(BigDecimal.valueOf(quantity));
        JsonArray promotion = best(promotions(sku), total);
        BigDecimal minus = promotion == null ? BigDecimal.ZERO : new BigDecimal(promotion.get(2).getAsString());
        line.addProperty("iMinus", money(minus));
        line.addProperty("iTotal", money(total.subtract(minus)));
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
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject record : cart) {
            all.add(line(record));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", cart.size());
        data.put("shoppingCart", lines);
        data.put("salesMinus", reductions(all));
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
