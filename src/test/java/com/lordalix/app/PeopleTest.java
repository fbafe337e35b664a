/*
 * Tests a user's page, one's own profile editor, and the follow and fan lists. It reuses the
 * server, row, pickPhoto and loginCarol helpers from MyAudioTest and text from AlbumTest.
 * follows() reads the follow flag between two user ids from the server, so each tap is checked
 * both in the button text and in the stored relation. Each test that follows someone unfollows
 * them again before it ends, so the starting relation returns.
 */
package com.lordalix.app;

import static com.lordalix.app.AlbumTest.text;
import static com.lordalix.app.MyAudioTest.loginCarol;
import static com.lordalix.app.MyAudioTest.pickPhoto;
import static com.lordalix.app.MyAudioTest.row;
import static com.lordalix.app.MyAudioTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.lordalix.app.activity.FansActivity;
import com.lordalix.app.activity.FollowActivity;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.PodcastActivity;
import com.lordalix.app.activity.UpdatePersonInformationActivity;
import com.lordalix.app.my_Audio.activity.MyAlbumMessageActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A user's page and one's own profile; the follow and fan lists. */
public class PeopleTest extends AppTest {

    private static boolean follows(String uid, String target) {
        return server("user.relations/" + uid + "/" + target).getAsJsonObject("data").get("follow").getAsBoolean();
    }

    private static PodcastActivity page(String userId) {
        // Waits until the name view is non-empty, which marks the profile as loaded.
        PodcastActivity p = start(PodcastActivity.getIntent(app(), userId), PodcastActivity.class);
        waitUntil("profile", () -> !text(p, R.id.podcastName).isEmpty());
        return p;
    }

    private static void tab(View v, String title) {
        // Clicks every ClipPagerTitleView in the tree whose text equals the title, searching
        // depth-first.
        if (v instanceof ClipPagerTitleView && title.equals(((ClipPagerTitleView) v).getText())) v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tab(((ViewGroup) v).getChildAt(i), title);
    }

    /** The follow button of the row of the named user, once its relation has arrived. */
    private static TextView followButton(Activity list, int rv, String name) {
        TextView[] bt = new TextView[1];
        // The row is looked up again on each poll, and the wait ends once its follow button is
        // visible.
        waitUntil("button of " + name, () -> (bt[0] = row(list.findViewById(rv), R.id.follow_name, name).findViewById(R.id.follow_bt)).getVisibility() == View.VISIBLE);
        return bt[0];
    }

    private static void tap(View v, String expected) {
        v.performClick();
        // Waits for the button text to change to the new state, e.g. "已关注" after following.
        waitUntil(expected, () -> expected.equals(((TextView) v).getText().toString()));
    }

    @Test
    public void aUsersPageShowsProfileAudiosAndAlbumsAndIsFollowedFromIt() throws Exception {
        String uid = loginCarol();
        // Reads user 2's record first, so the page values are compared with the store.
        JsonObject alice = server("user/2").getAsJsonObject("data");
        PodcastActivity p = page("2");
        assertEquals("Alice", text(p, R.id.podcastName));
        assertEquals(alice.get("description").getAsString(), text(p, R.id.podcastMeassage));
        assertEquals(alice.get("follows_count").getAsString(), text(p, R.id.podcastFollow));
        int fans = alice.get("fans_count").getAsInt();
        assertEquals(String.valueOf(fans), text(p, R.id.podcastFans));

        row(p.findViewById(R.id.podcastRv), R.id.recommendmore_Name, "小红帽");
        click(p, R.id.podcastAll);
        assertTrue(next(p).getBooleanExtra("PLAY_ALL", false));
        // Play all must fill the local music list with user 2's published rows.
        assertEquals(server("audio/audios?userid=2").get("rows").getAsInt(), Myapp.getInstance().getDaoSession().getMusicListBeanDao().count());
        tab(p.findViewById(R.id.podcastTab), "专辑");
        row(p.findViewById(R.id.myaudioalbum_Rv), R.id.myaudio_albumName, "Alice 的晚安故事")
                .findViewById(R.id.relative_myaudio_album_item).performClick();
        android.content.Intent album = next(p);
        assertEquals(MyAlbumMessageActivity.class.getName(), album.getComponent().getClassName());
        // The album row passes its id as the "id" extra, "41" for this album.
        assertEquals("41", album.getStringExtra("id"));

        tap(p.findViewById(R.id.podcastCb), "已关注");
        // The page's fan count must rise by exactly one after following.
        waitUntil("fans + 1", () -> text(p, R.id.podcastFans).equals(String.valueOf(fans + 1)));
        assertTrue(follows(uid, "2"));
        // In Alice's fan list the user's own row cannot be followed.
        p.findViewById(R.id.podcastFans).performClick();
        FansActivity fansList = start(next(p), FansActivity.class);
        // The user's own shown name is read from the server, since the row is found by its shown
        // text.
        followButton(fansList, R.id.fans_xre, server("user/" + uid).getAsJsonObject("data").get("name").getAsString()).performClick();
        assertEquals("不能关注自己噢~", ShadowToast.getTextOfLatestToast());

        // Tapping again unfollows; the count returns to its starting value and the server flag to
        // false.
        tap(p.findViewById(R.id.podcastCb), "加关注");
        waitUntil("fans back", () -> text(p, R.id.podcastFans).equals(String.valueOf(fans)));
        assertFalse(follows(uid, "2"));
    }

