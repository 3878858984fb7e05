// Part of the server replacement (see SeasonServer): the user's own data, Types 0410 (the profile in UserRes' shape),
// 0411 (name, support code, or the avatar as a multipart upload), 0412 (company information with a licence photo),
// 0413 (SMS code to the present number, or with that code to a new number), 0414 (change the number), 0415 (change
// the password), 0700 (a web token for the salesman page) and the page itself, GET /salesman?token=...
// Salesmen are the support persons of the catalogue: a user whose number is a support's number.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class Profile {

    private final SeasonServer server;
    private final SecureRandom random = new SecureRandom();
    /** What a user set here beyond Accounts.User: name, photo, cusClass, address, linkTel, licenseURL. */
    private final Map<Accounts.User, JsonObject> extras = new HashMap<>();
    private final Map<String, Accounts.User> webTokens = new HashMap<>();

    Profile(SeasonServer server) {
        this.server = server;
        server.handlers.put("0410", this::profile);
        server.handlers.put("0411", this::modify);
        server.handlers.put("0412", this::company);
        server.handlers.put("0413", this::telCode);
        server.handlers.put("0414", this::modifyTel);
        server.handlers.put("0415", this::modifyPassword);
        server.handlers.put("0700", this::webToken);
        server.pages.put("/salesman", exchange -> {
            String page;
            synchronized (server) {
                page = salesmanPage(String.valueOf(exchange.getRequestURI().getQuery()));
            }
            SeasonServer.html(exchange, page == null ? 404 : 200, page == null ? "" : page);
        });
    }

    private JsonObject extra(Accounts.User user) {
        return extras.computeIfAbsent(user, u -> new JsonObject());
    }

    private static String text(JsonObject object, String key, String otherwise) {
        return object != null && object.has(key) ? object.get(key).getAsString() : otherwise;
    }

    /** The catalogue's support person whose field key holds the value (a SupportCode, a cMobile), or null. */
    private JsonObject support(String key, String value) {
        for (JsonElement support : server.catalogue.getAsJsonArray("supports")) {
            if (support.getAsJsonObject().get(key).getAsString().equals(value)) {
                return support.getAsJsonObject();
            }
        }
        return null;
    }

    private String name(Accounts.User user) {
        String registered = user.cCusName == null || user.cCusName.isEmpty() ? user.cMobile : user.cCusName;
        return text(extras.get(user), "name", registered);
    }

    private Object profile(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        JsonObject extra = extra(user);
        if (user.licence != null && !extra.has("licenseURL")) {
            extra.addProperty("licenseURL", server.keepFile(user.licence));
        }
        int unread = 0;
        // the shop's notices count from the start, before the message centre first lists them
        for (JsonObject message : server.messages.of(user)) {
            if (!"1".equals(text(message, "hasRead", "0"))) {
                unread++;
            }
        }
        JsonObject support = support("SupportCode", String.valueOf(user.supportCode));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", name(user));
        data.put("mobile", user.cMobile);
        data.put("photo", text(extra, "photo", ""));
        data.put("unreadNotifyCount", String.valueOf(unread));
        data.put("cusClass", text(extra, "cusClass", user.type));
        data.put("isSalesman", support("cMobile", user.cMobile) != null ? "1" : "0");
        data.put("companyName", user.cCusName);
        data.put("companyLinkman", user.cLinkMan);
        data.put("address", text(extra, "address", ""));
        data.put("linkTel", text(extra, "linkTel", ""));
        data.put("licenseURL", text(extra, "licenseURL", ""));
        data.put("supportCode", support == null ? "" : user.supportCode);
        data.put("supportName", text(support, "cName", ""));
        data.put("supportNo", text(support, "cNo", ""));
        data.put("supportTel", text(support, "cMobile", ""));
        data.put("wechatID", user.wechatID);
        data.put("alipayID", user.alipayID);
        data.put("qqID", user.qqID);
        return data;
    }

    /** Either the avatar (a multipart upload) or the fields the request names: name, supportCode. */
    private Object modify(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        for (byte[] file : r.files.values()) {
            extra(user).addProperty("photo", server.keepFile(file));
        }
        if (r.body.has("supportCode")) {
            if (support("SupportCode", r.text("supportCode")) == null) {
                throw new SeasonServer.Failure("推荐码不存在");
            }
            user.supportCode = r.text("supportCode");
        }
        if (r.body.has("name")) {
            extra(user).addProperty("name", r.text("name"));
        }
        return null;
    }

    /** A personal user who hands in the company information becomes "03" (company, not yet checked). */
    private Object company(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        JsonObject extra = extra(user);
        for (byte[] file : r.files.values()) {
            user.licence = file;
            extra.addProperty("licenseURL", server.keepFile(file));
        }
        if (user.licence == null) {
            throw new SeasonServer.Failure("请上传营业执照");
        }
        user.cCusName = r.text("companyName");
        user.cLinkMan = r.text("companyLinkman");
        extra.addProperty("address", r.text("address"));
        extra.addProperty("linkTel", r.text("linkTel"));
        extra.addProperty("cusClass", "02".equals(user.type) ? "02" : "03");
        return null;
    }

    /** The code goes back in the reply as well, since no SMS can be sent here. */
    private Object sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        server.accounts.codes.put(mobile, code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cMobile", mobile);
        data.put("VerCode", code);
        return data;
    }

    private String newMobile(SeasonServer.Request r) throws SeasonServer.Failure {
        String mobile = r.text("cMobile");
        if (server.accounts.users.containsKey(mobile)) {
            throw new SeasonServer.Failure("该手机号已注册");
        }
        return mobile;
    }

    /** Without a number: a code to the user's present number; with a number and that code: a code to the new one. */
    private Object telCode(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        if (r.text("cMobile").isEmpty()) {
            return sendCode(user.cMobile);
        }
        String mobile = newMobile(r);
        server.accounts.checkCode(user.cMobile, r.text("VerCode"));
        return sendCode(mobile);
    }

    private Object modifyTel(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        String mobile = newMobile(r);
        server.accounts.checkCode(mobile, r.text("VerCode"));
        server.accounts.users.remove(user.cMobile);
        user.cMobile = mobile;
        server.accounts.users.put(mobile, user);
        return null;
    }

    private Object modifyPassword(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        if (!user.password.equals(r.text("oldPassword"))) {
            throw new SeasonServer.Failure("原密码错误");
        }
        user.password = r.text("newPassword");
        return null;
    }

    private Object webToken(SeasonServer.Request r) throws SeasonServer.Failure {
        Accounts.User user = server.accounts.user(r);
        if (support("cMobile", user.cMobile) == null) {
            throw new SeasonServer.Failure("您不是业务员");
        }
        String token = UUID.randomUUID().toString();
        webTokens.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Token", token);
        return data;
    }

    /** The salesman page for the web token in the query, or null (not found) for an unknown token. */
    private String salesmanPage(String query) {
        Accounts.User user = webTokens.get(query.replaceFirst("^(.*&)?token=", "").replaceFirst("&.*", ""));
        if (user == null) {
            return null;
        }
        return "<h1>业务员：" + name(user) + "</h1><p>" + user.cMobile + "</p>";
    }
}
