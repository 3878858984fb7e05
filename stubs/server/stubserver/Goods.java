// Part of the server replacement (see SeasonServer): the goods detail and the favourites, Types 0201 (a product by
// its code or one of its SKU codes, with "collected" for the logged-in user), 0206 (favourites, paged), 0207 and 0208
// (favourite, unfavourite) and 0215 (notify on arrival of an SKU). A favourite record is
// CollectRes.CollectionListBean's JSON: cPDCode, cPDName, cThumPicture.
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Goods {

    private final SeasonServer server;
    /** The SKU codes each user asked to hear about when they are in stock again. */
    final Map<Accounts.User, Set<String>> notices = new HashMap<>();

    Goods(SeasonServer server) {
        this.server = server;
        server.handlers.put("0201", this::detail);
        server.handlers.put("0206", this::favourites);
        server.handlers.put("0207", this::favourite);
        server.handlers.put("0208", this::unfavourite);
        server.handlers.put("0215", this::notice);
    }

    /** The cart opens the detail with a SKU code, the other screens with the product code. */
    private Object detail(SeasonServer.Request r) throws SeasonServer.Failure {
        String code = r.text("cCode");
        JsonObject product = server.product(code) != null ? server.product(code) : server.productOfSku(code);
        if (product == null) {
            throw new SeasonServer.Failure("商品不存在");
        }
        JsonObject goods = product.deepCopy();
        Accounts.User user = server.accounts.tokens.get(r.token);
        boolean collected = user != null && SeasonServer.find(user.favourites, "cPDCode", product.get("cPDCode").getAsString()) != null;
        goods.addProperty("collected", collected ? "1" : "0");
        return goods;
    }

    private Object favourites(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> favourites = server.accounts.user(r).favourites;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", favourites.size());
        data.put("collectionList", SeasonServer.page(favourites, r));
        return data;
    }

    private Object favourite(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> favourites = server.accounts.user(r).favourites;
        JsonObject product = server.product(r.text("cPDCode"));
        if (product == null) {
            throw new SeasonServer.Failure("商品不存在");
        }
        if (SeasonServer.find(favourites, "cPDCode", r.text("cPDCode")) != null) {
            return null;
        }
        JsonObject record = new JsonObject();
        record.addProperty("cPDCode", product.get("cPDCode").getAsString());
        record.addProperty("cPDName", product.get("cPDName").getAsString());
        record.addProperty("cThumPicture", product.getAsJsonArray("Pictures").get(0).getAsString());
        favourites.add(0, record);
        return null;
    }

    private Object unfavourite(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> favourites = server.accounts.user(r).favourites;
        favourites.remove(SeasonServer.find(favourites, "cPDCode", r.text("cPDCode")));
        return null;
    }

    private Object notice(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        JsonObject sku = server.sku(r.text("cInvCode"));
        if (sku == null) {
            throw new SeasonServer.Failure("商品不存在");
        }
        notices.computeIfAbsent(user, u -> new HashSet<>()).add(sku.get("cInvCode").getAsString());
        return null;
    }
}
