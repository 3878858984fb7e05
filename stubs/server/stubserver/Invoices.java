// Part of the server replacement (see SeasonServer): the invoice details, Types 0406 (list), 0407 (add), 0408 (edit)
// and 0409 (delete). A record is TicketRes.InvoiceListBean's JSON: invoiceID, title, taxID, address, mobile,
// bankName, bankNo and email.
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Invoices {

    private final SeasonServer server;
    private int next = 1;

    Invoices(SeasonServer server) {
        this.server = server;
        server.handlers.put("0406", this::list);
        server.handlers.put("0407", this::add);
        server.handlers.put("0408", this::change);
        server.handlers.put("0409", this::change);
    }

    private Object list(SeasonServer.Request r) throws SeasonServer.Failure {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("invoiceList", server.accounts.user(r).invoices);
        return data;
    }

    private static void fill(JsonObject invoice, SeasonServer.Request r) {
        for (String key : new String[]{"title", "taxID", "address", "mobile", "bankName", "bankNo", "email"}) {
            invoice.addProperty(key, r.text(key));
        }
    }

    private Object add(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> invoices = server.accounts.user(r).invoices;
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceID", "I" + next++);
        fill(invoice, r);
        invoices.add(invoice);
        return null;
    }

    /** 0408 edits the record the invoiceID names, 0409 deletes it. */
    private Object change(SeasonServer.Request r) throws SeasonServer.Failure {
        List<JsonObject> invoices = server.accounts.user(r).invoices;
        for (JsonObject invoice : invoices) {
            if (invoice.get("invoiceID").getAsString().equals(r.text("invoiceID"))) {
                if ("0409".equals(r.type)) {
                    invoices.remove(invoice);
                } else {
                    fill(invoice, r);
                }
                return null;
            }
        }
        throw new SeasonServer.Failure("发票信息不存在");
    }
}
