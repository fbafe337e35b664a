/*
 * Drives ReleaseRecordActivity, the publish form, from a generated PCM recording up to the server:
 * the form is filled through its views, photos come from answering the gallery's pick intent, and
 * the category comes from a picker found by its confirm text. After publishing, the user's
 * under-review list and the stored files are read back from the test server to check fields, the
 * MP3 header and the album link. The draft test saves locally, reads the draft back through
 * greenDAO and the My Audios list, then resumes it and publishes the kept MP3. Setup grants
 * storage permissions and logs in Alice.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordalix.app.activity.My_AudioActivity;
import com.lordalix.app.activity.ReleaseRecordActivity;
import com.lordalix.app.greendao.gen.MyReleaseRecordBeanDao;
import com.lordalix.app.my_Audio.activity.MyAlbumAddActivity;
import com.lordalix.app.releaseRecord.bean.MyReleaseRecordBean;
import com.lordalix.app.utils.FileUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Publishing a recording, saving a draft and resuming it. */
public class PublishTest extends AppTest {
    /**
     * Alice's id from loginAlice, used in the audit and album queries and expected in the cover
     * path.
     */
    private String userId;

    @Before
    public void aliceWithPhotos() {
        // Granted before the login, so the form and album screens can read and write photos and
        // audio files.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        userId = loginAlice();
    }

