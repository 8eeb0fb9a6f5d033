// Stand-in of the app's REST server: sign-in endpoints (password login, register, forgotten
// password, third-party login). Each answers {token} as LoginHerpe reads it.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

final class LoginApi {
    /** SMS code purposes as the app's callers send them. */
    static final String CODE_REGISTER = "0";
    static final String CODE_FORGOTTEN = "2";

    private LoginApi() {
    }

    static void register(StubServer s) {
        s.on("POST", "source/login/password", req -> {
            Store.Member m = s.store().memberByMobile(required(req, "mobile", "手机号不能为空"));
            if (m == null) throw new StubServer.ApiException(400, "该手机号未注册");
            if (!m.password.equals(str(req, "password"))) throw new StubServer.ApiException(400, "密码错误");
            return token(m);
        });
        s.on("POST", "source/register/password", req -> {
            String mobile = checkedCode(s, req, CODE_REGISTER);
            if (s.store().memberByMobile(mobile) != null) throw new StubServer.ApiException(400, "该手机号已注册");
            Store.Member m = s.store().addMember("松果" + mobile.substring(Math.max(0, mobile.length() - 4)));
            m.mobile = mobile;
            m.password = required(req, "password", "密码不能为空");
            return token(m);
        });
        s.on("POST", "source/find/password", req -> {
            String mobile = checkedCode(s, req, CODE_FORGOTTEN);
            Store.Member m = s.store().memberByMobile(mobile);
            if (m == null) throw new StubServer.ApiException(400, "该手机号未注册");
            m.password = required(req, "password", "密码不能为空");
            return token(m);
        });
        s.on("POST", "source/login/other", req -> {
            String key = required(req, "type", "登录类型不能为空") + "#" + required(req, "openId", "openId不能为空");
            Long id = s.store().platformLogins.get(key);
            Store.Member m = id == null ? null : s.store().members.get(id);
            if (m == null) {
                m = s.store().addMember(str(req, "nickname"));
                m.icon = str(req, "icon") == null ? "" : str(req, "icon");
                m.sex = req.has("sex") ? req.get("sex").getAsInt() : 2;
                s.store().platformLogins.put(key, m.id);
            }
            return token(m);
        });
    }

    private static JsonObject token(Store.Member m) {
        return obj("token", new JsonPrimitive(StubServer.token(m)));
    }

    private static String required(JsonObject req, String name, String message) {
        String v = str(req, name);
        if (v == null || v.isEmpty()) throw new StubServer.ApiException(400, message);
        return v;
    }

    /** The request's mobile, once its messageCode is the code sent to it for this purpose. */
    private static String checkedCode(StubServer s, JsonObject req, String type) {
        String mobile = required(req, "mobile", "手机号不能为空");
        if (!s.store().checkSmsCode(mobile, type, str(req, "messageCode"))) {
            throw new StubServer.ApiException(400, "验证码错误");
        }
        return mobile;
    }
}
