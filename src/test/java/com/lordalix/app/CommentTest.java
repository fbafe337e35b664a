/*
 * Exercises the player's comment features against the test server: posting, liking, replying to
 * and deleting a comment as different users, the fifth-row link to all comments and to a reply's
 * details, an empty reply, and the logged-out path to the login screen. Tests act through the UI
 * and then query the server with http GETs, so most checks cover both what the screen shows and
 * what was stored. Setup that is not itself under test, such as filling a comment list or adding a
 * reply, goes straight to the server through comment and reply. commentId then recovers the
 * server-assigned id from the comment's text, which carries System.nanoTime so that rows left by
 * other runs do not match.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.activity.PlayerCommentReplyPopActivity;
import com.lordalix.app.activity.PlayerSelectAllCommentActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments on an audio in the player, replies, likes, deletes, all comments, reply details. */
public class CommentTest extends PlayerBase {

    /** After logging in the user sees the My page, which keeps the name comments are signed with. */
    private void seeMyPage(String name) {
        // The wait ends only when the stored "name" equals the given one, so after a switch of
        // user the following steps do not run while the previous user's name is still stored.
        HomepageActivity home = start(HomepageActivity.class);
        click(home, R.id.wode_rl);
        waitFor("my page", () -> name.equals(SPUtils.getInstance().getString("name")));
    }

    /**
     * The list fills from the server asynchronously, so the row is first waited for and then
     * looked up again to return it, since the wait itself only reports whether it exists.
     */
    private View commentRow(PlayerActivity p, String text) {
        RecyclerView list = p.findViewById(R.id.playerCommentRe);
        waitFor("comment " + text, () -> row(list, text) != null);
        return row(list, text);
    }