    /** What the recorder leaves: 2 s of 44.1 kHz stereo 16-bit PCM; the form gets its path and seconds. */
    private static Intent recording() throws Exception {
        // A timestamp name gives each call a new file in the PCM directory.
        File pcm = new File(FileUtils.getBgmPCMDir(), System.currentTimeMillis() + ".pcm");
        // 44100 frames per second × 4 bytes (2 channels × 2 bytes) × 2 s = 352800 bytes.
        byte[] b = new byte[44100 * 4 * 2];
        // Each 4-byte frame holds one sample of a 440 Hz sine at amplitude 8000, where i / 4 is
        // the frame index. Both channels get the same little-endian value: the low byte at i and
        // i+2, the high byte at i+1 and i+3. Frame 0 gives v = 0, so all four bytes are zero.
        for (int i = 0; i < b.length; i += 4) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 4 / 44100));
            b[i] = b[i + 2] = (byte) v;
            b[i + 1] = b[i + 3] = (byte) (v >> 8);
        }
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            out.write(b);
        }
        // The 2 seconds passed here match the length of 2 that the server is later expected to
        // hold.
        return ReleaseRecordActivity.getIntent(app(), pcm.getPath(), 2);
    }

    /** Clicks the view showing this text in the activity's content (overlays are added there last). */
    private static void clickText(Activity a, String text) {
        // The search starts at the content root, and idle() runs whatever the click posted before
        // the caller checks.
        View v = find(a.findViewById(android.R.id.content), text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (!(v instanceof ViewGroup)) return null;
        View found = null;
        // Depth first, with children from last to first, so a picker or sheet added on top is
        // found before the form's own text. The loop stops at the first match.
        for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0 && found == null; i--) found = find(((ViewGroup) v).getChildAt(i), text);
        return found;
    }

    /** The picker opens once the categories have arrived; its first entry with its first child. */
    private static void chooseFirstCategory(Activity form) {
        // Tapping is repeated until the confirm button shows, since the categories must arrive
        // from the server first. Confirming without scrolling takes the first entry.
        waitUntil("category picker", () -> {
            click(form, R.id.tv_select_story);
            return find(form.findViewById(android.R.id.content), "确定") != null;
        });
        clickText(form, "确定");
    }

    /** Photo sheet → "from the gallery" → the gallery hands back a picture. */
    private static void pickPhoto(Activity a, int id) throws Exception {
        click(a, id);
        clickText(a, "从相册中选择");
        // The gallery is not opened: the recorded pick intent is checked to be ACTION_PICK and
        // then answered directly.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(a.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8×8 PNG in the cache is enough for the screen to take as a chosen picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** The row of a server list (its "data") with this name, or null. */
    private static JsonObject row(String path, String name) throws Exception {
        try (InputStream in = new URL(SERVER.baseUrl() + path).openStream()) {
            // Returns the first entry of the reply's "data" array whose name matches. Null means
            // the server has no such row.
            for (JsonElement e : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data")) {
                if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's audio under review with this name. */
    private JsonObject audit(String name) throws Exception {
        return row("audio/audios.audit?userid=" + userId, name);
    }

    private static byte[] served(String key) throws Exception {
        try (InputStream in = new URL(SERVER.baseUrl() + "files/" + key).openStream()) {
            // The bytes the server stores under files/<key>, where the key is the url field of an
            // audit row.
            return in.readAllBytes();
        }
    }

    @Test
    public void aRecordingIsMixedEncodedUploadedAndPublishedIntoANewAlbum() throws Exception {
        ReleaseRecordActivity form = start(recording(), ReleaseRecordActivity.class);
        pickPhoto(form, R.id.rl_select_pic);
        type(form, R.id.et_title, "雨夜小记");
        // The counter shows the title's 4 characters against a limit of 12.
        assertEquals("4/12", ((TextView) form.findViewById(R.id.tv_title_length)).getText().toString());
        type(form, R.id.et_idea, "窗外的雨");
        chooseFirstCategory(form);
        assertEquals("童话", ((TextView) form.findViewById(R.id.tv_select_story)).getText().toString());
        clickText(form, "父母");

        click(form, R.id.tv_add_to_album);
        RecyclerView albums = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // More than one child means the server's albums have loaded after the new-album row.
        waitUntil("albums", () -> albums.getChildCount() > 1);
        albums.getChildAt(0).findViewById(R.id.select_album_layout).performClick(); // "新建专辑"
        MyAlbumAddActivity add = start(next(form), MyAlbumAddActivity.class);
        pickPhoto(add, R.id.myalbumaddreplacerl);
        // The nanoTime suffix (0 to 999) makes a clash with an album from an earlier run less
        // likely, since row() returns the first name match.
        String album = "雨声集" + System.nanoTime() % 1000;
        type(add, R.id.myalbumadd_et, album);
        waitUntil("upload token", () -> ReflectionHelpers.getField(add, "token2") != null); // the cover's upload token arrives
        click(add, R.id.myalbumadd_save);
        waitUntil("album created", add::isFinishing);
        // Back on the form, the album label shows the new album's name.
        assertEquals(album, ((TextView) form.findViewById(R.id.tv_add_to_album)).getText().toString());

        click(form, R.id.btn_save);
        waitUntil("published", () -> form.isFinishing());
        Intent mine = next(form);
        assertEquals(My_AudioActivity.class.getName(), mine.getComponent().getClassName());
        // Publishing lands on page 1 of My Audios. Saving a draft, in the next test, lands on page
        // 3.
        assertEquals(1, mine.getIntExtra("JUMP_TO_PAGE_NUM", 0));

        JsonObject a = audit("雨夜小记");
        assertEquals("窗外的雨", a.get("description").getAsString());
        assertEquals("11", a.get("catalog_id").getAsString());
        // publish_type 2 follows the option chosen above. The other option, in the draft test,
        // gives 4.
        assertEquals(2, a.get("publish_type").getAsInt());
        assertEquals(2, a.get("length").getAsInt());
        assertTrue(a.get("m4a").getAsBoolean());
        assertTrue(a.get("pic").getAsString().startsWith("http://images.audio-app.example/" + userId + "/"));
        byte[] mp3 = served(a.get("url").getAsString());
        // 0xFF and then three set bits make the 11-bit sync that starts an MPEG audio frame. The
        // size check rules out an empty or stub file.
        assertTrue(mp3.length > 10000 && (mp3[0] & 0xff) == 0xff && (mp3[1] & 0xe0) == 0xe0); // an MPEG frame header
        // The published audio belongs to the album just created, matched by id in the user's album
        // list.
        assertEquals(row("album/albums/user/" + userId, album).get("id").getAsString(), a.get("album_id").getAsString());
    }

    @Test
    public void aDraftIsKeptListedResumedAndPublishedFromItsMp3() throws Exception {
        ReleaseRecordActivity form = start(recording(), ReleaseRecordActivity.class);
        pickPhoto(form, R.id.rl_select_pic);
        type(form, R.id.et_title, "草稿一则");
        clickText(form, "宝贝");
        click(form, R.id.tv_save_local);
        waitUntil("saved", form::isFinishing);
        Intent mine = next(form);
        assertEquals(3, mine.getIntExtra("JUMP_TO_PAGE_NUM", 0));
        // Exactly one draft with this title is expected; unique() fails if there are more.
        MyReleaseRecordBean kept = Myapp.getInstance().getDaoSession().getMyReleaseRecordBeanDao().queryBuilder()
                .where(MyReleaseRecordBeanDao.Properties.Title.eq("草稿一则")).unique();
        File mp3 = new File(kept.getAudioPath());
        // The draft already holds encoded audio at save time, not the raw PCM.
        assertTrue(mp3.length() > 10000);

        My_AudioActivity my = start(mine, My_AudioActivity.class);
        RecyclerView drafts = my.findViewById(R.id.mydraft_Rv);
        waitUntil("draft listed", () -> drafts.getChildCount() > 0);
        assertEquals("草稿一则", ((TextView) drafts.getChildAt(0).findViewById(R.id.mydraftName)).getText().toString());
        assertEquals("宝贝", ((TextView) drafts.getChildAt(0).findViewById(R.id.mydraftTitle)).getText().toString());
        drafts.getChildAt(0).findViewById(R.id.mydraft_publish_btn).performClick();

        ReleaseRecordActivity resumed = start(next(my), ReleaseRecordActivity.class);
        assertEquals("草稿一则", ((TextView) resumed.findViewById(R.id.et_title)).getText().toString());
        assertTrue(((RadioButton) find(resumed.findViewById(R.id.rg_select_type), "宝贝")).isChecked());
        // The size is taken now, because publishing deletes the file. An equal size on the server
        // means the kept MP3 was uploaded unchanged.
        long size = mp3.length();
        chooseFirstCategory(resumed);
        click(resumed, R.id.btn_save);
        waitUntil("published", resumed::isFinishing);
        assertFalse(mp3.exists()); // uploaded, then deleted
        JsonObject a = audit("草稿一则");
        assertEquals(4, a.get("publish_type").getAsInt());
        assertEquals(size, served(a.get("url").getAsString()).length);
    }

    @Test
    public void theFormRefusesToPublishUntilPhotoTitleCategoryAndCommitmentAreGiven() throws Exception {
        Intent intent = recording();
        ReleaseRecordActivity form = start(intent, ReleaseRecordActivity.class);
        click(form, R.id.btn_save);
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, R.id.rl_select_pic);
        click(form, R.id.btn_save);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_title, "标题");
        click(form, R.id.btn_save);
        assertEquals("请选择故事分类", ShadowToast.getTextOfLatestToast());
        chooseFirstCategory(form);
        // The commitment starts accepted; this click clears it so that its refusal shows. The
        // second click below accepts it again.
        click(form, R.id.iv_check);
        click(form, R.id.btn_save);
        assertEquals("请阅读并同意《知识产权承诺》", ShadowToast.getTextOfLatestToast());
        // None of the refusals encoded anything: the MP3 directory is still empty.
        assertEquals(0, new File(FileUtils.getMp3Dir()).list().length); // nothing was encoded

        // Deleting the PCM makes the last check fail with the missing-file toast even though every
        // field is filled.
        new File(intent.getStringExtra("FILE_PATH")).delete();
        click(form, R.id.iv_check);
        click(form, R.id.btn_save);
        assertEquals("没有找到音频文件", ShadowToast.getTextOfLatestToast());
        // No refused attempt reached the server: there is no audit row with this title.
        assertNull(audit("标题"));
    }
}
