// Part of the server replacement (see SeasonServer): the message centre, Type 0431 (paged). A message is
// MessageRes.NotifyListBean's JSON: notifyID, cInvCode, cMessage, hasRead ("0"/"1") and date. The shop's notices
// (catalogue "notices": a title about a SKU) reach every user's messages the first time they are read; a message
// counts as read once it has been listed.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Messages {

    private final SeasonServer server;

    Messages(SeasonServer server) {
        this.server = server;
        server.messages = this;
        server.handlers.put("0431", this::list);
    }

    /** The user's messages, after handing over the notices the user has not had yet. */
    List<JsonObject> of(Accounts.User user) {
        for (JsonElement element : server.catalogue.getAsJsonArray("notices")) {
            JsonObject notice = element.getAsJsonObject();
            String id = notice.get("notifyID").getAsString();
            if (user.messages.stream().noneMatch(m -> m.get("notifyID").getAsString().equals(id))) {
                String cInvCode = notice.get("cInvCode").getAsString();
                JsonObject message = new JsonObject();
                message.addProperty("notifyID", id);
                message.addProperty("cInvCode", cInvCode);
                message.addProperty("cMessage", notice.get("title").getAsString() + "：" + server.sku(cInvCode).get("cInvName").getAsString());
                message.addProperty("hasRead", "0");
                message.addProperty("date", notice.get("date").getAsString());
                user.messages.add(message);
            }
        }
        return user.messages;
    }

    private Object list(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> messages = of(server.accounts.user(r));
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject message : SeasonServer.page(messages, r)) {
            page.add(message.deepCopy());
            message.addProperty("hasRead", "1");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", messages.size());
        data.put("notifyList", page);
        return data;
    }
}
