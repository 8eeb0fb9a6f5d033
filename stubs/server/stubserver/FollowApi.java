// Stand-in of the app's REST server: the members one follows, their videos, and deleting one's own video.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FollowApi {
    private FollowApi() {
    }

    static void register(StubServer s) {
        s.on("GET", "source/social/follow/list", req -> {
            Store st = s.store();
            long asker = VideoApi.asker(req);
            List<Store.Member> list = new ArrayList<>();
            for (long id : st.followsOf(asker)) {
                Store.Member m = st.members.get(id);
                if (m != null) list.add(m);
            }
            return VideoApi.page(req, list, m -> MemberApi.basic(st, m, asker));
        });
        s.on("GET", "source/member/video/follow", req -> {
            Store st = s.store();
            long asker = VideoApi.asker(req);
            List<Store.Video> list = new ArrayList<>();
            for (Store.Video v : VideoApi.visible(st)) {
                if (st.followsOf(asker).contains(v.memberId)) list.add(v);
            }
            list.sort(Comparator.comparingLong((Store.Video v) -> v.id).reversed());
            return VideoApi.page(req, list, v -> VideoApi.record(s, v, asker));
        });
        s.on("POST", "source/member/video/delete", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            Store.Video v = VideoApi.video(st, req);
            if (v.memberId != m.id) throw new StubServer.ApiException(403, "只能删除自己的视频");
            st.videos.remove(v.id);
            st.videoLikes.remove(v.id);
            st.shares.removeIf(share -> share.videoId == v.id);
            return null;
        });
    }
}