    @Test
    public void aCommentIsPostedLikedRepliedToAndBothAreDeleted() {
        // The nanoTime suffix makes the text unique, so the row lookups and the final server check
        // match only the comment posted here.
        String words = "Eve 的留言 " + System.nanoTime();
        String eve = newUser("Eve");
        seeMyPage("Eve");
        PlayerActivity p = openPlayer("105", "Bob 的小红帽");
        tap(p.findViewById(R.id.playerComment));
        type(popup().findViewById(R.id.pop_commentEt), words);
        tap(popup().findViewById(R.id.pop_CommentBt));
        // The new comment must appear in the player's list as Eve's, and sending must also have
        // closed the comment popup.
        View mine = commentRow(p, words);
        assertFalse(shadowOf((Application) app()).getLatestPopupWindow().isShowing());
        assertEquals("Eve", text(mine, R.id.comment_Name));
        // On one's own comment the button reads "删除"; the second user sees "回复" on the same row
        // further down.
        assertEquals("删除", text(mine, R.id.commentReply));
        tap(mine.findViewById(R.id.comment_Like));
        // The row is fetched anew on each poll because the list can rebind after the like, and the
        // like count must read "1".
        waitFor("liked", () -> text(commentRow(p, words), R.id.commentLikeSize).equals("1"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        back(p);

        // A second user opens the same audio, sees Eve's comment with "回复" and answers it from the
        // reply popup.
        newUser("Dora");
        seeMyPage("Dora");
        PlayerActivity q = openPlayer("105", "Bob 的小红帽");
        View eves = commentRow(q, words);
        assertEquals("回复", text(eves, R.id.commentReply));
        tap(eves.findViewById(R.id.commentReply));
        type(popup().findViewById(R.id.pop_commentEt_reply), "谢谢 Eve");
        tap(popup().findViewById(R.id.pop_CommentBt_reply));
        // Replies are shown in the nested reply_playercomment_rv inside the comment's row, not as
        // rows of the main list.
        waitFor("replied", () -> row(commentRow(q, words).findViewById(R.id.reply_playercomment_rv), "谢谢 Eve") != null);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        back(q);

        // Eve taps her own name in the reply sent to her, and deletes it; then her comment.
        relogin(eve);
        // Back as Eve, the reply is first waited for in the nested list, since it loads after the
        // comment row itself.
        PlayerActivity r = openPlayer("105", "Bob 的小红帽");
        RecyclerView replies = commentRow(r, words).findViewById(R.id.reply_playercomment_rv);
        waitFor("reply shown", () -> row(replies, "谢谢 Eve") != null);
        tap(row(replies, "谢谢 Eve").findViewById(R.id.comment_name));
        // The delete popup's sure_delete button confirms the deletion of the reply.
        tap(popup().findViewById(R.id.sure_delete));
        // The comment's id is asked of the server so that the reply's removal is checked at the
        // replies route as well as on screen.
        String id = commentId("105", words);
        waitFor("reply deleted", () -> !http("GET", "comment.reply/" + id + "/replies", null).contains("谢谢 Eve"));
        waitFor("reply gone from the row", () -> row(commentRow(r, words).findViewById(R.id.reply_playercomment_rv), "谢谢 Eve") == null);
        // For the owner the commentReply button deletes, and the deletion goes through an
        // AlertDialog whose dialogConfirm button is tapped.
        tap(commentRow(r, words).findViewById(R.id.commentReply));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.findViewById(R.id.dialogConfirm));
        RecyclerView list = r.findViewById(R.id.playerCommentRe);
        waitFor("comment deleted", () -> !http("GET", "comment/comments/audio/105", null).contains(words));
        // Once its last comment is gone the list may be hidden, so either a hidden list or a
        // missing row ends the wait.
        waitFor("list follows", () -> !list.isShown() || row(list, words) == null);
    }

    @Test
    public void theFifthCommentLeadsToAllCommentsAndAReplyToItsDetails() {
        // The tag, unique per run, marks the five comments so that rows are found by "tag #n".
        String tag = "Finn " + System.nanoTime();
        newUser("Finn");
        // The comments and the reply are created on the server as Finn, so only the reading side
        // is driven through the UI.
        for (int i = 1; i <= 5; i++) comment("106", tag + " #" + i);
        reply(commentId("106", tag + " #1"), "补充一句");
        PlayerActivity p = openPlayer("106", "西游记 第一回");
        RecyclerView list = p.findViewById(R.id.playerCommentRe);
        // The player's list must reach five adapter items, and one of them holds the "查看全部评论"
        // link.
        waitFor("five rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        View more = row(list, "查看全部评论");
        tap(more.findViewById(R.id.select_all_comment_tv));
        // start(next(p), ...) launches the screen with the exact intent the tap asked for.
        PlayerSelectAllCommentActivity all = start(next(p), PlayerSelectAllCommentActivity.class);
        RecyclerView allList = all.findViewById(R.id.allcomments_select);
        waitFor("all comments", () -> row(allList, tag + " #1") != null);
        RecyclerView replies = row(allList, tag + " #1").findViewById(R.id.reply_playercomment_rv);
        waitFor("its reply", () -> row(replies, "补充一句") != null);
        // Tapping a reply's text opens the details screen for the comment the reply belongs to.
        tap(row(replies, "补充一句").findViewById(R.id.reply_content_tv));
        PlayerCommentReplyPopActivity details = start(next(all), PlayerCommentReplyPopActivity.class);
        assertEquals(tag + " #1", text(details, R.id.commentMessage_details));
        // allreply_tv shows the reply count in brackets, "(1)" for the single reply added above.
        waitFor("replies", () -> text(details, R.id.allreply_tv).equals("(1)"));
        assertTrue(row(details.findViewById(R.id.reply_playercomment_rv_details), "补充一句") != null);

        failRequests(); // a failed reply list closes the loading dialog
        // Restarting the details screen with its own intent repeats the reply request, now
        // failing, and the test passes only once the loading dialog is gone.
        start(details.getIntent(), PlayerCommentReplyPopActivity.class);
        waitNoLoadDialog();
    }

    @Test
    public void aReplyNeedsTextAndCommentingNeedsALogin() {
        String words = "Gus " + System.nanoTime();
        newUser("Gus");
        // Gus's comment is stored on the server, after which Hana is the signed-in user for the
        // reply attempt.
        comment("106", words);
        String hana = newUser("Hana");
        PlayerActivity p = openPlayer("106", "西游记 第一回");
        tap(commentRow(p, words).findViewById(R.id.commentReply));
        // Sending with the reply box left empty must show the "请先输入回复的内容!" toast.
        tap(popup().findViewById(R.id.pop_CommentBt_reply));
        assertEquals("请先输入回复的内容!", ShadowToast.getTextOfLatestToast());
        settle();
        // After settle, the server's "rows" count for the comment's replies must still be 0, so
        // nothing was sent.
        assertEquals(0, count("comment.reply/" + commentId("106", words) + "/replies"));
        back(p);

        // Clearing the login preferences signs the user out; each comment entry point must then
        // start LoginActivity instead of opening a box.
        loginPrefs().edit().clear().commit();
        PlayerActivity out = openPlayer("106", "西游记 第一回");
        tap(out.findViewById(R.id.playerComment));
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());
        tap(commentRow(out, words).findViewById(R.id.commentReply));
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());
        // PlayerSelectAllCommentActivity.getIntent builds the all-comments screen for audio 106
        // directly, without going through the player.
        PlayerSelectAllCommentActivity all = start(PlayerSelectAllCommentActivity.getIntent(app(), "106"), PlayerSelectAllCommentActivity.class);
        tap(all.findViewById(R.id.player_talkabout_comment));
        assertEquals(LoginActivity.class.getName(), next(all).getComponent().getClassName());
        relogin(hana); // back from the login screen, the same tap opens the comment box
        tap(all.findViewById(R.id.player_talkabout_comment));
        // No started activity and a showing popup window together mean the comment box opened
        // instead of the login screen.
        assertTrue(shadowOf(all).getNextStartedActivity() == null && shadowOf((Application) app()).getLatestPopupWindow().isShowing());
    }

