// Stand-in of the app's REST server: settings and account endpoints (sign-out, about texts,
// notice and private-message settings, blacklist, feedback, profile changes, account bindings,
// account cancellation).
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SettingApi {
    /** SMS code purpose of binding a phone, as BindPhonePresenter sends it. */
    static final String CODE_BIND = "3";
    /** Platform types as the app sends them: WeChat 0, Weibo 1, QQ 2. */
    static final int WEIXIN = 0, SINA = 1, QQ = 2;

    private SettingApi() {
    }

    static void register(StubServer s) {
        s.on("POST", "source/exit", req -> {
            s.store().signOuts.add(VideoApi.member(s.store(), req).id);
            return null;
        });
        s.on("GET", "source/member/server", req -> {
            JsonElement text = s.config().getAsJsonObject("aboutTexts").get(String.valueOf(str(req, "type")));
            if (text == null) throw new StubServer.ApiException(404, "没有该内容");
            return obj("content", text);
        });
        s.on("GET", "source/member/notify", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            JsonObject r = obj("memberId", new JsonPrimitive(m.id));
            r.addProperty("status", st.noticeStatus.getOrDefault(m.id, 0));
            return r;
        });
        s.on("POST", "source/member/notify/update", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            String status = str(req, "status");
            if (!"0".equals(status) && !"1".equals(status)) throw new StubServer.ApiException(400, "状态错误");
            st.noticeStatus.put(m.id, Integer.parseInt(status));
            return null;
        });
        s.on("GET", "source/member/see", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            JsonObject r = obj("memberId", new JsonPrimitive(m.id));
            r.addProperty("privateMsgState", m.privateMsgState);
            return r;
        });
        s.on("POST", "source/member/see/update", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            String state = str(req, "privateMsgState");
            if (!Arrays.asList("all", "like", "close").contains(state)) throw new StubServer.ApiException(400, "设置错误");
            m.privateMsgState = state;
            return null;
        });
        s.on("GET", "source/social/blacklist/list", req -> {
            Store st = s.store();
            List<Long> ids = new ArrayList<>(st.blacklistOf(VideoApi.member(st, req).id));
            Collections.reverse(ids);
            int current = Math.max(1, intOr(str(req, "current"), 1));
            int size = Math.max(1, intOr(str(req, "size"), 20));
            JsonArray records = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(ids.size(), current * size); i++) {
                Store.Member b = st.members.get(ids.get(i));
                JsonObject r = obj("memberId", new JsonPrimitive(String.valueOf(ids.get(i))));
                r.addProperty("nickname", b == null ? null : b.nickname);
                r.addProperty("icon", b == null ? null : b.icon);
                records.add(r);
            }
            return obj("records", records);
        });
        s.on("POST", "source/social/blacklist/remove", req -> {
            Store st = s.store();
            Set<Long> list = st.blacklistOf(VideoApi.member(st, req).id);
            String other = str(req, "blacklistMemberId");
            if (other == null || !list.remove(Long.parseLong(other))) {
                throw new StubServer.ApiException(404, "该用户不在黑名单中");
            }
            return null;
        });
        s.on("POST", "source/member/feedback", req -> {
            Store st = s.store();
            Store.Feedback f = new Store.Feedback();
            f.memberId = VideoApi.member(st, req).id;
            f.content = str(req, "content") == null ? "" : str(req, "content").trim();
            if (f.content.isEmpty()) throw new StubServer.ApiException(400, "反馈内容不能为空");
            if (f.content.length() > 500) throw new StubServer.ApiException(400, "反馈内容不能超过500字");
            st.feedbacks.add(f);
            return null;
        });
        s.on("POST", "source/member/modify", req -> {
            modify(VideoApi.member(s.store(), req), str(req, "field"), str(req, "value"));
            return null;
        });
        s.on("GET", "source/member/security/query", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            JsonObject r = obj("mobile", m.mobile == null ? null : new JsonPrimitive(m.mobile));
            r.addProperty("wxBind", bound(st, m, WEIXIN) ? 1 : 0);
            r.addProperty("wbBind", bound(st, m, SINA) ? 1 : 0);
            r.addProperty("qqBind", bound(st, m, QQ) ? 1 : 0);
            return r;
        });
        s.on("POST", "source/bind/mobile", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            String mobile = str(req, "mobile");
            if (mobile == null || !st.checkSmsCode(mobile, CODE_BIND, str(req, "messageCode"))) {
                throw new StubServer.ApiException(400, "验证码错误");
            }
            Store.Member owner = st.memberByMobile(mobile);
            if (owner != null && owner != m) throw new StubServer.ApiException(400, "该手机号已绑定其他账号");
            String password = str(req, "password");
            if (password == null || password.isEmpty()) throw new StubServer.ApiException(400, "密码不能为空");
            m.mobile = mobile;
            m.password = password;
            return obj("token", new JsonPrimitive(StubServer.token(m)));
        });
        s.on("POST", "source/bind/other", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            int type = intOr(str(req, "type"), -1);
            String openId = str(req, "openId");
            if (type < WEIXIN || type > QQ || openId == null || openId.isEmpty()) {
                throw new StubServer.ApiException(400, "绑定信息错误");
            }
            Long owner = st.platformLogins.get(type + "#" + openId);
            if (owner != null && st.members.containsKey(owner)) {
                throw new StubServer.ApiException(400, owner == m.id ? "已绑定" : "该账号已绑定其他用户");
            }
            if (bound(st, m, type)) throw new StubServer.ApiException(400, "已绑定");
            st.platformLogins.put(type + "#" + openId, m.id);
            return null;
        });
        s.on("POST", "source/member/cancel", req -> {
            Store st = s.store();
            long id = VideoApi.member(st, req).id;
            st.members.remove(id);
            st.platformLogins.values().removeIf(owner -> owner == id);
            st.videos.values().removeIf(v -> v.memberId == id);
            st.follows.remove(id);
            st.blacklists.remove(id);
            for (Set<Long> set : st.follows.values()) set.remove(id);
            for (Set<Long> set : st.blacklists.values()) set.remove(id);
            for (Set<Long> set : st.videoLikes.values()) set.remove(id);
            st.noticeStatus.remove(id);
            return null;
        });
    }

    /** Sets one profile field as EditingMineDataActivity and EditingNameActivity send it. */
    private static void modify(Store.Member m, String field, String value) {
        if (field == null) throw new StubServer.ApiException(400, "缺少修改项");
        switch (field) {
            case "nickname":
                if (value == null || value.trim().isEmpty()) throw new StubServer.ApiException(400, "昵称不能为空");
                m.nickname = value.trim();
                break;
            case "sn":
                m.sn = value;
                break;
            case "signature":
                m.signature = value;
                break;
            case "icon":
                m.icon = value;
                break;
            case "backgroundImage":
                m.backgroundImage = value;
                break;
            case "address":
                m.address = value;
                break;
            case "sex":
                if (!"0".equals(value) && !"1".equals(value)) throw new StubServer.ApiException(400, "性别错误");
                m.sex = Integer.parseInt(value);
                break;
            case "birthday":
                // sent as yyyy-MM-dd, kept and answered as epoch milliseconds (the app reads it back so)
                try {
                    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                    day.setLenient(false);
                    m.birthday = String.valueOf(day.parse(value).getTime());
                } catch (ParseException | NullPointerException e) {
                    throw new StubServer.ApiException(400, "生日格式错误");
                }
                break;
            default:
                throw new StubServer.ApiException(400, "不能修改的资料：" + field);
        }
    }

    /** True when one of the member's platform logins is of this type. */
    private static boolean bound(Store st, Store.Member m, int type) {
        for (Map.Entry<String, Long> e : st.platformLogins.entrySet()) {
            if (e.getValue() == m.id && e.getKey().startsWith(type + "#")) return true;
        }
        return false;
    }

    private static int intOr(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
