// Stand-in of the app's REST server: whether a member may send another a private message.
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonObject;

final class ChatApi {
    private ChatApi() {
    }

    static void register(StubServer s) {
        s.on("GET", "source/member/send", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            Store.Member to = st.members.get(MemberApi.other(st, str(req, "toSendMemberId")));
            JsonObject r = new JsonObject();
            r.addProperty("isOk", canSend(st, m.id, to) ? 1 : 0);
            return r;
        });
    }

    /** The receiver's setting decides: "all" anyone, "like" only members they follow, "close" nobody; never whom they blocked. */
    static boolean canSend(Store st, long sender, Store.Member to) {
        if (st.blacklistOf(to.id).contains(sender)) return false;
        switch (to.privateMsgState) {
            case "like":
                return st.followsOf(to.id).contains(sender);
            case "close":
                return false;
            default:
                return true;
        }
    }
}
