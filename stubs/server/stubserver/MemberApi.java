// Stand-in of the app's REST server: members' profiles and video lists, follows and blocks.
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MemberApi {
    private MemberApi() {
    }

    static void register(StubServer s) {
        s.on("POST", "source/social/follow", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            long other = other(st, str(req, "followMemberId"));
            if (other == m.id) throw new StubServer.ApiException(400, "不能关注自己");
            st.followsOf(m.id).add(other);
            return null;
        });
        s.on("POST", "source/social/follow/remove", req -> {
            Store st = s.store();
            st.followsOf(VideoApi.member(st, req).id).remove(other(st, str(req, "followMemberId")));
            return null;
        });
        s.on("POST", "source/social/blacklist", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            long other = other(st, str(req, "blacklistMemberId"));
            if (other == m.id) throw new StubServer.ApiException(400, "不能拉黑自己");
            st.blacklistOf(m.id).add(other);
            st.followsOf(m.id).remove(other);
            return null;
        });
        s.on("GET", "source/member/basic", req -> {
            Store st = s.store();
            long asker = VideoApi.asker(req);
            String view = str(req, "viewMemberId");
            Store.Member m = st.members.get(view == null ? asker : other(st, view));
            if (m == null) throw new StubServer.ApiException(404, "用户不存在");
            return basic(st, m, asker);
        });
        s.on("GET", "source/member/video/show", req -> {
            Store st = s.store();
            long asker = VideoApi.asker(req);
            String view = str(req, "viewMemberId");
            boolean own = view == null || "0".equals(str(req, "type"));
            long owner = own ? asker : other(st, view);
            String status = own ? (str(req, "status") == null ? "1" : str(req, "status")) : "1";
            return VideoApi.page(req, videosOf(st, owner, status, own), v -> VideoApi.record(s, v, asker));
        });
    }

    /** The member's videos of that status, newest first; another's only when public. */
    static List<Store.Video> videosOf(Store st, long owner, String status, boolean own) {
        List<Store.Video> list = new ArrayList<>();
        for (Store.Video v : st.videos.values()) {
            if (v.memberId == owner && status.equals(v.status) && (own || v.secrecy == 1)) list.add(v);
        }
        list.sort(Comparator.comparingLong((Store.Video v) -> v.id).reversed());
        return list;
    }

    /** {memberBasicResponse, memberCollectResponse} as PersonalUserBean reads them. */
    static JsonObject basic(Store st, Store.Member m, long asker) {
        JsonObject basic = new JsonObject();
        basic.addProperty("memberId", m.id);
        basic.addProperty("nickname", m.nickname);
        basic.addProperty("icon", m.icon);
        basic.addProperty("backgroundImage", m.backgroundImage);
        basic.addProperty("signature", m.signature);
        basic.addProperty("isFollow", VideoApi.isFollow(st, asker, m.id));
        basic.addProperty("sex", m.sex);
        basic.addProperty("sn", m.sn);
        basic.addProperty("birthday", m.birthday);
        basic.addProperty("address", m.address);
        int likes = 0;
        int shares = 0;
        for (Store.Video v : st.videos.values()) {
            if (v.memberId == m.id) {
                likes += st.likesOf(v.id).size();
                shares += st.shareCount(v.id);
            }
        }
        int fans = 0;
        for (Store.Member other : st.members.values()) {
            if (st.followsOf(other.id).contains(m.id)) fans++;
        }
        boolean own = asker == m.id;
        JsonObject collect = new JsonObject();
        collect.addProperty("likeCount", likes);
        collect.addProperty("fanCount", fans);
        collect.addProperty("shareCount", shares);
        collect.addProperty("followCount", st.followsOf(m.id).size());
        collect.addProperty("sendVideoCount", videosOf(st, m.id, "1", own).size());
        collect.addProperty("outlineVideoCount", own ? videosOf(st, m.id, "0", true).size() : 0);
        JsonObject r = new JsonObject();
        r.add("memberBasicResponse", basic);
        r.add("memberCollectResponse", collect);
        return r;
    }

    /** The id of another existing member named by a request field; refused when there is none. */
    static long other(Store st, String id) {
        Store.Member m = id == null || id.isEmpty() ? null : st.members.get(Long.parseLong(id));
        if (m == null) throw new StubServer.ApiException(404, "用户不存在");
        return m.id;
    }
}
