/*
 * Sends feedback from the My page's feedback screen. The first test copies a seed image from the
 * stub server into the cache and passes it through PhotoPickerActivity by replaying the gallery
 * result by hand. It then waits for the compressed copy in luban_disk_cache and for the upload
 * under a key built from the user id and the MD5 of that copy's path, sends, and reads the stored
 * report. Reports are read out of the stub server by reflection, since it has no route that lists
 * them. The second test sends with no text and checks that the screen stays open and nothing is
 * stored.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import com.google.gson.JsonObject;
import com.lordalix.app.activity.FeedbackActivity;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.photopicker.PhotoPickerActivity;
import com.lordalix.app.utils.MD5;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubserver.StubServer;

/** Feedback from My_Fragment, with a photo chosen in the picker and uploaded through Qiniu. */
public class FeedbackTest extends AppTest {

    private static FeedbackActivity openFeedback() {
        HomepageActivity home = start(HomepageActivity.class);
        click(home, R.id.wode_rl);
        click(home, R.id.my_rl_fenxiang);
        return start(next(home), FeedbackActivity.class);
    }

    /** A tap on the first cell of the photo grid (the "add photo" cell while none is picked). */
    private static void tapFirstCell(Activity a) {
        // A DOWN and an UP 50 ms later, both at the centre of the first child, form a tap on the
        // grid; idling the main looper then runs whatever the tap posted.
        RecyclerView grid = a.findViewById(R.id.flatscreen_addimage_recycleview);
        View cell = grid.getChildAt(0);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The reports the server has stored (it has no route that lists them). */
    private static List<?> reports() throws Exception {
        // StubServer's private db field and that object's method t are opened by reflection;
        // t("reports") gives the stored reports, and their count before sending is the index the
        // new report takes.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        Method t = db.getType().getDeclaredMethod("t", String.class);
        t.setAccessible(true);
        return (List<?>) t.invoke(db.get(SERVER), "reports");
    }

    private static int status(String path) throws Exception {
        // Only the HTTP status code is read, which the upload wait compares with 200.
        return ((HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection()).getResponseCode();
    }

    @Test
    public void feedbackWithTextAndAPickedPhotoIsUploadedAndSent() throws Exception {
        String uid = loginAlice();
        File photo = new File(app().getCacheDir(), "feedback.png");
        // The seed image is copied into the cache so that the picker can be handed a file Uri for
        // it.
        try (InputStream in = new URL(SERVER.baseUrl() + "files/seed/feedback.png").openStream()) {
            Files.copy(in, photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        FeedbackActivity feedback = openFeedback();
        click(feedback, R.id.natureRb);
        type(feedback, R.id.feedbackback_et, "播放时偶尔卡顿");

        tapFirstCell(feedback);
        // The picker is built from the intent the feedback screen started for a result, and its
        // own gallery request is answered with the photo's Uri.
        ShadowActivity.IntentForResult toPicker = shadowOf(feedback).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker.intent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.isFinishing());
        // The picker has finished, so its result code and intent are handed back to the feedback
        // screen by hand, as the framework would.
        shadowOf(feedback).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // "1/3" counts the one picked photo against the three shown on screen.
        assertEquals("1/3", ((android.widget.TextView) feedback.findViewById(R.id.feedbackcount)).getText().toString());

        File dir = new File(app().getCacheDir(), "luban_disk_cache");
        waitUntil("compressed", () -> dir.list() != null && dir.list().length > 0);
        // The object key is the user id, a slash, the MD5 of the compressed file's absolute path,
        // and ".png"; the report's value must end with the same key.
        String key = uid + "/" + MD5.getMD5(dir.listFiles()[0].getAbsolutePath()) + ".png";
        waitUntil("uploaded", () -> {
            try {
                // Connection errors count as not uploaded yet, so the wait keeps polling.
                return status("files/" + key) == 200;
            } catch (Exception e) {
                return false;
            }
        });
        // The file being on the server is not enough: the activity must also have stored the
        // upload's answer in qiNiuPhoto1 before send is pressed.
        waitUntil("upload answered", () -> ReflectionHelpers.getField(feedback, "qiNiuPhoto1") != null);

        int before = reports().size();
        click(feedback, R.id.feedbacksend);
        waitUntil("sent", feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The new report sits at index before; source_type is 1, source_id holds the typed text
        // and value the image URL ending in the key.
        JsonObject report = (JsonObject) reports().get(before);
        assertEquals(1, report.get("source_type").getAsInt());
        assertEquals("播放时偶尔卡顿", report.get("source_id").getAsString());
        assertEquals("http://images.example/" + key, report.get("value").getAsString());
    }

    @Test
    public void anEmptyTextIsRefusedAndTheScreenStays() throws Exception {
        loginAlice();
        FeedbackActivity feedback = openFeedback();
        int before = reports().size();
        // Nothing is typed, so sending must give the retry toast, leave the activity running and
        // add no report.
        click(feedback, R.id.feedbacksend);
        waitUntil("refused", () -> "反馈失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        assertEquals(before, reports().size());
    }
}
