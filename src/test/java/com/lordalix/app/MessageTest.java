/*
 * Tests the message center screens against the test server. comment() sends a real comment with
 * the stored token, so a message exists to be shown. openAll() fetches the user's messages and
 * puts them in AppConstants.dataBeanList before starting the summary screen, so the list must be
 * set before each start. From the summary, each row is clicked, and the started intent is used to
 * launch its list screen. The rows of that screen are then searched with texts(), a depth-first
 * join of all TextView texts. The first test switches accounts: one account comments, then the
 * prefs are cleared and the other account reads the messages.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.messagecenter.MessageCenterActivity;
import com.lordalix.app.messagecenter.MessageCenterAllActivity;
import com.lordalix.app.messagecenter.MessageCommentAndReplyActivity;
import com.lordalix.app.messagecenter.bean.MessageCenterBean;
import com.lordalix.app.messagecenter.like.MessageLikeActivity;
import com.lordalix.app.mynotificationmessage.MyNotificationMessageActivity;
import com.lordalix.app.utils.AppConstants;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/**
 * The message center. MessageCenterAllActivity has no entry in the app and reads
 * AppConstants.dataBeanList, which nothing fills; the tests fill it with the user's messages from
 * the server, as the screen expects, and go on through its rows.
 */
public class MessageTest extends AppTest {

    /** Comments on an audio as the logged-in user, through the server's route. */
    private static void comment(String audioId, String name, String text) throws Exception {
        // Builds the request by hand: PUT with a JSON body, plus the token header from the login
        // preferences (empty when not logged in).
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + "comment").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("token", loginPrefs().getString("token", ""));
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // Values are inserted without escaping, so callers pass plain text with no quotes or
            // backslashes; pic is always sent empty.
            out.write(("{\"resource_id\":\"" + audioId + "\",\"user_name\":\"" + name + "\",\"pic\":\"\",\"description\":\"" + text + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply; any code but 200 fails the
        // test.
        assertEquals(200, c.getResponseCode());
    }

    private static MessageCenterAllActivity openAll(String uid) throws Exception {
        // The response's data list is stored in the static field before the screen starts, so it
        // is there when the screen reads it.
        try (InputStreamReader in = new InputStreamReader(new URL(SERVER.baseUrl() + "msg/message/" + uid + "/messages").openStream(), StandardCharsets.UTF_8)) {
            AppConstants.dataBeanList = new Gson().fromJson(in, MessageCenterBean.class).getData();
        }
        return start(MessageCenterAllActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All texts shown in a view tree. */
    private static String texts(View v) {
        // Leaves end with "|" so neighbouring texts stay apart, e.g. "Bob" then "再讲一个" gives
        // "Bob|再讲一个|". A view that is neither a TextView nor a group adds "".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void receivedMessagesShowTheLatestOfEachKindAndOpenTheirLists() throws Exception {
        // The other account comments on audio 104 first, so the user logged in next has a received
        // comment.
        login("13800000003", "bob12345");
        comment("104", "Bob", "听了三遍");
        // Clears the first login so the second login's token replaces it.
        loginPrefs().edit().clear().commit();
        String uid = loginAlice();
        MessageCenterAllActivity all = openAll(uid);
        // The system and comment rows are checked at once from dataBeanList; the like row is
        // awaited because it fills in later.
        assertTrue(text(all, R.id.systemmessage_showdescription_tv).startsWith("您发布的音频《试录》因 音质不清晰"));
        assertEquals("@{{Bob}}评论了我的{{音频龟兔赛跑,评论内容为:听了三遍", text(all, R.id.commentor_reply_tv));
        waitUntil("like row", () -> text(all, R.id.systemmessage_like_tv).contains("点赞了我的"));

        click(all, R.id.dianzan_rl);
        // Starting with next(all) passes the intent the click built, extras included, to the like
        // list.
        MessageLikeActivity likes = start(next(all), MessageLikeActivity.class);
        View likeRows = likes.findViewById(R.id.message_like_rv);
        waitUntil("liker", () -> texts(likeRows).contains("赞了你"));

        click(all, R.id.systemXXRl);
        MessageCenterActivity system = start(next(all), MessageCenterActivity.class);
        assertTrue(texts(system.findViewById(R.id.rView_messagecenter)).contains("您发布的音频《试录》"));

        click(all, R.id.commentRl);
        MessageCommentAndReplyActivity comments = start(next(all), MessageCommentAndReplyActivity.class);
        assertTrue(texts(comments.findViewById(R.id.message_commentreply_receiver_rv)).contains("听了三遍"));
        // This user has only received comments here, so the sent list stays hidden.
        assertEquals(View.GONE, comments.findViewById(R.id.message_commentreply_send_rv).getVisibility());

        // From here requests fail; the test only checks that the loading dialog closes, first
        // after tapping a like and then after reopening the center.
        failRequests(); // failed requests close the loading dialog: a tapped like, the center's like row
        // likeRows still belongs to the like list opened above, so this taps a row of that
        // activity.
        likeRows.findViewById(R.id.commentcontent_click_ll).performClick();
        waitNoLoadDialog();
        openAll(uid);
        waitNoLoadDialog();
    }

    @Test
    public void sentCommentsAreOnTheSentPageAndSystemMessagesAreReadFromTheServer() throws Exception {
        // Uses a single account, so the comment is the user's own and appears as a sent comment.
        String uid = login("13800000003", "bob12345");
        comment("103", "Bob", "再讲一个");
        MessageCenterAllActivity all = openAll(uid);
        assertEquals("我对{{音频}}作品《小红帽》进行了评论,评论内容为:再讲一个", text(all, R.id.commentor_reply_tv));
        click(all, R.id.commentRl);
        MessageCommentAndReplyActivity comments = start(next(all), MessageCommentAndReplyActivity.class);
        View sent = comments.findViewById(R.id.message_commentreply_send_rv);
        waitUntil("sender", () -> texts(sent).contains("Bob") && texts(sent).contains("再讲一个"));

        // Started directly rather than from the summary, so the system messages are read from the
        // server.
        MessageCenterActivity system = start(MessageCenterActivity.class);
        View rows = system.findViewById(R.id.rView_messagecenter);
        waitUntil("system messages", () -> texts(rows).contains("您关注的播客新增了音频《龟兔赛跑》"));
        // Clicks the select area of every row whose texts mention the title, so more than one
        // match gives more than one click.
        for (int i = 0; i < ((ViewGroup) rows).getChildCount(); i++)
            if (texts(((ViewGroup) rows).getChildAt(i)).contains("龟兔赛跑"))
                ((ViewGroup) rows).getChildAt(i).findViewById(R.id.message_center_select_item_ll).performClick();
        // Peeks without consuming the started intent, and waits because the player is started only
        // after a request returns.
        waitUntil("player", () -> {
            Intent i = shadowOf(system).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(PlayerActivity.class.getName());
        });

        // getActivityInfo throws for a class not declared in the manifest, so the loop checks that
        // all five screens are declared.
        for (Class<?> c : new Class<?>[]{MessageCenterAllActivity.class, MessageLikeActivity.class, MessageCommentAndReplyActivity.class,
                MessageCenterActivity.class, MyNotificationMessageActivity.class})
            app().getPackageManager().getActivityInfo(new ComponentName(app(), c), 0);
        // android.R.id.content is the activity's content root, so the search covers the whole
        // screen.
        assertTrue(texts(start(MyNotificationMessageActivity.class).findViewById(android.R.id.content)).contains("通知消息"));
    }
}
