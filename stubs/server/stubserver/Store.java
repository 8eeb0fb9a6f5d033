// Stand-in of the app's REST server for runs and tests: the in-memory store.
// Handlers run synchronized on the Store instance, so its state needs no further locking.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {

    /** A registered member. The password is kept exactly as the app sends it (already md5-hashed). */
    public static class Member {
        public long id;
        public String mobile;
        public String password;
        public String nickname;
        public String icon;
        public String imPassword;
        /** 0 woman, 1 man, 2 unknown (as the app sends it). */
        public int sex = 2;
        public String signature;
        public String backgroundImage;
        public String birthday;
        public String address;
        public String sn;
        /** Who may send this member private messages: "all", "like" (only members they follow) or "close". */
        public String privateMsgState = "all";
    }

    /** Ids of the members each member follows, by member id, in the order followed. */
    public final Map<Long, Set<Long>> follows = new HashMap<>();
    /** Ids of the members each member has blocked, by member id, in the order blocked. */
    public final Map<Long, Set<Long>> blacklists = new HashMap<>();

    /** Upload tokens handed out by source/qiniu/certificate. */
    public final Set<String> uploadTokens = new HashSet<>();
    /** Files taken by the upload cloud's form upload, by key. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();

    /** The members this member follows (a live set). */
    public Set<Long> followsOf(long memberId) {
        return follows.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    /** The members this member has blocked (a live set). */
    public Set<Long> blacklistOf(long memberId) {
        return blacklists.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    /** Members by id, in insertion order. */
    public final Map<Long, Member> members = new LinkedHashMap<>();
    /** Next id to hand out to a new member. */
    public long nextMemberId = 1;

    /** Members signed in through a platform, by "platformType#openId". */
    public final Map<String, Long> platformLogins = new HashMap<>();

    /** Last SMS code sent per "mobile#type". */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new SecureRandom();

    /**
     * Makes a random 4-digit code for (mobile, type), replacing any earlier one, and "sends" it by
     * printing it on System.out in place of an SMS gateway.
     */
    public String newSmsCode(String mobile, String type) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile + "#" + type, code);
        System.out.println("SMS code for " + mobile + " (type " + type + "): " + code);
        return code;
    }

    /** True when code is the last code made for (mobile, type). The code stays valid. */
    public boolean checkSmsCode(String mobile, String type, String code) {
        return code != null && code.equals(smsCodes.get(mobile + "#" + type));
    }

    /** The last code made for (mobile, type), or null (tests read it here instead of from an SMS). */
    public String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "#" + type);
    }

    /** The member registered with this mobile, or null. */
    public Member memberByMobile(String mobile) {
        for (Member m : members.values()) {
            if (mobile != null && mobile.equals(m.mobile)) return m;
        }
        return null;
    }

    /** A new member with the next id and its own IM password, added to members. */
    public Member addMember(String nickname) {
        Member m = new Member();
        m.id = nextMemberId++;
        m.nickname = nickname;
        m.icon = "";
        m.imPassword = Long.toHexString(random.nextLong());
        members.put(m.id, m);
        return m;
    }

    /**
     * A video (the app's "source"): status "1" published, "0" saved unpublished; secrecy 1 public,
     * 0 private. Ids grow with each upload, so a higher id is a newer video.
     */
    public static class Video {
        public long id;
        public long memberId;
        public String title;
        public String content;
        public String address;
        public String coverUrl;
        public String videoUrl;
        public String videoName;
        /** The upload cloud's id of the file, as the app sends it. */
        public String sourceSn;
        public String status;
        public int secrecy;
        public final List<Long> tagIds = new ArrayList<>();
    }

    /** One reported share of a video to a platform. */
    public static class Share {
        public long memberId;
        public long videoId;
        public String channel;
    }

    /** Videos by id, in upload order. */
    public final Map<Long, Video> videos = new LinkedHashMap<>();
    /** Next id to hand out to a new video. */
    public long nextVideoId = 1;
    /** Ids of the members who like a video, by video id. */
    public final Map<Long, Set<Long>> videoLikes = new HashMap<>();
    /** Every share reported, oldest first. */
    public final List<Share> shares = new ArrayList<>();

    /** The members who like the video (a live set). */
    public Set<Long> likesOf(long videoId) {
        return videoLikes.computeIfAbsent(videoId, k -> new LinkedHashSet<>());
    }

    public int shareCount(long videoId) {
        int n = 0;
        for (Share share : shares) {
            if (share.videoId == videoId) n++;
        }
        return n;
    }

    /** Every term searched (the first page of each search), oldest first. */
    public final List<String> searches = new ArrayList<>();

    // ---- settings ----

    /** Notice setting per member as the app shows it: 0 on, 1 off (absent: 0). */
    public final Map<Long, Integer> noticeStatus = new HashMap<>();
    /** Ids of the members who signed out (source/exit), oldest first. */
    public final List<Long> signOuts = new ArrayList<>();

    /** One feedback message. */
    public static class Feedback {
        public long memberId;
        public String content;
    }

    /** Every feedback sent, oldest first. */
    public final List<Feedback> feedbacks = new ArrayList<>();

    /**
     * A comment on a video. parentId is 0 for a comment on the video itself, else the id of the
     * thread's first comment; replyCommentId names the reply answered inside the thread (0: none).
     */
    public static class Comment {
        public long id;
        public long videoId;
        public long memberId;
        public long parentId;
        public long replyCommentId;
        public String content;
        /** Time written, ms. */
        public long created;
    }

    /** Comments by id, in the order written. */
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    /** Next id to hand out to a new comment. */
    public long nextCommentId = 1;
    /** Ids of the members who like a comment, by comment id. */
    public final Map<Long, Set<Long>> commentLikes = new HashMap<>();
    /** How often each video was played, by video id. */
    public final Map<Long, Integer> plays = new HashMap<>();

    /** The members who like the comment (a live set). */
    public Set<Long> commentLikesOf(long commentId) {
        return commentLikes.computeIfAbsent(commentId, k -> new LinkedHashSet<>());
    }

    /** A report of a member (complaintType "0") or of a comment ("1", toTypeId its id). */
    public static class Complaint {
        public String complaintType;
        public long fromMemberId;
        public long toMemberId;
        public long toTypeId;
        /** "type,value" of one of the configured report reasons. */
        public String reason;
        public String description;
        /** Image URLs, comma-separated; "" when none. */
        public String proofFile;
    }

    /** Every report received, oldest first. */
    public final List<Complaint> complaints = new ArrayList<>();

    // ---- video upload ----

    /** Upload signatures handed out by source/video/signature. */
    public final Set<String> videoSignatures = new HashSet<>();
    /** Next file id of the video cloud's upload. */
    public long nextFileId = 1;
}
