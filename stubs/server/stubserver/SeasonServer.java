// Stand-in for the app's server (which cannot be had here): a small HTTP server on 127.0.0.1 that takes the
// app's POST of "Type" and "cPutText" (as a form or as multipart), keeps its state in memory, reads its catalogue
// from the stubs/server/catalogue*.json files and answers every Type with a BaseRes JSON envelope computed from that state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.DirectoryStream;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SeasonServer {

    public static final String OK = "0000";
    public static final String FAIL = "0001";

    /** One handler per Type code: it reads the request and the state, and returns the reply's data. */
    public interface Handler {
        Object handle(Request request) throws Failure;
    }

    /** A reply with a failure code and message. */
    public static class Failure extends Exception {
        final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }

        public Failure(String message) {
            this(FAIL, message);
        }
    }

    /** One request: its Type, the cPutText JSON, the uploaded files and the user its token names. */
    public static class Request {
        public final String type;
        public final JsonObject body;
        public final Map<String, byte[]> files;
        public final String token;

        Request(String type, JsonObject body, Map<String, byte[]> files, String token) {
            this.type = type;
            this.body = body;
            this.files = files;
            this.token = token;
        }

        public String text(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
        }
    }

    final Gson gson = new Gson();
    final JsonObject catalogue;
    final Map<String, Handler> handlers = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Web pages an area serves under its own path (the pay page), by path prefix. */
    final Map<String, HttpHandler> pages = new HashMap<>();
    Accounts accounts;
    Cart cart;
    Addresses addresses;
    Messages messages;
    Abroad abroad;
    Orders orders;
    private final HttpServer http;

    public SeasonServer(int port) throws IOException {
        catalogue = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(System.getProperty("stubs.dir", "stubs"), "server"), "catalogue*.json")) {
            for (Path file : files) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                        catalogue.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        new Accounts(this);
        new Goods(this);
        new Cart(this);
        new Addresses(this);
        new Messages(this);
        new Wishes(this);
        new Abroad(this);
        new Profile(this);
        new Invoices(this);
        new Home(this);
        new Orders(this);
        new Payments(this);
        new SelfSend(this);
        new AfterSales(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        pages.forEach(http::createContext);
        http.start();
    }

    /** The address the app's setting must point at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The page of the list that the request's iPageIndex (from 0, as the app counts) and iPageSize ask for. */
    public static <T> List<T> page(List<T> list, Request r) {
        int size = r.text("iPageSize").isEmpty() ? list.size() : Integer.parseInt(r.text("iPageSize"));
        int index = r.text("iPageIndex").isEmpty() ? 0 : Integer.parseInt(r.text("iPageIndex"));
        int from = Math.min(list.size(), Math.max(0, index * size));
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** The record of the list whose field key has the given value, or null. */
    static JsonObject find(List<JsonObject> records, String key, String value) {
        for (JsonObject record : records) {
            if (record.get(key).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** The product of the catalogue with the given code, or null. */
    public JsonObject product(String cPDCode) {
        for (JsonElement product : catalogue.getAsJsonArray("goods")) {
            if (cPDCode.equals(product.getAsJsonObject().get("cPDCode").getAsString())) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** The SKU with the given inventory code, or null. */
    public JsonObject sku(String cInvCode) {
        for (JsonElement product : catalogue.getAsJsonArray("goods")) {
            for (JsonElement sku : product.getAsJsonObject().getAsJsonArray("SKU")) {
                if (cInvCode.equals(sku.getAsJsonObject().get("cInvCode").getAsString())) {
                    return sku.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The product that holds the SKU with the given inventory code, or null. */
    public JsonObject productOfSku(String cInvCode) {
        for (JsonElement product : catalogue.getAsJsonArray("goods")) {
            for (JsonElement sku : product.getAsJsonObject().getAsJsonArray("SKU")) {
                if (cInvCode.equals(sku.getAsJsonObject().get("cInvCode").getAsString())) {
                    return product.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Keeps an uploaded file and gives the address it is served at. */
    public String keepFile(byte[] content) {
        String name = "f" + files.size() + ".jpg";
        files.put(name, content);
        return "/files/" + name;
    }

    /** Answers a web page of the given status. */
    static void html(HttpExchange exchange, int code, String body) throws IOException {
        byte[] out = ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET answers the catalogue's pictures (stubs/server/images) and the uploaded files. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out = null;
        if (path.startsWith("/images/")) {
            Path file = Paths.get(System.getProperty("stubs.dir", "stubs"), "server", "images", Paths.get(path).getFileName().toString());
            out = Files.exists(file) ? Files.readAllBytes(file) : null;
        } else if (path.startsWith("/files/")) {
            out = files.get(path.substring(7));
        }
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            serveFile(exchange);
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Request request = parse(exchange);
            Handler handler = handlers.get(request.type);
            if (handler == null) {
                throw new Failure("不支持的请求类型 " + request.type);
            }
            Object data;
            synchronized (this) {
                data = handler.handle(request);
            }
            reply.put("code", OK);
            reply.put("message", "success");
            reply.put("data", data == null ? new LinkedHashMap<>() : data);
        } catch (Failure failure) {
            reply.put("code", failure.code);
            reply.put("message", failure.getMessage());
        }
        // the catalogue names its pictures, files and pages by path; the app gets whole addresses
        String json = gson.toJson(reply).replace("\"/images/", "\"" + url() + "images/").replace("\"/files/", "\"" + url() + "files/")
                .replace("\"/Seckill", "\"" + url() + "Seckill");
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Request parse(HttpExchange exchange) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        if (contentType.startsWith("multipart/")) {
            readMultipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9), fields, files);
        } else {
            for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String text = fields.get("cPutText");
        JsonObject body = text == null || text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        String token = exchange.getRequestHeaders().getFirst("token");
        return new Request(fields.get("Type"), body, files, token == null ? "" : token);
    }

    private static void readMultipart(byte[] raw, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.put(name + "/" + fileName, bytes);
            } else if (name != null) {
                fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server on the port given (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        SeasonServer server = new SeasonServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server replacement at " + server.url());
    }
}
