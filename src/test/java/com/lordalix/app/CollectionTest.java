/*
 * Robolectric test of the user's collections. Against the stub server, it collects one audio by a
 * direct HTTP request and one album through the album page's menu. It then checks that the
 * collection screen's tab titles carry the server's counts and that its rows open the player and
 * the album page. Finally it cancels the album's collection on its page and waits for the list to
 * reload with one album fewer. The toggleCollect helper drives the popup and returns the label it
 * ends with.
 */
package com.lordalix.app;

import static com.lordalix.app.AlbumTest.text;
import static com.lordalix.app.MyAudioTest.loginCarol;
import static com.lordalix.app.MyAudioTest.row;
import static com.lordalix.app.MyAudioTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.lordalix.app.activity.MyCollectionActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.my_Audio.activity.MyAlbumMessageActivity;
import com.lordalix.app.my_collection.fragment.CollectionAlbumFragment;
import com.lordalix.app.player.bean.AudioUIBean;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The collected audios and albums, opening them, and cancelling an album's collection on its page. */
public class CollectionTest extends AppTest {

    /** Opens the popup of an album page that is not the user's own and taps collect / cancel. */
    private static String toggleCollect(MyAlbumMessageActivity page) {
        // The popup's collect label changes only when the server's reply arrives, so the helper
        // waits for the text to differ from its starting value.
        click(page, R.id.iv_menu);
        View pop = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        TextView state = pop.findViewById(R.id.tv_collect);
        String before = state.getText().toString();
        pop.findViewById(R.id.ll_collect).performClick();
        waitUntil("collect toggled", () -> !before.equals(state.getText().toString()));
        pop.findViewById(R.id.btn_close).performClick();
        return state.getText().toString();
    }

    private static boolean albumCollected(String uid) {
        // Asks the server whether the user has collected album 41.
        return server("album.collection.if/" + uid + "/41").get("ok").getAsBoolean();
    }

    @Test
    public void collectedAudiosAndAlbumsAreListedOpenedAndAnAlbumIsCancelledOnItsPage() throws Exception {
        String uid = loginCarol();
        // An audio collected in the player: the same request, sent here directly.
        HttpURLConnection put = (HttpURLConnection) new URL(SERVER.baseUrl() + "audio.collection").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        // The request is authorized with the token that the login stored.
        put.setRequestProperty("token", loginPrefs().getString("token", ""));
        put.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = put.getOutputStream()) {
            out.write("{\"audio_id\":\"104\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The collection must be stored before the album page and the list read the server.
        assertEquals(200, put.getResponseCode());
        MyAlbumMessageActivity album = start(new Intent(app(), MyAlbumMessageActivity.class).putExtra("id", "41"), MyAlbumMessageActivity.class);
        // Toggling before the collection state arrives would start from the wrong label.
        settle(); // the collection state arrives
        assertEquals("取消收藏", toggleCollect(album));
        assertTrue(albumCollected(uid));
        // The expected tab counts are read from the server after both items are collected.
        int audios = server("audio.collection/" + uid + "/audios").get("rows").getAsInt();
        int albums = server("album.collection/" + uid + "/albums").get("rows").getAsInt();

        // Built directly rather than with start, so the controller stays in hand for the pause and
        // resume below.
        ActivityController<MyCollectionActivity> c = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        MyCollectionActivity list = c.get();
        ViewPager pages = list.findViewById(R.id.mycollectionVp);
        waitUntil("counts", () -> ("音频 (" + audios + ")").equals(String.valueOf(pages.getAdapter().getPageTitle(0)))
                && ("专辑 (" + albums + ")").equals(String.valueOf(pages.getAdapter().getPageTitle(1))));

        // The first view with the id collection_rv found from the activity is the audio list, so
        // the album list is looked up through its fragment.
        row(list.findViewById(R.id.collection_rv), R.id.collectionaudioName, "龟兔赛跑")
                .findViewById(R.id.relative_collection_audio).performClick();
        Intent play = next(list);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("104", ((AudioUIBean) play.getParcelableExtra("AUDIO_UI_BEAN")).getAudioId());

        RecyclerView albumList = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (f instanceof CollectionAlbumFragment) albumList = f.getView().findViewById(R.id.collection_rv);
        row(albumList, R.id.collection_albumName, "Alice 的晚安故事").findViewById(R.id.item_collection_album_ll).performClick();
        MyAlbumMessageActivity page = start(next(list), MyAlbumMessageActivity.class);
        waitUntil("album page", () -> text(page, R.id.myalbummessage_Name).equals("Alice 的晚安故事"));
        // The wait is on the page's own flag, because the popup label only appears once the menu
        // is opened.
        waitUntil("collection state", () -> ReflectionHelpers.getField(page, "mHasCollect")); // the collection state arrives
        assertEquals("添加收藏", toggleCollect(page));
        assertFalse(albumCollected(uid));

        page.finish();
        c.pause().resume(); // back on the list, which reloads
        // The album tab's title drops by one once the reloaded list reflects the cancelled
        // collection.
        waitUntil("album gone", () -> ("专辑 (" + (albums - 1) + ")").equals(String.valueOf(pages.getAdapter().getPageTitle(1))));
    }
}
