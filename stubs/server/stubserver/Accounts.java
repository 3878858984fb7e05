// Part of the server replacement (see SeasonServer): the account Types 0101-0112 — SMS codes, registration,
// login by password or code with the identity check (0210), forgotten passwords, third-party login and binding.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps accounts in three maps: users by mobile number, tokens mapped to the user they log in, and
 * codes holding the last code sent to each number. The constructor puts each handler into the
 * server's table by Type, so it must run before those Types are served. Registration, login and
 * the forgotten-password check each end in session, which adds a fresh token and removes none, so
 * one user can hold several. user resolves a request's token and fails with 0002 when the token is
 * unknown. checkCode consumes a matching code, so each code passes once, and it always rejects an
 * empty code.
 */
class Accounts {

    static class User {
        String cMobile;
        String password;
        String type;
        String cCusName;
        String cLinkMan;
        String supportCode;
        String wechatID = "";
        String qqID = "";
        String alipayID = "";
        byte[] licence;
        /** The user's own records, each a JSON object in the shape of the app's bean that shows it. */
        final List<JsonObject> cart = new ArrayList<>();
        final List<JsonObject> favourites = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> invoices = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> globalOrders = new ArrayList<>();
        final List<JsonObject> afterSales = new ArrayList<>();
        final List<JsonObject> wishes = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
    }

    private final SeasonServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();

    Accounts(SeasonServer server) {
        this.server = server;
        server.accounts = this;
        server.handlers.put("0101", r -> sendCode(r, false));
        server.handlers.put("0103", r -> sendCode(r, false));
        server.handlers.put("0105", r -> sendCode(r, true));
        server.handlers.put("0107", r -> sendCode(r, true));
        server.handlers.put("0102", r -> register(r, "01"));
        server.handlers.put("0104", r -> register(r, "02"));
        server.handlers.put("0106", this::login);
        server.handlers.put("0108", this::checkForgotten);
        server.handlers.put("0109", this::resetPassword);
        server.handlers.put("0110", this::thirdLogin);
        server.handlers.put("0111", this::bindThird);
        server.handlers.put("0112", this::unbindThird);
    }

    /** The user the request's token names. */
    User user(SeasonServer.Request r) throws SeasonServer.Failure {
        User user = tokens.get(r.token);
        if (user == null) {
            throw new SeasonServer.Failure("0002", "请先登录");
        }
        return user;
    }

    /** The code goes back in the reply as well, since no SMS can be sent here. */
    private Object sendCode(SeasonServer.Request r, boolean registered) throws SeasonServer.Failure {
        String mobile = r.text("cMobile");
        if (registered != users.containsKey(mobile)) {
            throw new SeasonServer.Failure(registered ? "该手机号未注册" : "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cMobile", mobile);
        data.put("VerCode", code);
        return data;
    }

    void checkCode(String mobile, String code) throws SeasonServer.Failure {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) {
            throw new SeasonServer.Failure("验证码错误");
        }
        codes.remove(mobile);
    }

    private Object register(SeasonServer.Request r, String type) throws SeasonServer.Failure {
        String mobile = r.text("cMobile");
        if (users.containsKey(mobile)) {
            throw new SeasonServer.Failure("该手机号已注册");
        }
        if ("02".equals(type) && r.files.isEmpty()) {
            throw new SeasonServer.Failure("请上传营业执照");
        }
        checkCode(mobile, r.text("VerCode"));
        String supportCode = r.text("SupportCode");
        if (!supportCode.isEmpty() && !hasSupport(supportCode)) {
            throw new SeasonServer.Failure("推荐码不存在");
        }
        User user = new User();
        user.cMobile = mobile;
        user.password = r.text("Password");
        user.type = type;
        user.cCusName = r.text("cCusName");
        user.cLinkMan = r.text("cLinkMan");
        user.supportCode = supportCode;
        user.wechatID = r.text("wechatID");
        user.qqID = r.text("qqID");
        user.alipayID = r.text("alipayID");
        for (byte[] file : r.files.values()) {
            user.licence = file;
        }
        users.put(mobile, user);
        return session(user);
    }

    private boolean hasSupport(String code) {
        for (JsonElement support : server.catalogue.getAsJsonArray("supports")) {
            if (code.equals(support.getAsJsonObject().get("SupportCode").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private Object login(SeasonServer.Request r) throws SeasonServer.Failure {
        User user = users.get(r.text("cMobile"));
        if (user == null) {
            throw new SeasonServer.Failure("该手机号未注册");
        }
        if (!r.text("VerCode").isEmpty()) {
            checkCode(user.cMobile, r.text("VerCode"));
        } else if (!user.password.equals(r.text("Password"))) {
            throw new SeasonServer.Failure("密码错误");
        }
        if (!user.type.equals(r.text("logintype"))) {
            throw new SeasonServer.Failure("0210", "01".equals(user.type) ? "该账号是个人用户" : "该账号是企业用户");
        }
        return session(user);
    }

    private Object checkForgotten(SeasonServer.Request r) throws SeasonServer.Failure {
        User user = users.get(r.text("cMobile"));
        if (user == null) {
            throw new SeasonServer.Failure("该手机号未注册");
        }
        checkCode(user.cMobile, r.text("VerCode"));
        return session(user);
    }

    private Object resetPassword(SeasonServer.Request r) throws SeasonServer.Failure {
        user(r).password = r.text("Password");
        return null;
    }

    private Object thirdLogin(SeasonServer.Request r) throws SeasonServer.Failure {
        for (User user : users.values()) {
            if (same(user.wechatID, r.text("wechatID")) || same(user.qqID, r.text("qqID"))
                    || same(user.alipayID, r.text("alipayID"))) {
                return session(user);
            }
        }
        throw new SeasonServer.Failure("0201", "账号未绑定");
    }

    private static boolean same(String bound, String given) {
        return !given.isEmpty() && given.equals(bound);
    }

    private Object bindThird(SeasonServer.Request r) throws SeasonServer.Failure {
        User user = user(r);
        if (!r.text("wechatID").isEmpty()) {
            user.wechatID = r.text("wechatID");
        }
        if (!r.text("qqID").isEmpty()) {
            user.qqID = r.text("qqID");
        }
        if (!r.text("alipayID").isEmpty()) {
            user.alipayID = r.text("alipayID");
        }
        return null;
    }

    private Object unbindThird(SeasonServer.Request r) throws SeasonServer.Failure {
        User user = user(r);
        switch (r.text("thirdtype")) {
            case "wechatID":
                user.wechatID = "";
                break;
            case "qqID":
                user.qqID = "";
                break;
            case "alipayID":
                user.alipayID = "";
                break;
            default:
                throw new SeasonServer.Failure("未知的账号类型");
        }
        return null;
    }

    /** A new token for the user, as login and registration hand back. */
    private Object session(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("cMobile", user.cMobile);
        return data;
    }
}
