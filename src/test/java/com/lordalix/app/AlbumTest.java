/*
 * Robolectric tests that drive the album screens end to end and check each result against the stub
 * server's data. The create helper goes from the album tab through the add screen and returns the
 * new album's row in the tab's list. The open helper taps a row and returns the album page once it
 * has loaded. The album helper reads the server's album list, so tests can check what was actually
 * saved. The tests share the main looper: every step that posts work is followed by an idle or a
 * waitUntil before the next assertion.
 */
package com.lordalix.app;

import static com.lordalix.app.MyAudioTest.loginCarol;
import static com.lordalix.app.MyAudioTest.pickPhoto;
import static com.lordalix.app.MyAudioTest.row;
import static com.lordalix.app.MyAudioTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordalix.app.activity.My_AudioActivity;
import com.lordalix.app.my_Audio.activity.MyAlbumAddActivity;
import com.lordalix.app.my_Audio.activity.MyAlbumEditActivity;
import com.lordalix.app.my_Audio.activity.MyAlbumMessageActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The user's albums: create with a cover, the album page, edit, delete. */
public class AlbumTest extends AppTest {

    /** Drags the row to the left across the list, as a finger does. */
    private static void swipeLeft(RecyclerView rv, View row) {
        // y is the row's vertical centre in list coordinates, and x starts 10 px inside the list's
        // right edge; for a row with top 100 and height 80, y is 140.
        float y = row.getTop() + row.getHeight() / 2f, x = rv.getWidth() - 10;
        // All events share one down time, so the list sees them as a single gesture.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 25 px apart and 10 ms apart, carry the finger 250 px left of where it
        // started, which is the x of the up event.
        for (int i = 1; i <= 10; i++)
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 25, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 250, y, 0));
        // Runs what the gesture posted, such as a menu-opening animation, before the caller taps
        // the revealed menu.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws if the id is missing from the activity or its view is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user's album with this name on the server, or null. */
    static JsonObject album(String uid, String name) {
        // Scans the user's albums in server order and returns the first whose name matches
        // exactly; null lets the delete test assert that the album is gone.
        for (JsonElement e : server("album/albums/user/" + uid).getAsJsonArray("data"))
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** Creates an album from the album tab of "my audios"; returns its row in the tab's list. */
    private static View create(My_AudioActivity a, String name) throws Exception {
        click(a, R.id.myaudioalbumadd);
        MyAlbumAddActivity add = start(next(a), MyAlbumAddActivity.class);
        // A cover is required, and picking a photo makes the screen fetch an upload token.
        pickPhoto(add, R.id.myalbumaddreplacerl);
        waitUntil("upload token", () -> ReflectionHelpers.getField(add, "token2") != null); // the upload token comes for the picked photo
        type(add, R.id.myalbumadd_et, name);
        type(add, R.id.myalbumadd_et2, "新专辑简介");
        // Saving finishes the add screen only after the server accepts the album, so isFinishing
        // marks the end of the request.
        click(add, R.id.myalbumadd_save);
        waitUntil("created", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The album tab's list reloads after the add screen closes; the row is looked up by name,
        // not by position.
        return row(a.findViewById(R.id.myaudioalbum_Rv), R.id.myaudio_albumName, name);
    }

    private static MyAlbumMessageActivity open(Activity from, View row) {
        row.findViewById(R.id.relative_myaudio_album_item).performClick();
        MyAlbumMessageActivity page = start(next(from), MyAlbumMessageActivity.class);
        // The owner's name comes from a separate request, so non-empty text means the page has
        // loaded its data.
        waitUntil("album page", () -> !text(page, R.id.myalbummessage_othername).isEmpty());
        return page;
    }

    @Test
    public void aNewAlbumWithItsUploadedCoverIsListedAndOpensItsPage() throws Exception {
        String uid = loginCarol();
        My_AudioActivity a = start(My_AudioActivity.class);
        View row = create(a, "Carol 的新专辑");
        assertTrue(album(uid, "Carol 的新专辑").get("pic").getAsString().startsWith("http://images.audio-app.example/" + uid + "/"));

        MyAlbumMessageActivity page = open(a, row);
        assertEquals("Carol 的新专辑", text(page, R.id.myalbummessage_Name));
        assertEquals("新专辑简介", text(page, R.id.myalbummessage_Message));
        assertEquals(server("user/" + uid).getAsJsonObject("data").get("name").getAsString(), text(page, R.id.myalbummessage_othername));
        click(page, R.id.myalbummessage_All);
        assertEquals("当前列表中没有音频可播放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAlbumPageListsItsAudiosAndPlaysThemAll() throws Exception {
        loginCarol();
        // The expected track count comes from the server, so the test follows the seeded data.
        int rows = server("audio/audios?albumid=41").get("rows").getAsInt();
        MyAlbumMessageActivity page = start(new Intent(app(), MyAlbumMessageActivity.class).putExtra("id", "41"), MyAlbumMessageActivity.class);
        // The play-all label shows the track count, and it reaching the server's count shows the
        // track list has arrived.
        waitUntil("tracks", () -> text(page, R.id.myalbummessage_Tv).equals("播放全部(" + rows + ")"));
        assertEquals("Alice 的晚安故事", text(page, R.id.myalbummessage_Name));
        waitUntil("owner's name", () -> text(page, R.id.myalbummessage_othername).equals("Alice"));
        RecyclerView tracks = page.findViewById(R.id.myalbumRv);
        assertEquals(rows, tracks.getAdapter().getItemCount());
        // The first track is not shown with the rejected marker.
        assertFalse(tracks.getChildAt(0).findViewById(R.id.audioTvRejected).isShown());
        click(page, R.id.myalbummessage_All);
        assertTrue(next(page).getBooleanExtra("PLAY_ALL", false));
        // Play-all fills the local play list with one entry per track of the album.
        assertEquals(rows, Myapp.getInstance().getDaoSession().getMusicListBeanDao().count());
    }

    @Test
    public void theOwnerEditsNameDescriptionAndCoverFromTheAlbumPage() throws Exception {
        String uid = loginCarol();
        My_AudioActivity a = start(My_AudioActivity.class);
        MyAlbumMessageActivity page = open(a, create(a, "待编辑专辑"));
        click(page, R.id.iv_menu);
        View pop = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.myalbumedit).performClick();
        // Choosing the edit entry dismisses the popup before the edit screen starts.
        assertFalse(shadowOf((Application) app()).getLatestPopupWindow().isShowing());
        MyAlbumEditActivity edit = start(next(page), MyAlbumEditActivity.class);
        // The edit screen fills its name field from the album, so a matching name means loading
        // has finished.
        waitUntil("loaded", () -> text(edit, R.id.myalbumedit_et).equals("待编辑专辑"));

        type(edit, R.id.myalbumedit_et2, "");
        click(edit, R.id.myalbumedit_save);
        // An empty description is refused with a toast, and the screen stays open for the next
        // step.
        assertEquals("专辑内容不能为空", ShadowToast.getTextOfLatestToast());

        pickPhoto(edit, R.id.myalbumeditreplacerl);
        waitUntil("upload token", () -> ReflectionHelpers.getField(edit, "token2") != null); // the upload token comes for the picked photo
        type(edit, R.id.myalbumedit_et, "已编辑专辑");
        type(edit, R.id.myalbumedit_et2, "改过的简介");
        click(edit, R.id.myalbumedit_save);
        waitUntil("saved", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = album(uid, "已编辑专辑");
        assertEquals("改过的简介", saved.get("description").getAsString());
        // The saved cover must lie under the user's own id, which shows the new upload was stored.
        assertTrue(saved.get("pic").getAsString().startsWith("http://images.example/" + uid + "/"));
    }

    @Test
    public void anAlbumIsDeletedFromItsRowsSwipeMenu() throws Exception {
        String uid = loginCarol();
        My_AudioActivity a = start(My_AudioActivity.class);
        View row = create(a, "待删除专辑");
        RecyclerView rv = a.findViewById(R.id.myaudioalbum_Rv);
        // The count is read before the swipe so the wait can expect exactly one row fewer.
        int before = rv.getAdapter().getItemCount();
        swipeLeft(rv, row);
        // The swipe shows the row's hidden delete button, which is found by its text.
        MyAudioTest.clickText(row, "删除");
        waitUntil("deleted", () -> rv.getAdapter().getItemCount() == before - 1);
        assertNull(album(uid, "待删除专辑"));
        // It was Carol's only album, so the list gives way to the empty notice.
        assertEquals(View.VISIBLE, ((View) rv.getParent()).findViewById(R.id.mydraft_nodata).getVisibility());
    }

    @Test
    public void aNewAlbumNeedsANameAndACover() {
        // Validation checks the name first and then the cover, so each toast matches the single
        // missing field.
        loginCarol();
        MyAlbumAddActivity add = start(MyAlbumAddActivity.class);
        click(add, R.id.myalbumadd_save);
        assertEquals("专辑名字不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.myalbumadd_et, "无封面专辑");
        click(add, R.id.myalbumadd_save);
        assertEquals("请选择专辑封面图片", ShadowToast.getTextOfLatestToast());
        // Gives any stray reply time to arrive; the screen must still be open because nothing was
        // sent.
        settle();
        assertFalse(add.isFinishing());
    }
}