    /** Comments as the signed-in user straight on the server (to fill a list). */
    private static void comment(String audioId, String words) {
        // The JSON is built by concatenation, so words must not contain quotes or backslashes;
        // comment_type is 2, user_name is the fixed "x", and user_id is the stored userid, or ""
        // when none is stored.
        http("PUT", "comment", "{\"description\":\"" + words + "\",\"comment_type\":2,\"user_id\":\""
                + loginPrefs().getString("userid", "") + "\",\"user_name\":\"x\",\"resource_id\":\"" + audioId + "\",\"pic\":\"\"}");
    }

    private static void reply(String commentId, String words) {
        // Same concatenated JSON as comment, with from_id taken from the signed-in user's stored
        // userid.
        http("PUT", "comment.reply", "{\"comment_id\":\"" + commentId + "\",\"from_id\":\"" + loginPrefs().getString("userid", "")
                + "\",\"from_name\":\"x\",\"description\":\"" + words + "\"}");
    }

    private static int count(String path) {
        // Reads the "rows" field of the GET response as the count, for example 0 for a comment
        // that has no replies.
        return new JsonParser().parse(http("GET", path, null)).getAsJsonObject().get("rows").getAsInt();
    }

    private static String commentId(String audioId, String words) {
        // Scans the "data" array of the audio's comments for an exact description match and
        // returns that element's id.
        for (JsonElement c : new JsonParser().parse(http("GET", "comment/comments/audio/" + audioId, null))
                .getAsJsonObject().getAsJsonArray("data")) {
            if (words.equals(c.getAsJsonObject().get("description").getAsString())) return c.getAsJsonObject().get("id").getAsString();
        }
        // The string "none" is returned when no description matches.
        return "none";
    }
}
