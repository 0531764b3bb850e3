package stubserver.paths;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StandInServer;

/**
 * The login-mine part's paths: SMS codes, code and password login, password reset, the user's
 * profile, real name and role, over the accounts in login-mine/users.json; the after-login page's group chat, consultants,
 * banner file and recommended staff (login-mine/after-login.json). A login by code checks the code the
 * SMS path issued to that phone; an unknown phone gets a new account. A phone marked "picturecheck" gets its SMS code
 * only with the text of a picture code the server showed it.
 */
public final class LoginMinePaths implements StandInServer.Paths {
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> NEW_USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> WECHAT_BINDINGS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Picture codes shown, by pvid: the phone and the picture's text. */
    private static final Map<String, String[]> PICTURES = new ConcurrentHashMap<>();

    /** The last code the SMS path issued to this phone (what the user reads from the SMS). */
    public static String issuedCode(String mobile) {
        return CODES.get(mobile);
    }

    /** The text of the picture code last shown for this phone (what the user reads from the picture). */
    public static String pictureText(String mobile) {
        for (String[] picture : PICTURES.values()) {
            if (picture[0].equals(mobile)) {
                return picture[1];
            }
        }
        return null;
    }

    @Override
    public void addTo(StandInServer server) {
        server.on("/sendverifycode4app/sendverifycode", request -> {
            String mobile = request.param("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return StandInServer.refuse(102, "invalid phone number");
            }
            JsonObject account = user(server, mobile);
            if (account != null && account.has("picturecheck")) {
                String[] picture = PICTURES.remove(request.param("pvid", ""));
                if (picture != null && !picture[1].equals(request.param("pvstr", ""))) {
                    return StandInServer.refuse(3349, "wrong picture code");
                }
                if (picture == null) {
                    PICTURES.values().removeIf(shown -> shown[0].equals(mobile));
                    String pvid = Long.toHexString(RANDOM.nextLong());
                    PICTURES.put(pvid, new String[]{mobile, String.format(Locale.US, "%04d", RANDOM.nextInt(10000))});
                    JsonObject data = new JsonObject();
                    data.addProperty("pvid", pvid);
                    JsonObject answer = StandInServer.refuse(3358, "enter the picture code first");
                    answer.add("data", data);
                    return answer;
                }
            }
            CODES.put(mobile, String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
            return StandInServer.ok(new JsonObject());
        });
        // The picture of a code shown (a 1x1 stand-in picture; its text is pictureText's)
        server.on("/sendverifycode4app/GetPictureVerifyCode", request -> PICTURES.containsKey(request.param("identity", ""))
                ? MediaPaths.PICTURE : StandInServer.refuse(3349, "no such picture code"));
        server.on("/sendverifycode4app/IsNeedShowPictureVerifyCode", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("pv", 0);
            return StandInServer.ok(data);
        });
        server.on("/user4app/LoginByVerifyCode", request -> {
            String mobile = request.param("loginaccount", "");
            if (!checkCode(mobile, request.param("verifycode", ""))) {
                return StandInServer.refuse(3501, "wrong or expired SMS code");
            }
            JsonObject user = user(server, mobile);
            boolean newUser = user == null;
            if (newUser) {
                user = new JsonObject();
                user.addProperty("uid", String.valueOf(20000 + NEW_USERS.size() + 1));
                user.addProperty("mobile", mobile);
                user.addProperty("nickname", "");
                NEW_USERS.put(mobile, user);
            }
            return login(user, newUser);
        });
        server.on("/user4app/LoginByPasswd", request -> {
            String mobile = request.param("loginaccount", "");
            JsonObject user = user(server, mobile);
            if (user == null) {
                return StandInServer.refuse(3520, "this phone number has no account");
            }
            String passwd = PASSWORDS.containsKey(mobile) ? PASSWORDS.get(mobile) : string(user, "passwd");
            if (!passwd.equals(request.param("passwd", ""))) {
                return StandInServer.refuse(3501, "wrong phone number or password");
            }
            return login(user, false);
        });
        server.on("/user4app/ForgetPasswdEx", request -> {
            String mobile = request.param("loginaccount", "");
            JsonObject user = user(server, mobile);
            if (user == null) {
                return StandInServer.refuse(3520, "this phone number has no account");
            }
            if (!checkCode(mobile, request.param("verifycode", ""))) {
                return StandInServer.refuse(3501, "wrong or expired SMS code");
            }
            PASSWORDS.put(mobile, request.param("newpasswd", ""));
            return login(user, false);
        });
        server.on("/user4app/GetUserInfo", request -> {
            String uid = request.param("uid", "");
            if (!signedIn(request)) {
                return StandInServer.refuse(1001, "not logged in");
            }
            for (JsonElement item : users(server)) {
                if (uid.equals(string(item.getAsJsonObject(), "uid"))) {
                    return StandInServer.ok(profile(item.getAsJsonObject()));
                }
            }
            for (JsonObject user : NEW_USERS.values()) {
                if (uid.equals(string(user, "uid"))) {
                    return StandInServer.ok(profile(user));
                }
            }
            return StandInServer.refuse(1001, "not logged in");
        });
        server.on("/openrole/GetUserOpenRoleInfo4ZB", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("level", 0);
            data.addProperty("openrolecode", "");
            return StandInServer.ok(data);
        });
        server.on("/shequn-socialrecruit/web/c/v1/is-shopkeeper", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_yes", false);
            return StandInServer.ok(data);
        });
        server.on("/user4app/Logout", request -> {
            SESSIONS.remove(request.param("uid", ""));
            return StandInServer.ok(new JsonObject());
        });
        // WeChat: a code the WeChat stand-in issued names its openid; a bound openid logs in, else errno 3520
        server.on("/user4wechat/WechatLogin", request -> {
            String openid = "wx-" + request.param("code", "");
            JsonObject user = WECHAT_BINDINGS.get(openid);
            if (user != null) {
                return login(user, false);
            }
            JsonObject data = new JsonObject();
            data.addProperty("openid", openid);
            data.addProperty("accesstoken", "token-" + openid);
            JsonObject answer = StandInServer.refuse(3520, "this WeChat account is not bound to a phone");
            answer.add("data", data);
            return answer;
        });
        server.on("/user4app/LoginByBindInfo", request -> {
            String mobile = request.param("mobile", "");
            if (!checkCode(mobile, request.param("verifycode", ""))) {
                return StandInServer.refuse(3501, "wrong or expired SMS code");
            }
            JsonObject user = user(server, mobile);
            if (user == null) {
                return StandInServer.refuse(3520, "this phone number has no account");
            }
            WECHAT_BINDINGS.put(request.param("openid", ""), user);
            return login(user, false);
        });
        // Linking WeChat to the signed-in account: the code's openid, unless another account has it
        server.on("/user4wechat/AddWechatBind", request -> {
            if (!signedIn(request)) {
                return StandInServer.refuse(1001, "not logged in");
            }
            String openid = "wx-" + request.param("code", "");
            String uid = request.param("uid", "");
            JsonObject bound = WECHAT_BINDINGS.get(openid);
            if (bound != null && !uid.equals(string(bound, "uid"))) {
                return StandInServer.refuse(3521, "this WeChat account is linked to another account");
            }
            for (JsonElement item : users(server)) {
                if (uid.equals(string(item.getAsJsonObject(), "uid"))) {
                    WECHAT_BINDINGS.put(openid, item.getAsJsonObject());
                }
            }
            for (JsonObject user : NEW_USERS.values()) {
                if (uid.equals(string(user, "uid"))) {
                    WECHAT_BINDINGS.put(openid, user);
                }
            }
            return StandInServer.ok(new JsonObject());
        });
        // The signed-in account's WeChat link: its openid, or errno 3520 when none is linked
        server.on("/user4wechat/GetWechatInfo", request -> {
            if (!signedIn(request)) {
                return StandInServer.refuse(1001, "not logged in");
            }
            for (Map.Entry<String, JsonObject> binding : WECHAT_BINDINGS.entrySet()) {
                if (request.param("uid", "").equals(string(binding.getValue(), "uid"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("openid", binding.getKey());
                    return StandInServer.ok(data);
                }
            }
            return StandInServer.refuse(3520, "no WeChat account is linked");
        });
        server.on("/user4app/DelWechatBind", request -> {
            if (!signedIn(request)) {
                return StandInServer.refuse(1001, "not logged in");
            }
            WECHAT_BINDINGS.values().removeIf(user -> request.param("uid", "").equals(string(user, "uid")));
            return StandInServer.ok(new JsonObject());
        });
        server.on("/user4app/ModifyBasicUserInfo", request -> {
            if (!signedIn(request)) {
                return StandInServer.refuse(1001, "not logged in");
            }
            return StandInServer.ok(new JsonObject());
        });
        server.on("/user4app/GetUserRealNameInfo", request -> {
            if (!signedIn(request)) {
                return StandInServer.refuse(1001, "not logged in");
            }
            JsonObject data = new JsonObject();
            for (JsonElement item : users(server)) {
                if (request.param("uid", "").equals(string(item.getAsJsonObject(), "uid"))) {
                    data.addProperty("realname", string(item.getAsJsonObject(), "realname"));
                    data.addProperty("identitycard", string(item.getAsJsonObject(), "identitycard"));
                }
            }
            return StandInServer.ok(data);
        });
        // The login screen's background: its first frame (media's 1x1 stand-in picture) and its video (a stand-in file)
        server.on("/login-mine/login-bg.bmp", request -> MediaPaths.PICTURE);
        server.on("/login-mine/login-bg.mp4", request -> "stand-in video");
        server.on("/publish/998/mmzsetting.json", request -> StandInServer.ok(server.data("login-mine/settings.json")));
        // After a login: the group chat nearest the place sent, the user's consultants, the banner file and the
        // recommended staff (a WeChat friend of the users in its friendsOf)
        server.on("/ktalk-web/groupChat/autoJoinGroup.do", request -> {
            JsonObject asked = JsonParser.parseString(request.param("autoJoinGroupRequestVo", "{}")).getAsJsonObject();
            JsonObject content = new JsonObject();
            double nearest = Double.MAX_VALUE;
            for (JsonElement group : afterLogin(server, request).getAsJsonArray("groups")) {
                JsonObject place = group.getAsJsonObject();
                double distance = !asked.has("lng") || !asked.has("lat") ? nearest : Math.hypot(place.get("lng").getAsDouble()
                        - asked.get("lng").getAsDouble(), place.get("lat").getAsDouble() - asked.get("lat").getAsDouble());
                if (distance < nearest) {
                    nearest = distance;
                    content.add("result", place);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("content", content);
            return answer;
        });
        server.on("/api/v1/contact/user/special/contacters", request -> request.param("uid", "").isEmpty()
                ? StandInServer.refuse(1001, "not logged in") : StandInServer.ok(afterLogin(server, request).get("consultants")));
        server.on("/publish/998/success.json", request -> StandInServer.ok(afterLogin(server, request).get("banner")));
        server.on("/svc-aggregation/staff/RmdStaff.do", request -> {
            if (!signedIn(request)) {
                return StandInServer.refuse(1001, "not logged in");
            }
            JsonObject staff = afterLogin(server, request).getAsJsonObject("staff");
            staff.getAsJsonObject("staffUserInfo").addProperty("wxFriend", staff.getAsJsonArray("friendsOf").contains(new JsonPrimitive(request.param("uid", ""))));
            return JsonParser.parseString("{\"content\":{\"result\":{\"rmdlist\":[{\"data\":" + staff + "}]}}}");
        });
        server.on("/user4app/AgreePrivatePolicies", request -> StandInServer.ok(new JsonObject()));
        server.on("/user4app/SubmitPromote", request -> StandInServer.ok(new JsonObject()));
    }

    /** login-mine/after-login.json, its pictures named at this server's own address (the app fetches them without ApiClient). */
    private static JsonObject afterLogin(StandInServer server, StandInServer.Request request) throws IOException {
        return StandInServer.atThisServer(server.data("login-mine/after-login.json"), request).getAsJsonObject();
    }

    private static boolean signedIn(StandInServer.Request request) {
        String skey = SESSIONS.get(request.param("uid", ""));
        return skey != null && skey.equals(request.param("skey", ""));
    }

    private static boolean checkCode(String mobile, String code) {
        String issued = CODES.get(mobile);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        CODES.remove(mobile);
        return true;
    }

    private static JsonObject login(JsonObject user, boolean newUser) {
        String uid = string(user, "uid");
        String skey = Long.toHexString(RANDOM.nextLong());
        SESSIONS.put(uid, skey);
        JsonObject data = new JsonObject();
        data.addProperty("uid", uid);
        data.addProperty("skey", skey);
        data.addProperty("newUser", newUser);
        data.addProperty("firstLogin", newUser);
        data.addProperty("complete", !newUser);
        return StandInServer.ok(data);
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("passwd");
        return profile;
    }

    private static com.google.gson.JsonArray users(StandInServer server) throws IOException {
        return server.data("login-mine/users.json").getAsJsonArray();
    }

    private static JsonObject user(StandInServer server, String mobile) throws IOException {
        for (JsonElement item : users(server)) {
            if (mobile.equals(string(item.getAsJsonObject(), "mobile"))) {
                return item.getAsJsonObject();
            }
        }
        return NEW_USERS.get(mobile);
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }
}
