// Stand-in of the app's REST server: publishing and editing a video, the home lists (hot ranking,
// recommended feed), likes and shares. record() builds one video record as VideoListBean reads it.
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

final class VideoApi {
    /** How many of the hottest videos count as hot (isHot "1"). */
    static final int HOT_TOP = 10;

    private VideoApi() {
    }

    static void register(StubServer s) {
        s.on("POST", "source/member/video/upload/android", req -> upload(s, req));
        s.on("POST", "source/member/video/update/android", req -> {
            Store st = s.store();
            Store.Video v = video(st, req);
            if (v.memberId != member(st, req).id) throw new StubServer.ApiException(403, "只能修改自己的视频");
            details(v, req);
            return null;
        });
        s.on("GET", "source/video/hot", req -> {
            Store st = s.store();
            long asker = asker(req);
            return page(req, unblocked(st, asker, hotRanking(st)), v -> {
                JsonObject r = record(s, v, asker);
                r.add("hotComment", hotComment(st, v));
                return r;
            });
        });
        s.on("GET", "source/video/recommend", req -> {
            long asker = asker(req);
            List<Store.Video> list = unblocked(s.store(), asker, visible(s.store()));
            list.sort(Comparator.comparingLong((Store.Video v) -> v.id).reversed());
            return page(req, list, v -> record(s, v, asker));
        });
        s.on("POST", "source/video/like", req -> {
            Store st = s.store();
            st.likesOf(video(st, req).id).add(member(st, req).id);
            return null;
        });
        s.on("POST", "source/video/like/cancel", req -> {
            Store st = s.store();
            st.likesOf(video(st, req).id).remove(member(st, req).id);
            return null;
        });
        s.on("POST", "source/video/share", req -> {
            Store st = s.store();
            Store.Share share = new Store.Share();
            share.videoId = video(st, req).id;
            share.memberId = member(st, req).id;
            share.channel = str(req, "channel");
            st.shares.add(share);
            return null;
        });
    }

    /** Stores a video as the publishing screen sends it (JsonUtils.videoUpload). */
    private static JsonObject upload(StubServer s, JsonObject req) {
        Store st = s.store();
        Store.Member m = member(st, req);
        String videoUrl = str(req, "videoUrl");
        if (videoUrl == null || videoUrl.isEmpty()) throw new StubServer.ApiException(400, "视频地址不能为空");
        Store.Video v = new Store.Video();
        v.id = st.nextVideoId++;
        v.memberId = m.id;
        v.coverUrl = str(req, "coverUrl");
        v.videoUrl = videoUrl;
        v.videoName = str(req, "videoName");
        v.sourceSn = str(req, "sourceSn");
        details(v, req);
        st.videos.put(v.id, v);
        return obj("sourceId", new JsonPrimitive(v.id));
    }

    /** Title, content, address, status, secrecy and tags as the publishing screen sends them. */
    private static void details(Store.Video v, JsonObject req) {
        v.title = str(req, "title");
        v.content = str(req, "content");
        v.address = str(req, "address");
        v.status = "1".equals(str(req, "status")) ? "1" : "0";
        v.secrecy = "0".equals(str(req, "secrecy")) ? 0 : 1;
        v.tagIds.clear();
        String tags = str(req, "tags");
        for (String id : tags == null ? new String[0] : tags.split(",")) {
            if (!id.trim().isEmpty()) v.tagIds.add(Long.parseLong(id.trim()));
        }
    }

    /** One video as VideoListBean.RecordsBean reads it, seen by the member asker (0: nobody). */
    static JsonObject record(StubServer s, Store.Video v, long asker) {
        Store st = s.store();
        JsonObject source = new JsonObject();
        source.addProperty("sourceId", v.id);
        source.addProperty("title", v.title);
        source.addProperty("content", v.content);
        source.addProperty("address", v.address);
        source.addProperty("likeCount", st.likesOf(v.id).size());
        source.addProperty("commentCount", commentCount(st, v));
        source.addProperty("shareCount", st.shareCount(v.id));
        source.addProperty("isLike", st.likesOf(v.id).contains(asker) ? 1 : 0);
        source.addProperty("isHot", isHot(st, v) ? "1" : "0");
        source.addProperty("secrecy", v.secrecy);
        JsonObject video = new JsonObject();
        video.addProperty("sourceId", v.id);
        video.addProperty("coverUrl", v.coverUrl);
        video.addProperty("videoUrl", v.videoUrl);
        video.addProperty("videoName", v.videoName);
        Store.Member m = st.members.get(v.memberId);
        JsonObject member = new JsonObject();
        member.addProperty("memberId", v.memberId);
        member.addProperty("nickname", m == null ? null : m.nickname);
        member.addProperty("icon", m == null ? null : m.icon);
        member.addProperty("isFollow", isFollow(st, asker, v.memberId));
        JsonArray tags = new JsonArray();
        for (JsonElement e : s.config().getAsJsonArray("videoTags")) {
            if (v.tagIds.contains(e.getAsJsonObject().get("tagId").getAsLong())) tags.add(e);
        }
        JsonObject r = new JsonObject();
        r.add("source", source);
        r.add("video", video);
        r.add("member", member);
        r.add("tags", tags);
        return r;
    }

