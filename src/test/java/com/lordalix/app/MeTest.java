/*
 * Tests the "my" page of HomepageActivity, reached by clicking wode_rl, once logged in and once
 * logged out. The logged-in test reads the user record and both audio counts from the test server
 * with server(). It then waits until the header shows those values, so the expected numbers come
 * from the same store the app reads. Each entry is then clicked, and the class of the activity it
 * started is compared. The logged-out test clears the login preferences before starting the page,
 * so the gated entries lead to LoginActivity.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordalix.app.activity.FansActivity;
import com.lordalix.app.activity.FeedbackActivity;
import com.lordalix.app.activity.FollowActivity;
import com.lordalix.app.activity.HistoryActivity;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.MyCollectionActivity;
import com.lordalix.app.activity.MyDownloadActivity;
import com.lordalix.app.activity.My_AudioActivity;
import com.lordalix.app.activity.PodcastActivity;
import com.lordalix.app.activity.SettingActivity;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My_Fragment, the second page of the home shell: the header from the server and its entries. */
public class MeTest extends AppTest {

    /** A GET to the replacement server, as the screen's data to compare with. */
    private static JsonObject server(String path) throws Exception {
        // Opens a plain stream on the server's base URL plus the path, and try-with-resources
        // closes the reader even when parsing throws. Any IO error reaches the test as a failure.
        try (InputStreamReader in = new InputStreamReader(new URL(SERVER.baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            // The body must be a JSON object at its top level; getAsJsonObject throws for an array
            // or a primitive.
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /**
     * Starts the shell and clicks its second tab, so findViewById on the returned activity finds
     * the page's views.
     */
    private static HomepageActivity myPage() {
        HomepageActivity home = start(HomepageActivity.class);
        click(home, R.id.wode_rl);
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads next(a) right after the click, so the intent compared is the one this click started.
     */
    private static String opens(Activity a, int id) {
        click(a, id);
        return next(a).getComponent().getClassName();
    }

    @Test
    public void loggedInHeaderShowsTheUserAndCountsFromTheServerAndEachEntryOpensItsScreen() throws Exception {
        // Logs in first, so the page loads for a known id; every server query below uses that id.
        String uid = loginAlice();
        JsonObject user = server("user/" + uid).getAsJsonObject("data");
        // The page's voice count is published audios plus those with audit status 1, e.g. 3 rows
        // plus 1 row must show "4".
        int voices = server("audio/audios?userid=" + uid).get("rows").getAsInt()
                + server("audio/audios.audit?status=1&userid=" + uid).get("rows").getAsInt();
        HomepageActivity home = myPage();
        // Waits because the header fills in after a load, and checking at once could see the
        // placeholder text.
        waitUntil("header", () -> text(home, R.id.my_login).equals(user.get("name").getAsString()));
        assertEquals("查看或编辑个人资料", text(home, R.id.my_login_title));
        assertEquals(user.get("fans_count").getAsString(), text(home, R.id.my_fensi_count));
        assertEquals(user.get("follows_count").getAsString(), text(home, R.id.my_guanzhu_count));
        // The avatar URL is compared with the value stored in shared preferences, not with an
        // image view.
        assertEquals(user.get("pic").getAsString(), SPUtils.getInstance().getString("pic"));
        // The voice count comes from its own requests, so it is awaited separately after the
        // header.
        waitUntil("voices", () -> text(home, R.id.my_shengyin_count).equals(String.valueOf(voices)));

        assertEquals(PodcastActivity.class.getName(), opens(home, R.id.my_rl_login));
        assertEquals(FansActivity.class.getName(), opens(home, R.id.my_ll_fensi));
        assertEquals(FollowActivity.class.getName(), opens(home, R.id.my_ll_guanzhu));
        assertEquals(My_AudioActivity.class.getName(), opens(home, R.id.my_ll_shengyin));
        assertEquals(HistoryActivity.class.getName(), opens(home, R.id.my_rl_shoutinglishi));
        assertEquals(MyDownloadActivity.class.getName(), opens(home, R.id.my_download));
        assertEquals(MyCollectionActivity.class.getName(), opens(home, R.id.my_rl_shoucang));
        assertEquals(FeedbackActivity.class.getName(), opens(home, R.id.my_rl_fenxiang));
        assertEquals(SettingActivity.class.getName(), opens(home, R.id.my_rl_shezhi));
        // The message icon only shows a toast; the "notification" preference must then read "1".
        click(home, R.id.my_xiaoxi);
        assertEquals("系统消息研发中", ShadowToast.getTextOfLatestToast());
        assertEquals("1", loginPrefs().getString("notification", ""));
    }

    @Test
    public void loggedOutHeaderInvitesToLogInAndGatedEntriesOpenLogin() {
        // commit() writes synchronously, so the page starts with no stored login.
        loginPrefs().edit().clear().commit();
        HomepageActivity home = myPage();
        assertEquals("点击登录", text(home, R.id.my_login));
        assertEquals("0", text(home, R.id.my_fensi_count));
        // Each id here is a gated entry and must lead to LoginActivity, while settings below opens
        // without a login.
        for (int id : new int[]{R.id.my_rl_login, R.id.my_ll_fensi, R.id.my_ll_guanzhu, R.id.my_ll_shengyin,
                R.id.my_rl_shoucang, R.id.my_rl_fenxiang, R.id.my_xiaoxi})
            assertEquals(LoginActivity.class.getName(), opens(home, id));
        assertEquals(SettingActivity.class.getName(), opens(home, R.id.my_rl_shezhi));
        // Logged out and with an empty play list, the player button only shows a toast.
        click(home, R.id.my_bofangqi);
        assertEquals("当前播放列表中没有故事音频", ShadowToast.getTextOfLatestToast());
    }
}
