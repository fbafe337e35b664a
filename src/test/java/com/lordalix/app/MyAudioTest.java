/*
 * Tests the list of the user's own audios: listing, playing one or all, editing with a new cover,
 * and deleting, all for the account loginCarol logs into. Several helpers are package-visible and
 * reused by PeopleTest: server() reads stored state, row() waits for a laid-out row with a given
 * text, pickPhoto() answers the gallery request, and clickText() taps by shown text. Screen values
 * are compared with server reads taken before and after each action. Within the edit test, audio
 * 107 is left under review, and the refused delete and refused second edit rely on that.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordalix.app.activity.My_AudioActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.my_Audio.activity.MyAudioEditActivity;
import com.lordalix.app.player.bean.AudioUIBean;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's audios (published and under review), play one or all, edit with a new cover, delete. */
public class MyAudioTest extends AppTest {

    /** Seeded user Carol (id 5): owns audios 107 and 108, which only these tests change. */
    static String loginCarol() {
        // Phone number and password of the seeded account.
        return login("13800000005", "carol555");
    }

    /** A GET to the replacement server: the stored state to compare the screens with. */
    static JsonObject server(String path) {
        // Wraps IOException in an unchecked exception, so callers such as waitUntil conditions
        // need no throws clause.
        try (InputStreamReader in = new InputStreamReader(new URL(SERVER.baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of the list whose view textId shows text, scrolled into view (waits for it). */
    static View row(RecyclerView rv, int textId, String text) {
        // A one-element array lets the lambda hand the found view out, since captured locals must
        // be effectively final.
        View[] found = new View[1];
        // The assignment inside the condition keeps the latest search result; the wait ends once
        // it is non-null.
        waitUntil("row " + text, () -> (found[0] = find(rv, textId, text)) != null);
        return found[0];
    }

    private static View find(RecyclerView rv, int textId, String text) {
        // The adapter is checked on every pass; while it is unset the loop does not run and null
        // is returned.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            // RecyclerView binds holders only for laid-out items, so each position is scrolled to
            // before findViewHolderForAdapterPosition, which gives null otherwise.
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets a layout frame run
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(textId);
            // Matches the whole text exactly, e.g. "Carol 的摇篮曲" does not match "Carol 的新摇篮曲".
            if (t != null && text.equals(t.getText().toString())) return h.itemView;
        }
        return null;
    }

    /** Answers the photo picker the screen started with a small PNG, as the gallery app would. */
    static void pickPhoto(Activity a, int sheetAnchor) throws Exception {
        // Grants storage and camera permissions first, so the screen's permission checks pass when
        // the sheet opens.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(a, sheetAnchor);
        clickText(a.findViewById(android.R.id.content), "从相册中选择");
        // Takes the intent the screen started for a result; the same intent is needed to deliver
        // the result back.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The image bytes come from the server's seed file and go into a temp file, so the
            // result can carry a file URI.
            out.write(new URL(SERVER.baseUrl() + "files/seed/pick.png").openStream().readAllBytes());
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Runs the main looper so the screen has handled the result before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing text, or its nearest ancestor that listens for clicks. */
    static void clickText(View v, String text) {
        // On a match, climbs to the first ancestor with a click listener, so a label inside a
        // clickable row clicks the row. If none has a listener, the topmost view reached is
        // clicked.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        // Children are walked last to first and every match is clicked, so repeated texts get
        // several clicks.
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    private static RecyclerView myAudios(My_AudioActivity a) {
        RecyclerView rv = a.findViewById(R.id.audioRv);
        // Waits until the adapter's data is non-empty; the cast requires the adapter to be a
        // BaseQuickAdapter.
        waitUntil("my audios", () -> !((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
        return rv;
    }

    /** Opens the more dialog of the row and picks an action in it. */
    private static void more(RecyclerView rv, String name, int action) {
        // The looper is idled after each click, so the dialog exists before its action is looked
        // up and the action has run before returning.
        row(rv, R.id.audioName, name).findViewById(R.id.audioMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmDelete() {
        // Uses the latest alert dialog, so call it right after an action that opened the confirm
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsPublishedAndUnderReviewAudiosAndPlaysOneOrAll() throws Exception {
        String uid = loginCarol();
        // The expected total is published rows plus rows under review with status 1; the first tab
        // must read "音频 (" total ")".
        int total = server("audio/audios?userid=" + uid).get("rows").getAsInt()
                + server("audio/audios.audit?status=1&userid=" + uid).get("rows").getAsInt();
        My_AudioActivity a = start(My_AudioActivity.class);
        RecyclerView rv = myAudios(a);
        ViewPager pages = a.findViewById(R.id.myaudioVp);
        waitUntil("count in the tab", () -> ("音频 (" + total + ")").equals(String.valueOf(pages.getAdapter().getPageTitle(0))));

        // Reads the click count before playing, so the increment can be checked against it.
        int clicks = server("audio/107").getAsJsonObject("data").get("click_sum").getAsInt();
        View published = row(rv, R.id.audioName, "Carol 的摇篮曲");
        // A width above zero shows the name view was laid out beside the more icon.
        assertTrue(published.findViewById(R.id.audioName).getWidth() > 0); // the more icon leaves the text its room
        published.findViewById(R.id.myaudioitem).performClick();
        Intent play = next(a);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        AudioUIBean bean = play.getParcelableExtra("AUDIO_UI_BEAN");
        assertEquals("107", bean.getAudioId());
        // The server's click count must rise by exactly one.
        waitUntil("click counted", () -> server("audio/107").getAsJsonObject("data").get("click_sum").getAsInt() == clicks + 1);

        click(a, R.id.audioAll);
        assertTrue(next(a).getBooleanExtra("PLAY_ALL", false));
        // Play all must put every audio counted in total, published and under review, into the
        // local music list table.
        assertEquals(total, Myapp.getInstance().getDaoSession().getMusicListBeanDao().count());
    }

    @Test
    public void editSavesANewCoverAndTitleForReviewAndDeleteIsRefusedWhileUnderReview() throws Exception {
        String uid = loginCarol();
        My_AudioActivity a = start(My_AudioActivity.class);
        RecyclerView rv = myAudios(a);
        more(rv, "Carol 的摇篮曲", R.id.myaudio_edit);
        MyAudioEditActivity edit = start(next(a), MyAudioEditActivity.class);
        assertEquals("Carol 的摇篮曲", ((TextView) edit.findViewById(R.id.et_title)).getText().toString());

        // A title of a single space is rejected like an empty one.
        type(edit, R.id.et_title, " ");
        click(edit, R.id.btn_save);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        pickPhoto(edit, R.id.rl_select_pic);
        type(edit, R.id.et_title, "Carol 的新摇篮曲");
        click(edit, R.id.btn_save);
        // Polls the audit list until the new title appears; the loop below then takes the entry
        // whose source_id is 107.
        waitUntil("under review", () -> server("audio/audios.audit?userid=" + uid).toString().contains("Carol 的新摇篮曲"));
        JsonObject audit = null;
        for (com.google.gson.JsonElement e : server("audio/audios.audit?userid=" + uid).getAsJsonArray("data"))
            if ("107".equals(e.getAsJsonObject().get("source_id").getAsString())) audit = e.getAsJsonObject();
        // audit stays null if no entry has source_id 107, and the test then fails here.
        String pic = audit.get("pic").getAsString();
        // The uploaded cover URL must sit under a folder named by the user id.
        assertTrue(pic, pic.startsWith("http://images.cdn.example/" + uid + "/"));
        // The part after the fixed prefix is requested as a path on the test server; 200 shows the
        // file was stored.
        assertEquals(200, ((java.net.HttpURLConnection) new URL(SERVER.baseUrl() + "files/"
                + pic.substring("http://images.cdn.example/".length())).openConnection()).getResponseCode());
        waitUntil("toast", () -> "提交成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // Lets 300 ms of delayed main-thread work run before checking that the edit screen is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(edit.isFinishing());

        // With the edit still under review, delete is refused, and the server still reports the
        // audio with ok true.
        more(rv, "Carol 的摇篮曲", R.id.myaudio_clean);
        confirmDelete();
        waitUntil("refused", () -> "该音频正在审核中，删除音频失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server("audio/107").get("ok").getAsBoolean());

        // A second save of the same audio is refused while the first is under review, and the
        // screen stays open.
        more(rv, "Carol 的摇篮曲", R.id.myaudio_edit);
        MyAudioEditActivity again = start(next(a), MyAudioEditActivity.class);
        click(again, R.id.btn_save);
        waitUntil("edit refused", () -> "资源正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void deleteRemovesTheAudioFromTheListAndTheServer() throws Exception {
        loginCarol();
        My_AudioActivity a = start(My_AudioActivity.class);
        RecyclerView rv = myAudios(a);
        // The count is taken before deleting, to check that exactly one row goes.
        int before = rv.getAdapter().getItemCount();
        more(rv, "Carol 的雨夜", R.id.myaudio_clean);
        confirmDelete();
        waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, rv.getAdapter().getItemCount());
        // After deletion the server answers code 25 for audio 108.
        assertEquals(25, server("audio/108").get("code").getAsInt());
    }
}
