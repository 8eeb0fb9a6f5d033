// Stand-in of the app's REST server: the player's play count and video detail, comments (hot and
// new lists, threads, writing, likes, deleting) and reports of members and comments.
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CommentApi {
    private CommentApi() {
    }

    static void register(StubServer s) {
        s.on("POST", "source/video/play", req -> {
            Store st = s.store();
            st.plays.merge(VideoApi.video(st, req).id, 1, Integer::sum);
            return null;
        });
        s.on("GET", "source/video/detail", req -> VideoApi.record(s, VideoApi.video(s.store(), req), VideoApi.asker(req)));
        s.on("GET", "source/video/comment/view", req -> {
            Store st = s.store();
            long videoId = VideoApi.video(st, req).id;
            long asker = VideoApi.asker(req);
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment c : st.comments.values()) {
                if (c.videoId == videoId && c.parentId == 0) list.add(c);
            }
            Comparator<Store.Comment> newest = Comparator.comparingLong((Store.Comment c) -> c.id).reversed();
            // type "1": hot, the most liked first; "0": new, the newest first
            list.sort("1".equals(str(req, "type"))
                    ? Comparator.comparingInt((Store.Comment c) -> st.commentLikesOf(c.id).size()).reversed().thenComparing(newest)
                    : newest);
            return VideoApi.page(req, list, c -> {
                JsonObject r = comment(st, c, asker);
                List<Store.Comment> replies = replies(st, c);
                r.add("sub", replies.isEmpty() ? JsonNull.INSTANCE : comment(st, replies.get(0), asker));
                return r;
            });
        });
        s.on("GET", "source/video/comment/view/sub", req -> {
            Store st = s.store();
            Store.Comment root = st.comments.get(id(str(req, "parentId")));
            // records null: the thread is gone (its first comment was deleted)
            if (root == null || root.parentId != 0) return obj("records", JsonNull.INSTANCE);
            long asker = VideoApi.asker(req);
            List<Store.Comment> thread = new ArrayList<>();
            thread.add(root);
            thread.addAll(replies(st, root));
            return VideoApi.page(req, thread, c -> {
                JsonObject r = comment(st, c, asker);
                r.addProperty("parentId", c.parentId);
                Store.Comment answered = st.comments.get(c.replyCommentId);
                Store.Member to = answered == null ? null : st.members.get(answered.memberId);
                r.addProperty("replyCommentNickname", to == null ? "" : to.nickname);
                return r;
            });
        });
        s.on("POST", "source/video/comment/issue", req -> {
            Store st = s.store();
            Store.Comment c = new Store.Comment();
            c.memberId = VideoApi.member(st, req).id;
            c.videoId = VideoApi.video(st, req).id;
            c.content = str(req, "content");
            if (c.content == null || c.content.trim().isEmpty()) throw new StubServer.ApiException(400, "评论内容不能为空");
            String parentId = str(req, "parentId");
            if (parentId != null) {
                Store.Comment root = existing(st, parentId);
                if (root.parentId != 0 || root.videoId != c.videoId) throw new StubServer.ApiException(404, "评论不存在");
                c.parentId = root.id;
            }
            String replyCommentId = str(req, "replyCommentId");
            if (replyCommentId != null) {
                Store.Comment answered = existing(st, replyCommentId);
                if (c.parentId == 0 || answered.parentId != c.parentId) throw new StubServer.ApiException(404, "评论不存在");
                c.replyCommentId = answered.id;
            }
            c.id = st.nextCommentId++;
            c.created = System.currentTimeMillis();
            st.comments.put(c.id, c);
            return null;
        });
        s.on("POST", "source/video/comment/like", req -> {
            Store st = s.store();
            st.commentLikesOf(existing(st, str(req, "commentId")).id).add(VideoApi.member(st, req).id);
            return null;
        });
        s.on("POST", "source/video/comment/like/cancel", req -> {
            Store st = s.store();
            st.commentLikesOf(existing(st, str(req, "commentId")).id).remove(VideoApi.member(st, req).id);
            return null;
        });
        s.on("POST", "source/video/comment/delete", req -> {
            Store st = s.store();
            Store.Member m = VideoApi.member(st, req);
            Store.Comment c = existing(st, str(req, "commentId"));
            if (c.videoId != VideoApi.video(st, req).id) throw new StubServer.ApiException(404, "评论不存在");
            if (c.memberId != m.id) throw new StubServer.ApiException(403, "只能删除自己的评论");
            // deleting a thread's first comment deletes its replies too
            for (Store.Comment gone : replies(st, c)) {
                st.comments.remove(gone.id);
                st.commentLikes.remove(gone.id);
            }
            st.comments.remove(c.id);
            st.commentLikes.remove(c.id);
            return null;
        });
        s.on("POST", "source/social/complaint", req -> complaint(s, req));
    }

    /** Takes a report as ReportDetailActivity sends it (JsonUtils.postReportJson). */
    private static Object complaint(StubServer s, JsonObject req) {
        Store st = s.store();
        Store.Complaint c = new Store.Complaint();
        Store.Member from = st.members.get(id(str(req, "fromMemberId")));
        if (from == null) throw new StubServer.ApiException(401, "请先登录");
        c.fromMemberId = from.id;
        c.toMemberId = MemberApi.other(st, str(req, "toMemberId"));
        c.complaintType = "1".equals(str(req, "complaintType")) ? "1" : "0";
        if (c.complaintType.equals("1")) c.toTypeId = existing(st, str(req, "toTypeId")).id;
        c.description = str(req, "description");
        if (c.description == null || c.description.length() < 5 || c.description.length() > 200) {
            throw new StubServer.ApiException(400, "描述为5到200个字");
        }
        c.reason = str(req, "reason");
        boolean known = false;
        for (JsonElement group : s.config().getAsJsonArray("reportReasons")) {
            for (JsonElement sub : group.getAsJsonObject().getAsJsonArray("sub")) {
                JsonObject o = sub.getAsJsonObject();
                known |= (o.get("type").getAsString() + "," + o.get("value").getAsString()).equals(c.reason);
            }
        }
        if (!known) throw new StubServer.ApiException(400, "请选择举报理由");
        c.proofFile = str(req, "proofFile") == null ? "" : str(req, "proofFile");
        st.complaints.add(c);
        return null;
    }

    /** One comment as CommentBean / CommentThisBean rows read it, seen by the member asker. */
    private static JsonObject comment(Store st, Store.Comment c, long asker) {
        Store.Member m = st.members.get(c.memberId);
        JsonObject r = new JsonObject();
        r.addProperty("commentId", c.id);
        r.addProperty("sourceId", c.videoId);
        r.addProperty("memberId", c.memberId);
        r.addProperty("memberIcon", m == null ? "" : m.icon);
        r.addProperty("memberNickname", m == null ? "" : m.nickname);
        r.addProperty("content", c.content);
        r.addProperty("likeCount", st.commentLikesOf(c.id).size());
        r.addProperty("isLike", st.commentLikesOf(c.id).contains(asker) ? 1 : 0);
        r.addProperty("gmtCreate", String.valueOf(c.created));
        return r;
    }

    /** The replies in the thread of this first comment, oldest first. */
    private static List<Store.Comment> replies(Store st, Store.Comment root) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) {
            if (c.parentId == root.id) list.add(c);
        }
        return list;
    }

    /** The comment named by an id field; refused when there is none. */
    private static Store.Comment existing(Store st, String id) {
        Store.Comment c = st.comments.get(id(id));
        if (c == null) throw new StubServer.ApiException(404, "评论不存在");
        return c;
    }

    private static long id(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
