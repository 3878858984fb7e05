// Part of the server replacement (see SeasonServer): the delivery addresses, Types 0401 (list), 0402 (add),
// 0403 (edit), 0404 (delete) and 0405 (make default). A record is AddressRes.AddressListBean's JSON: addrID, linkman,
// mobile, province, city, district, address and "default" ("1" for the default address, else "0").
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores each user's delivery addresses as JSON records in that user's address list and serves
 * them to the app. The constructor registers this object on the server so other parts, such as
 * global purchase, can call defaultOf. Each handler first resolves the requesting user through the
 * accounts. Adding, deleting and making an address default keep to one rule: a non-empty list has
 * exactly one address with "default" set to "1".
 */
class Addresses {

    private final SeasonServer server;
    /**
     * A single counter across all users, so addrIDs run A1, A2 and so on, and an ID is never
     * reused after a delete.
     */
    private int next = 1;

    Addresses(SeasonServer server) {
        this.server = server;
        server.addresses = this;
        server.handlers.put("0401", this::list);
        server.handlers.put("0402", this::add);
        server.handlers.put("0403", this::edit);
        server.handlers.put("0404", this::delete);
        server.handlers.put("0405", this::makeDefault);
    }

    /** The user's default address, or null when there is none. */
    JsonObject defaultOf(Accounts.User user) {
        // Returns the first match, and reads "default" from every record it passes, which the add
        // handler always sets.
        for (JsonObject address : user.addresses) {
            if ("1".equals(address.get("default").getAsString())) {
                return address;
            }
        }
        return null;
    }

    private Object list(SeasonServer.Request r) throws SeasonServer.Failure {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("addressList", server.accounts.user(r).addresses);
        return data;
    }

    private void fill(JsonObject address, SeasonServer.Request r) {
        // Editing overwrites all six fields from the request but leaves addrID and "default"
        // untouched, so an edited default address stays the default.
        for (String key : new String[]{"linkman", "mobile", "province", "city", "district", "address"}) {
            address.addProperty(key, r.text(key));
        }
    }

    private Object add(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> addresses = server.accounts.user(r).addresses;
        JsonObject address = new JsonObject();
        address.addProperty("addrID", "A" + next++);
        fill(address, r);
        // the first address becomes the default one
        address.addProperty("default", addresses.isEmpty() ? "1" : "0");
        addresses.add(address);
        return null;
    }

    private JsonObject find(SeasonServer.Request r) throws SeasonServer.Failure {
        for (JsonObject address : server.accounts.user(r).addresses) {
            // Only the current user's list is searched, so another user's addrID fails here as not
            // found.
            if (address.get("addrID").getAsString().equals(r.text("addrID"))) {
                return address;
            }
        }
        throw new SeasonServer.Failure("地址不存在");
    }

    private Object edit(SeasonServer.Request r) throws SeasonServer.Failure {
        fill(find(r), r);
        return null;
    }

    private Object delete(SeasonServer.Request r) throws SeasonServer.Failure {
        JsonObject address = find(r);
        List<JsonObject> addresses = server.accounts.user(r).addresses;
        addresses.remove(address);
        // Deleting default A1 from [A1, A2, A3] makes A2 the default; deleting the only address
        // leaves none, and defaultOf then gives null.
        if ("1".equals(address.get("default").getAsString()) && !addresses.isEmpty()) {
            addresses.get(0).addProperty("default", "1");
        }
        return null;
    }

    private Object makeDefault(SeasonServer.Request r) throws SeasonServer.Failure {
        JsonObject chosen = find(r);
        for (JsonObject address : server.accounts.user(r).addresses) {
            // Compares by identity with the record find returned, so exactly one record is set to
            // "1".
            address.addProperty("default", address == chosen ? "1" : "0");
        }
        return null;
    }
}
