// Part of the server replacement (see SeasonServer): the wishes, Types 0443 (a new wish with photos, multipart),
// 0441 (my wishes), 0442 (one wish) and 0525 (the watch wishes). A wish record is WishDetailRes.WishBean's JSON with
// its wishID: name, country, brand, taste, remark, linkman, linktel and pictureData (the uploaded photos' addresses).
// A watch wish (a reservation of a global watch item) is SeeWishRes.WishListBean's JSON: wishID, gwCode, gwName.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Wishes {

    private final SeasonServer server;
    private int next = 1;

    Wishes(SeasonServer server) {
        this.server = server;
        server.handlers.put("0441", r -> list(r, false, "wishID", "name"));
        server.handlers.put("0525", r -> list(r, true, "wishID", "gwCode", "gwName"));
        server.handlers.put("0442", this::detail);
        server.handlers.put("0443", this::commit);
    }

    private Object list(SeasonServer.Request r, boolean watch, String... keys) throws SeasonServer.Failure {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject wish : server.accounts.user(r).wishes) {
            if (wish.has("gwCode") == watch) {
                JsonObject line = new JsonObject();
                for (String key : keys) {
                    line.add(key, wish.get(key));
                }
                lines.add(line);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", lines.size());
        data.put("wishList", lines);
        return data;
    }

    private Object detail(SeasonServer.Request r) throws SeasonServer.Failure {
        for (JsonObject wish : server.accounts.user(r).wishes) {
            if (wish.get("wishID").getAsString().equals(r.text("wishID"))) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("wish", wish);
                return data;
            }
        }
        throw new SeasonServer.Failure("心愿不存在");
    }

    private Object commit(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> wishes = server.accounts.user(r).wishes;
        JsonObject wish = new JsonObject();
        wish.addProperty("wishID", "W" + next++);
        for (String key : new String[]{"name", "country", "brand", "taste", "remark", "linkman", "linktel"}) {
            wish.addProperty(key, r.text(key));
        }
        JsonArray pictures = new JsonArray();
        for (byte[] photo : new TreeMap<>(r.files).values()) {
            pictures.add(server.keepFile(photo));
        }
        wish.add("pictureData", pictures);
        wishes.add(wish);
        return null;
    }
}
