/*
 * Stand-in for the app's content, account, ad, statistics and update servers.
 * This part: the account servers (the passport api/... paths and accounts.php?do=...):
 * accounts live in memory; register with a verification code that a run reads back from
 * GET stub/codes?phone=..., sign in with the right password, tokens, profiles, bindings.
 */
package stubs.server;

import java.util.Map;
import java.util.Random;

import static stubs.server.Store.obj;

final class AccountApi {
    private final Store store;
    private final Random random = new Random();
    /** The phone or email the last code went to. */
    private String lastSentTo;

    private AccountApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        AccountApi a = new AccountApi(server.store);
        server.route("api/verifycode/phonenum", r -> a.sendCode(r, r.need("phonenum"), r.p("type", "other")));
        server.route("api/verifycode/email", r -> a.sendCode(r, r.need("email"), r.p("type", "other")));
        // without a phone: the code sent last, as a run's typeCode step types it
        server.route("stub/codes", r -> obj("phonenum", r.p("phone", a.lastSentTo), "code", a.store.codes.get(r.p("phone", a.lastSentTo))));
        server.route("api/token/phonenum", a::registerByPhone);
        server.route("api/token/account", a::login);
        server.route("api/token/oauth", a::oauth);
        server.route("api/token/info", r -> obj("token", a.store.issueToken(r.needUser()), "expire", Store.now() + 30 * 86400));
        server.route("api/account/info", r -> a.info(r.needUser()));
        server.route("api/account/profile", a::profile);
        server.route("api/account/phonenum", a::bindPhone);
        server.route("api/account/oauth", a::bindOauth);
        server.route("api/account/contact", r -> {
            a.store.keep("contact", new String(r.files.values().stream().findFirst().orElse(new byte[0])));
            return r.needUser() != null;
        });
        server.route("api/password/phonenum", r -> a.resetPassword(r, r.need("phonenum")));
        server.route("api/password/email", r -> a.resetPassword(r, r.need("email")));
        server.route("api/password/info", r -> a.changePassword(r.needUser(), r.need("old_password"), r.need("new_password")));
        server.route("api/password/cmpassport", a::setPassword);
        server.route("api/verifycode/password", r -> a.checkPassword(r.needUser(), r.need("password")));
        server.route("api/product/icon", r -> obj("list", a.products(r)));
        server.route("accounts.php?do=Profile.Get", r -> a.userProfile(r, r.needUser()));
        server.route("accounts.php?do=Profile.Modify", a::modifyProfile);
        server.route("accounts.php?do=Password.Modify", r -> a.changePassword(r.needUser(), r.need("password_old"), r.need("password_new")));
        server.route("accounts.php?do=Profile.Avatar", r -> a.upload(r, r.needUser(), false));
        server.route("accounts.php?do=Profile.Thumb", r -> a.upload(r, r.needUser(), true));
        server.route("json.php?do=User.Misc.Location", r -> a.store.config.get("regions"));
    }

    /**
     * Sends a 6-digit code to a phone or email. type register needs a new number, repwd and bind
     * rules: repwd a known one, bind one no other account holds.
     */
    private Object sendCode(Req r, String to, String type) {
        boolean known = store.names.containsKey(to);
        if (type.equals("register") && known) {
            throw new StubServer.ApiError(409, "该号码已注册");
        }
        if (type.equals("repwd") && !known) {
            throw new StubServer.ApiError(404, "该号码未注册");
        }
        if (type.equals("bind") && known) {
            throw new StubServer.ApiError(409, "该号码已绑定其他账号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.codes.put(to, code);
        lastSentTo = to;
        // the message a phone would show
        System.out.println("  [SMS to " + to + "] 验证码 " + code);
        return true;
    }

    /** Checks and uses up the code last sent to the number. */
    private void useCode(Req r, String to) {
        String code = store.codes.get(to);
        if (code == null || !code.equals(r.need("verify_code"))) {
            throw new StubServer.ApiError(403, "验证码错误");
        }
        store.codes.remove(to);
    }

    private static void checkNewPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new StubServer.ApiError(400, "密码长度为6-20位");
        }
    }

    private Object registerByPhone(Req r) {
        String phone = r.need("phonenum"), password = r.need("password");
        if (store.names.containsKey(phone)) {
            throw new StubServer.ApiError(409, "该号码已注册");
        }
        checkNewPassword(password);
        useCode(r, phone);
        Store.Account a = store.newAccount(phone);
        a.phone = phone;
        a.password = password;
        return token(a);
    }

    /** AccountPOJO: {token, account_id, has_phonenum}. */
    private Object token(Store.Account a) {
        return obj("token", store.issueToken(a), "account_id", String.valueOf(a.uid), "has_phonenum", !a.phone.isEmpty());
    }

    private Object login(Req r) {
        Store.Account a = store.names.get(r.need("account_name"));
        if (a == null || a.password.isEmpty() || !a.password.equals(r.need("password"))) {
            throw new StubServer.ApiError(403, "账号或密码错误");
        }
        return token(a);
    }

    /** Third-party sign-in: the access token names the account of that platform, made on first use. */
    private Object oauth(Req r) {
        String type = r.need("type"), name = type + ":" + r.need("access_token");
        Store.Account a = store.names.get(name);
        if (a == null) {
            a = store.newAccount(name);
            a.oauth.put(type, r.p("access_token"));
        }
        return token(a);
    }

    /** AccountInfoPOJO: {email, qq, wechat, weibo, xiaomi, phonenum, has_password}. */
    private Object info(Store.Account a) {
        return obj("email", a.email, "qq", a.oauth.getOrDefault("qq", ""), "wechat", a.oauth.getOrDefault("wechat", ""),
                "weibo", a.oauth.getOrDefault("weibo", ""), "xiaomi", a.oauth.getOrDefault("xiaomi", ""),
                "phonenum", a.phone, "has_password", !a.password.isEmpty());
    }

    /** GET gives ProfilePOJO {avatar, nickname, gender}; POST sets nickname, gender and the avatar part. */
    private Object profile(Req r) {
        Store.Account a = r.needUser();
        if (r.method.equals("GET")) {
            return obj("avatar", Store.url(r, a.avatar), "nickname", a.nickname, "gender", Integer.parseInt(a.gender));
        }
        String nickname = r.need("nickname").trim();
        if (nickname.isEmpty() || nickname.length() > 20) {
            throw new StubServer.ApiError(400, "昵称长度为1-20个字");
        }
        a.nickname = nickname;
        a.gender = r.p("gender", a.gender);
        if (!r.files.isEmpty()) {
            upload(r, a, false);
        }
        return true;
    }

    private Object bindPhone(Req r) {
        Store.Account a = r.needUser();
        String phone = r.need("phonenum");
        if (store.names.containsKey(phone) && store.names.get(phone) != a) {
            throw new StubServer.ApiError(409, "该号码已绑定其他账号");
        }
        if (!a.password.isEmpty() && !a.password.equals(r.need("password"))) {
            throw new StubServer.ApiError(403, "密码错误");
        }
        useCode(r, phone);
        store.names.remove(a.phone);
        a.phone = phone;
        store.names.put(phone, a);
        if (a.password.isEmpty()) {
            checkNewPassword(r.need("password"));
            a.password = r.p("password");
        }
        return true;
    }

    /** Binds the platform's access token, or unbinds it when there is none. */
    private Object bindOauth(Req r) {
        Store.Account a = r.needUser();
        String type = r.need("type"), token = r.p("access_token");
        String old = a.oauth.remove(type);
        if (old != null) {
            store.names.remove(type + ":" + old);
        }
        if (token != null && !token.isEmpty()) {
            if (store.names.containsKey(type + ":" + token)) {
                throw new StubServer.ApiError(409, "该账号已绑定其他用户");
            }
            a.oauth.put(type, token);
            store.names.put(type + ":" + token, a);
        }
        return true;
    }

    private Object resetPassword(Req r, String to) {
        Store.Account a = store.names.get(to);
        if (a == null) {
            throw new StubServer.ApiError(404, "该号码未注册");
        }
        checkNewPassword(r.need("password"));
        useCode(r, to);
        a.password = r.p("password");
        return true;
    }

    private Object changePassword(Store.Account a, String old, String password) {
        checkPassword(a, old);
        checkNewPassword(password);
        a.password = password;
        return true;
    }

    /** Sets a first password for an account that signed in elsewhere. */
    private Object setPassword(Req r) {
        Store.Account a = r.needUser();
        if (!a.password.isEmpty()) {
            throw new StubServer.ApiError(409, "已设置过密码");
        }
        checkNewPassword(r.need("password"));
        a.password = r.p("password");
        return true;
    }

    private Object checkPassword(Store.Account a, String password) {
        if (!a.password.equals(password)) {
            throw new StubServer.ApiError(403, "密码错误");
        }
        return true;
    }

    private Object products(Req r) {
        com.google.gson.JsonArray list = store.config.getAsJsonArray("products").deepCopy();
        for (com.google.gson.JsonElement e : list) {
            e.getAsJsonObject().addProperty("url", Store.url(r, e.getAsJsonObject().get("url").getAsString()));
        }
        return list;
    }

    /**
     * UserProfile: {uid, avatar, nickname, thumb, slogan, gender, birthday, province, city, phone}. Profile.Modify
     * takes the gender as its index and the region as ids (pid, cid); this answers their names, as the app shows them.
     */
    Object userProfile(Req r, Store.Account a) {
        String province = "", city = "";
        for (com.google.gson.JsonElement p : store.config.getAsJsonArray("regions")) {
            if (p.getAsJsonObject().get("pid").getAsString().equals(a.province)) {
                province = p.getAsJsonObject().get("name").getAsString();
                for (com.google.gson.JsonElement c : p.getAsJsonObject().getAsJsonArray("citys")) {
                    if (c.getAsJsonObject().get("cid").getAsString().equals(a.city)) {
                        city = c.getAsJsonObject().get("name").getAsString();
                    }
                }
            }
        }
        return obj("uid", a.uid, "avatar", Store.url(r, a.avatar), "nickname", a.nickname, "thumb", Store.url(r, a.thumb),
                "slogan", a.slogan, "gender", GENDERS[Integer.parseInt(a.gender)], "birthday", a.birthday,
                "province", province, "city", city, "phone", a.phone);
    }

    private static final String[] GENDERS = {"保密", "男", "女"};

    private Object modifyProfile(Req r) {
        Store.Account a = r.needUser();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            switch (e.getKey()) {
                case "nickname":
                    if (e.getValue().trim().isEmpty()) {
                        throw new StubServer.ApiError(400, "昵称不能为空");
                    }
                    a.nickname = e.getValue().trim();
                    break;
                case "slogan": a.slogan = e.getValue(); break;
                case "gender":
                    if (!e.getValue().matches("[012]")) {
                        throw new StubServer.ApiError(400, "性别不对");
                    }
                    a.gender = e.getValue();
                    break;
                case "birthday": a.birthday = e.getValue(); break;
                case "province": a.province = e.getValue(); break;
                case "city": a.city = e.getValue(); break;
                default:
            }
        }
        return true;
    }

    /** Keeps the first uploaded part as the avatar (or the home page cover), served under upload/. */
    private Object upload(Req r, Store.Account a, boolean thumb) {
        byte[] image = r.files.values().stream().findFirst().orElseThrow(() -> new StubServer.ApiError(400, "没有图片"));
        String name = "upload/" + a.uid + (thumb ? "-thumb-" : "-avatar-") + store.nextId() + ".jpg";
        store.uploads.put(name, image);
        if (thumb) {
            a.thumb = name;
        } else {
            a.avatar = name;
        }
        return true;
    }
}
