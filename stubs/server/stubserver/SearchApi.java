// Stand-in of the app's REST server: the search screens. Hot search terms are ranked from the
// searches made, hot members are the authors of the hottest videos, and a search by title falls
// back to the recommended feed (isSuccess 0) when nothing matches.
package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchApi {
    /** How many hot search terms are listed. */
    static final int HOT_TERMS = 10;
    /** How many of a hot member's videos their strip holds. */
    static final int MEMBER_VIDEOS = 6;

    private SearchApi() {
    }

    static void register(StubServer s) {
        s.on("GET", "source/video/top/searches", req -> {
            List<String> searches = s.store().searches;
            Map<String, Integer> counts = new HashMap<>();
            Map<String, Integer> latest = new HashMap<>();
            for (int i = 0; i < searches.size(); i++) {
                counts.merge(searches.get(i), 1, Integer::sum);
                latest.put(searches.get(i), i);
            }
            // 搜得多的在前，一样多时最近搜过的在前
            List<String> terms = new ArrayList<>(counts.keySet());
            terms.sort(Comparator.comparing((String t) -> counts.get(t)).reversed()
                    .thenComparing(Comparator.comparing((String t) -> latest.get(t)).reversed()));
            JsonArray records = new JsonArray();
            for (String term : terms.subList(0, Math.min(HOT_TERMS, terms.size()))) {
                JsonObject r = new JsonObject();
                r.addProperty("title", term);
                r.addProperty("content", counts.get(term) + "次搜索");
                records.add(r);
            }
            return obj("records", records);
        });
        s.on("GET", "source/video/hotmember", req -> {
            Store st = s.store();
            long asker = VideoApi.asker(req);
            // 按各自最热的视频排名，不含自己和拉黑的人
            Map<Long, List<Store.Video>> byMember = new LinkedHashMap<>();
            for (Store.Video v : VideoApi.unblocked(st, asker, VideoApi.hotRanking(st))) {
                if (v.memberId != asker) byMember.computeIfAbsent(v.memberId, k -> new ArrayList<>()).add(v);
            }
            return VideoApi.page(req, new ArrayList<>(byMember.keySet()), id -> {
                Store.Member m = st.members.get(id);
                JsonObject user = new JsonObject();
                user.addProperty("memberId", id);
                user.addProperty("nickname", m == null ? null : m.nickname);
                user.addProperty("icon", m == null ? null : m.icon);
                JsonArray videos = new JsonArray();
                List<Store.Video> own = byMember.get(id);
                for (Store.Video v : own.subList(0, Math.min(MEMBER_VIDEOS, own.size()))) {
                    videos.add(VideoApi.record(s, v, asker));
                }
                JsonObject r = new JsonObject();
                r.add("user", user);
                r.add("records", videos);
                return r;
            });
        });
        s.on("GET", "source/video/search", req -> {
            Store st = s.store();
            long asker = VideoApi.asker(req);
            String title = str(req, "title");
            String term = title == null ? "" : title.trim().toLowerCase(Locale.ROOT);
            String current = str(req, "current");
            if (!term.isEmpty() && (current == null || "1".equals(current))) st.searches.add(title.trim());
            List<Store.Video> found = new ArrayList<>();
            List<Store.Video> visible = VideoApi.unblocked(st, asker, VideoApi.visible(st));
            for (Store.Video v : visible) {
                if (!term.isEmpty() && v.title != null && v.title.toLowerCase(Locale.ROOT).contains(term)) found.add(v);
            }
            // 没搜到：isSuccess 0，给推荐流（最新的在前）
            List<Store.Video> list = found.isEmpty() ? visible : found;
            list.sort(Comparator.comparingLong((Store.Video v) -> v.id).reversed());
            JsonObject r = new JsonObject();
            r.addProperty("isSuccess", found.isEmpty() ? 0 : 1);
            r.add("searchResponse", VideoApi.page(req, list, v -> VideoApi.record(s, v, asker)));
            return r;
        });
    }
}