    @Test
    public void theOwnPageOpensTheProfileEditorWhichSavesNicknameSexAndANewAvatar() throws Exception {
        String uid = loginCarol();
        JsonObject me = server("user/" + uid).getAsJsonObject("data");
        HomepageActivity home = start(HomepageActivity.class);
        click(home, R.id.wode_rl);
        click(home, R.id.my_rl_login);
        PodcastActivity p = start(next(home), PodcastActivity.class);
        assertEquals("编辑资料", text(p, R.id.podcastCb));
        click(p, R.id.podcastCb);
        UpdatePersonInformationActivity edit = start(next(p), UpdatePersonInformationActivity.class);
        waitUntil("profile", () -> text(edit, R.id.update_person_nicheng).equals(me.get("name").getAsString()));

        pickPhoto(edit, R.id.select_head_ll);
        // The wait ends once the field qiNiuPhoto1, read by reflection, is non-null.
        waitUntil("avatar uploaded", () -> ReflectionHelpers.getField(edit, "qiNiuPhoto1") != null); // token, then the upload of the picked avatar
        type(edit, R.id.update_person_nicheng, "Carol 的新昵称");
        click(edit, R.id.ll_select_sex);
        // The latest dialog is the sex picker the click above opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_sex_man).performClick();
        assertEquals("男", text(edit, R.id.sex_tv));
        click(edit, R.id.save_update_personinformation_btn);
        waitUntil("saved", edit::isFinishing);
        JsonObject saved = server("user/" + uid).getAsJsonObject("data");
        assertEquals("Carol 的新昵称", saved.get("name").getAsString());
        // The man option is saved as gender 1.
        assertEquals(1, saved.get("gender").getAsInt());
        // Saving must leave the mobile number as it was.
        assertEquals(me.get("mobile").getAsString(), saved.get("mobile").getAsString());
        assertTrue(saved.get("pic").getAsString().startsWith("http://images.cdn.example/" + uid + "/"));
    }

    @Test
    public void aFanIsFollowedFromAFanListAndCancelledFromTheOwnFollowList() throws Exception {
        String uid = loginCarol();
        PodcastActivity p = page("2");
        click(p, R.id.podcastFans);
        FansActivity fans = start(next(p), FansActivity.class);
        // The shown fan count must equal the rows count of user 2's fan list on the server.
        waitUntil("fan count", () -> text(fans, R.id.myFansCount).equals(server("user/2/fans").get("rows").getAsString()));
        tap(followButton(fans, R.id.fans_xre, "Bob"), "已关注");
        // Following from the fan list sets the relation to user 3 on the server.
        assertTrue(follows(uid, "3"));

        HomepageActivity home = start(HomepageActivity.class);
        click(home, R.id.wode_rl);
        click(home, R.id.my_ll_guanzhu);
        FollowActivity mine = start(next(home), FollowActivity.class);
        assertEquals("我共关注了", text(mine, R.id.tv_follow_hint));
        // Cancelling from the user's own follow list clears that relation again.
        tap(followButton(mine, R.id.follow_xre, "Bob"), "加关注");
        assertFalse(follows(uid, "3"));
    }
}
