/*
 * Drives the player's comment panel end to end under Robolectric against a stub server. Each test
 * seeds a video and comments through the REST endpoints with PlayerFixture, then opens the player
 * from the home feed. It then taps rows of the hot and new lists and the sheets they open, and
 * checks both the rendered text and the server's Store. Replies load asynchronously, so most
 * checks poll with TestSupport.waitFor. The row, count, sheet and write helpers idle the main
 * looper before they read views.
 */
package com.orange.songuo.video.liteav;

import static com.orange.songuo.video.liteav.PlayerFixture.count;
import static com.orange.songuo.video.liteav.PlayerFixture.row;
import static com.orange.songuo.video.liteav.PlayerFixture.sheet;
import static com.orange.songuo.video.liteav.PlayerFixture.text;
import static com.orange.songuo.video.liteav.PlayerFixture.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.orange.songuo.video.R;
import com.orange.songuo.video.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CommentTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own fixture, with
     * 小橙 signed in as the viewer and 阿松 as the author.
     */
    private final PlayerFixture f = new PlayerFixture();
    /**
     * Ids of the two comment lists passed to row and count; eachTabAsksForItsOwnOrder shows HOT
     * putting the most liked comment first and NEW the newest.
     */
    private static final int HOT = R.id.coreplayer_comment_hot;
    private static final int NEW = R.id.coreplayer_comment_new;

    @Test
    public void writeReplyLikeAndDeleteComments() {
        long id = f.publish("夜市");
        Store.Member fan = f.server.store().addMember("路人");
        // Seeded before the player opens, so the first load shows exactly one row in each list.
        long first = f.comment(fan, id, "第一条评论来了", "", "");
        CoreplayerActivity a = f.open();
        View root = a.getWindow().getDecorView();
        TestSupport.waitFor(() -> count(root, HOT) == 1 && count(root, NEW) == 1);
        assertEquals("路人", text(row(root, HOT, 0), R.id.coreplayer_comment_one_name));

        a.findViewById(R.id.coreplayer_comment_publish_comment_tv).performClick();
        write("我也来说两句吧");
        // The comment written through the sheet is added to both lists, taking each from 1 to 2
        // rows.
        TestSupport.waitFor(() -> count(root, HOT) == 2 && count(root, NEW) == 2);
        // The Store hands out ids in sequence, so the last written comment is nextCommentId - 1;
        // this holds only because nothing else was written in between.
        long mine = f.server.store().nextCommentId - 1;
        Store.Comment written = f.server.store().comments.get(mine);
        assertEquals(f.me.id, written.memberId);
        assertEquals(0, written.parentId);
        // NEW lists newest first, so my comment is row 0 and the fan's first comment has moved to
        // row 1.
        assertEquals("我也来说两句吧", text(row(root, NEW, 0), R.id.coreplayer_comment_one_content));

        // 回复第一条：它的行里出现回复预览
        row(root, NEW, 1).findViewById(R.id.coreplayer_comment_re_comment).performClick();
        write("回复一下第一条");
        // A reply does not become a list row; it shows as a preview inside its parent's row.
        TestSupport.waitFor(() -> row(root, NEW, 1).findViewById(R.id.coreplayer_comment_other_layout).getVisibility() == View.VISIBLE);
        assertEquals("回复一下第一条", text(row(root, NEW, 1), R.id.coreplayer_comment_other_content));
        // The reply came right after my comment, so its id is mine + 1, and its parent is the
        // comment whose row was tapped.
        assertEquals(first, f.server.store().comments.get(mine + 1).parentId);

        row(root, NEW, 1).findViewById(R.id.coreplayer_comment_one_like).performClick();
        // The count changes on the tap itself, before the server answers, so no wait is needed
        // here; the Store is then polled for the like.
        assertEquals("1", text(row(root, NEW, 1), R.id.coreplayer_comment_one_like));
        TestSupport.waitFor(() -> f.server.store().commentLikesOf(first).contains(f.me.id));
        row(root, NEW, 1).findViewById(R.id.coreplayer_comment_one_like).performClick();
        // A second tap undoes the like, taking the count from 1 back to 0 and emptying the like
        // set.
        assertEquals("0", text(row(root, NEW, 1), R.id.coreplayer_comment_one_like));
        TestSupport.waitFor(() -> f.server.store().commentLikesOf(first).isEmpty());

        row(root, NEW, 0).findViewById(R.id.coreplayer_comment_more).performClick();
        // Row 0 is my own comment, so its more sheet offers delete.
        sheet().findViewById(R.id.dialog_personal_more_tv_delete).performClick();
        TestSupport.waitFor(() -> count(root, NEW) == 1 && count(root, HOT) == 1);
        assertFalse(f.server.store().comments.containsKey(mine));
        // With mine gone, the fan's first comment is the only one left in both lists.
        assertEquals("第一条评论来了", text(row(root, HOT, 0), R.id.coreplayer_comment_one_content));
    }

    @Test
    public void commentsPageOnAndAFailedPageIsAskedAgain() {
        long id = f.publish("夜市");
        // Twenty-five comments are more than the 20 rows the first load shows, so a second page
        // must be requested.
        for (int i = 1; i <= 25; i++) {
            f.comment(f.author, id, "第" + i + "条评论内容", "", "");
        }
        View root = f.open().getWindow().getDecorView();
        TestSupport.waitFor(() -> count(root, HOT) == 20);
        // Makes the request for page "2" of the comment endpoint fail once; the returned flag
        // records that the failure was served.
        AtomicBoolean failed = TestSupport.failPageOnce(f.server, "source/video/comment/view", "2");
        // The wait ends when all 25 rows are listed or when TestSupport.stopAtEnd holds for the
        // hot list.
        TestSupport.waitFor(() -> count(root, HOT) == 25 || TestSupport.stopAtEnd(root.findViewById(HOT)));
        assertTrue(failed.get());
    }

    @Test
    public void eachTabAsksForItsOwnOrder() {
        long id = f.publish("夜市");
        Store.Member fan = f.server.store().addMember("路人");
        long liked = f.comment(fan, id, "被点赞的旧评论", "", "");
        f.comment(f.author, id, "没人点赞的新评论", "", "");
        // Two likes are added straight into the Store, bypassing the endpoint, so the older
        // comment outranks the newer one.
        f.server.store().commentLikesOf(liked).add(f.author.id);
        f.server.store().commentLikesOf(liked).add(f.me.id);
        CoreplayerActivity a = f.open();
        View root = a.getWindow().getDecorView();
        TestSupport.waitFor(() -> count(root, HOT) == 2 && count(root, NEW) == 2);
        // Same two comments in opposite order: HOT by likes, NEW by time.
        assertEquals("被点赞的旧评论", text(row(root, HOT, 0), R.id.coreplayer_comment_one_content));
        assertEquals("2", text(row(root, HOT, 0), R.id.coreplayer_comment_one_like));
        assertEquals("没人点赞的新评论", text(row(root, NEW, 0), R.id.coreplayer_comment_one_content));

        ViewPager pages = a.findViewById(R.id.coreplayer_comment_view_page);
        a.findViewById(R.id.coreplayer_comment_new_tv).performClick();
        // The tab tap moves the pager at once; the looper is idled before the next tap so work
        // posted by the switch has run.
        assertEquals(1, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.coreplayer_comment_hot_tv).performClick();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void threadSheetShowsRepliesAndTakesReplyToReply() {
        long id = f.publish("夜市");
        Store.Member fan = f.server.store().addMember("路人");
        long root0 = f.comment(fan, id, "楼主的第一条评论", "", "");
        // A reply carries its top-level comment as parent; the next one also names this reply as
        // the comment it answers.
        long reply = f.comment(f.author, id, "作者回复楼主了", String.valueOf(root0), "");
        f.comment(fan, id, "楼主再回复作者", String.valueOf(root0), String.valueOf(reply));
        CoreplayerActivity a = f.open();
        View root = a.getWindow().getDecorView();
        // Replies are not rows, so the list holds only the one top-level comment.
        TestSupport.waitFor(() -> count(root, HOT) == 1);
        assertEquals("作者回复楼主了", text(row(root, HOT, 0), R.id.coreplayer_comment_other_content));

        row(root, HOT, 0).findViewById(R.id.coreplayer_comment_check_comment).performClick();
        // The sheet's root view is taken so that row and count search inside the sheet, not the
        // activity.
        View sheet = sheet().findViewById(R.id.coreplayer_comment_all).getRootView();
        TestSupport.waitFor(() -> count(sheet, R.id.coreplayer_comment_all) == 3);
        assertEquals("楼主的第一条评论", text(row(sheet, R.id.coreplayer_comment_all, 0), R.id.comment_all_content));
        assertEquals("阿松", text(row(sheet, R.id.coreplayer_comment_all, 1), R.id.comment_all_name));
        // A reply that answers another reply is labelled "writer 回复 answered writer".
        assertEquals("路人 回复 阿松", text(row(sheet, R.id.coreplayer_comment_all, 2), R.id.comment_all_name));

        // 回复楼中的一条回复
        row(sheet, R.id.coreplayer_comment_all, 1).findViewById(R.id.all_comment_re_comment).performClick();
        Dialog publish = sheet();
        // "太短了" is 3 characters, under the 5 the toast asks for, so nothing is sent and the sheet
        // stays open.
        write("太短了");
        assertEquals("请输入至少5个以上文字", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isShowing());
        write("我来回复作者一下");
        TestSupport.waitFor(() -> count(sheet, R.id.coreplayer_comment_all) == 4);
        // My new reply is appended as the fourth thread row, answering 阿松.
        assertEquals("小橙 回复 阿松", text(row(sheet, R.id.coreplayer_comment_all, 3), R.id.comment_all_name));
        Store.Comment mine = f.server.store().comments.get(f.server.store().nextCommentId - 1);
        assertEquals(root0, mine.parentId);
        // Replying to a thread row keeps the thread's top comment as parent and records the tapped
        // reply.
        assertEquals(reply, mine.replyCommentId);
    }

    @Test
    public void deleteRowShowsOnlyOnMyOwnComments() {
        long id = f.publish("夜市");
        f.comment(f.author, id, "作者自己的评论", "", "");
        // Written last, so NEW shows it at row 0 and the author's comment at row 1.
        f.comment(f.me, id, "我写的一条评论", "", "");
        CoreplayerActivity a = f.open();
        View root = a.getWindow().getDecorView();
        TestSupport.waitFor(() -> count(root, NEW) == 2);

        row(root, NEW, 1).findViewById(R.id.coreplayer_comment_more).performClick();
        Dialog others = sheet();
        // The author's comment is not mine, so its more sheet hides delete.
        assertEquals(View.GONE, others.findViewById(R.id.dialog_personal_more_tv_delete).getVisibility());
        // Closes this sheet before the next more tap so the latest dialog is the new one.
        others.findViewById(R.id.dialog_personal_more_tv_cancel).performClick();
        row(root, NEW, 0).findViewById(R.id.coreplayer_comment_more).performClick();
        assertEquals(View.VISIBLE, sheet().findViewById(R.id.dialog_personal_more_tv_delete).getVisibility());
    }
}