    /** Published public videos, in upload order. */
    static List<Store.Video> visible(Store st) {
        List<Store.Video> list = new ArrayList<>();
        for (Store.Video v : st.videos.values()) {
            if ("1".equals(v.status) && v.secrecy == 1) list.add(v);
        }
        return list;
    }

    /** The list without the videos of members the asker has blocked. */
    static List<Store.Video> unblocked(Store st, long asker, List<Store.Video> list) {
        list.removeIf(v -> st.blacklistOf(asker).contains(v.memberId));
        return list;
    }

    /** Visible videos by heat (likes + comments + shares), the newer first among equals. */
    static List<Store.Video> hotRanking(Store st) {
        List<Store.Video> list = visible(st);
        list.sort(Comparator.comparingInt((Store.Video v) -> heat(st, v)).reversed()
                .thenComparing(Comparator.comparingLong((Store.Video v) -> v.id).reversed()));
        return list;
    }

    private static int heat(Store st, Store.Video v) {
        return st.likesOf(v.id).size() + commentCount(st, v) + st.shareCount(v.id);
    }

    private static boolean isHot(Store st, Store.Video v) {
        int rank = hotRanking(st).indexOf(v);
        return rank >= 0 && rank < HOT_TOP && heat(st, v) > 0;
    }

    /** The video's comments, replies included. */
    static int commentCount(Store st, Store.Video v) {
        int n = 0;
        for (Store.Comment c : st.comments.values()) {
            if (c.videoId == v.id) n++;
        }
        return n;
    }

    /** The video's most liked comment as {content, memberNickname}; both empty when it has none. */
    static JsonObject hotComment(Store st, Store.Video v) {
        Store.Comment hot = null;
        for (Store.Comment c : st.comments.values()) {
            if (c.videoId == v.id && c.parentId == 0
                    && (hot == null || st.commentLikesOf(c.id).size() > st.commentLikesOf(hot.id).size())) hot = c;
        }
        Store.Member m = hot == null ? null : st.members.get(hot.memberId);
        JsonObject c = new JsonObject();
        c.addProperty("content", hot == null ? "" : hot.content);
        c.addProperty("memberNickname", m == null ? "" : m.nickname);
        return c;
    }

    /** 1 when the asker follows the member. */
    static int isFollow(Store st, long asker, long memberId) {
        return st.followsOf(asker).contains(memberId) ? 1 : 0;
    }

    /** {records: [...]} for page current (from 1) of the given size. */
    static <T> JsonObject page(JsonObject req, List<T> list, Function<T, JsonObject> record) {
        int current = Math.max(1, intOr(str(req, "current"), 1));
        int size = Math.max(1, intOr(str(req, "size"), 20));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(list.size(), current * size); i++) {
            records.add(record.apply(list.get(i)));
        }
        return obj("records", records);
    }

    /** The asking member's id from the request's memberId (0 when absent). */
    static long asker(JsonObject req) {
        String id = str(req, "memberId");
        return id == null || id.isEmpty() ? 0 : Long.parseLong(id);
    }

    /** The member named by the request's memberId; refused when there is none. */
    static Store.Member member(Store st, JsonObject req) {
        Store.Member m = st.members.get(asker(req));
        if (m == null) throw new StubServer.ApiException(401, "请先登录");
        return m;
    }

    /** The video named by the request's sourceId; refused when there is none. */
    static Store.Video video(Store st, JsonObject req) {
        String id = str(req, "sourceId");
        Store.Video v = id == null || id.isEmpty() ? null : st.videos.get(Long.parseLong(id));
        if (v == null) throw new StubServer.ApiException(404, "视频不存在");
        return v;
    }

    private static int intOr(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
