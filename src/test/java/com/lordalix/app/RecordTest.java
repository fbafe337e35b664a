/*
 * Exercises the recording screens end to end against the test server: picking a text to read
 * aloud, free recording, the login gate with retake, and downloading background music. A fake
 * microphone installed before each test feeds a sine tone, so the recorder writes real PCM files
 * whose paths and lengths the tests can check. The helpers build on one another: fromRecordButton
 * opens a recording screen from the home menu, recordAndPause leaves a paused take of at least
 * three seconds with save enabled, and recorderThreads takes a snapshot of threads so a test can
 * tell whether the recorder's background work has ended.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.lordalix.app.activity.FreedomTranscribeActivity;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.ReleaseRecordActivity;
import com.lordalix.app.activity.ScoreActivity;
import com.lordalix.app.activity.TextRankingActivity;
import com.lordalix.app.activity.TextRecordActivity;
import com.lordalix.app.activity.TextTranscribeActivity;
import com.lordalix.app.releaseRecord.bean.MyReleaseRecordBean;
import com.lordalix.app.utils.FileUtils;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** Recording by reading a text, free recording, background music. */
public class RecordTest extends AppTest {

    /** The microphone: a 440 Hz tone; each read takes 2 ms, so recordings run many times faster than real time. */
    @Before
    public void microphone() {
        // The grant is made on the shadow application, so any screen a test starts may record.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample counter lives across reads, so the wave continues from one buffer into
            // the next instead of restarting at zero.
            int t;

            @Override
            public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
                try {
                    // If the sleep is interrupted, the read returns zero bytes and produces no
                    // samples.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Fills 16-bit little-endian samples of amplitude 8000 at a rate of 44100 Hz. For
                // example, t = 25 gives 8000 * sin(2π·440·25/44100) = 8000 * sin(1.567), about
                // 7999, stored as the low byte and then the high byte. The i + 1 < len bound
                // leaves a trailing odd byte unwritten, but it still counts in the returned len.
                for (int i = 0; i + 1 < len; i += 2, t++) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 44100));
                    b[off + i] = (byte) v;
                    b[off + i + 1] = (byte) (v >> 8);
                }
                return len;
            }
        });
    }

    /**
     * Reads a TextView's current text; the polling waits call it repeatedly, so each check sees
     * the latest value.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Record 3 s (the first ten reads are dropped), then pause; the buttons unlock 3.3 s after the start. */
    private static void recordAndPause(Activity a) {
        assertTrue(a.findViewById(R.id.freedomTranscribe).isShown()); // no music chosen yet
        // One button both starts and pauses: this click starts recording, and the click after the
        // wait pauses it.
        click(a, R.id.freedomTranscribe);
        // The pattern matches 00:03 through 00:59, so the wait ends once the timer shows at least
        // three seconds.
        waitUntil("recording", () -> text(a, R.id.freedomTranscribeTv).matches("00:(0[3-9]|[1-5]\\d)"));
        click(a, R.id.freedomTranscribe);
        // Moves the main looper's clock ahead 3.3 s, so any delayed unlock of the buttons fires
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertTrue(a.findViewById(R.id.freedomSave).isEnabled());
    }

    /** Live threads that run the recorder's code. */
    private static Set<Thread> recorderThreads() {
        Set<Thread> threads = new HashSet<>();
        Thread.getAllStackTraces().forEach((t, stack) -> {
            // A thread counts as the recorder's if any frame of its stack at this instant names
            // that class.
            if (Arrays.toString(stack).contains("mp3recorder.AudioRecorder1")) threads.add(t);
        });
        return threads;
    }

    /** The home screen's record button opens a menu: text (wenben) or free (ziyou) recording. */
    private static Intent fromRecordButton(int choice) {
        HomepageActivity home = start(HomepageActivity.class);
        click(home, R.id.luyin);
        // The menu is a popup window, so the latest popup is the one just opened; clicking the
        // chosen icon starts the recording screen, and its intent is returned.
        shadowOf((Application) app()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        return next(home);
    }

    @Test
    public void readingATextLoadsItsPageShowsItsRankingAndRecordsIntoTheReleaseForm() {
        loginAlice();
        TextRecordActivity texts = start(fromRecordButton(R.id.iv_wenben), TextRecordActivity.class);
        RecyclerView books = texts.findViewById(R.id.text_tuijian_rv);
        // The count must exceed one because the list's first item is a header, as the row loop
        // below also assumes.
        waitUntil("recommended texts", () -> books.getAdapter().getItemCount() > 1);
        RecyclerView groups = texts.findViewById(R.id.classify_recycle); // the other tab: the catalog groups
        waitUntil("categories", () -> groups.getAdapter().getItemCount() == 3);
        settle();
        View row = null;
        for (int i = 1; i < books.getChildCount() && row == null; i++) { // child 0 is the header; 53 has no recordings
            if (!"西游记 第二回".equals(((TextView) books.getChildAt(i).findViewById(R.id.recommend_title)).getText().toString())) {
                row = books.getChildAt(i);
            }
        }
        // If every row carried the excluded title, row would still be null here and this line
        // would throw, failing the test.
        String title = ((TextView) row.findViewById(R.id.recommend_title)).getText().toString();
        row.findViewById(R.id.text_recommend_relative).performClick();

        // Built through a controller instead of start() so the test can destroy the activity at
        // the end, after the recording it started.
        ActivityController<TextTranscribeActivity> c = Robolectric.buildActivity(TextTranscribeActivity.class, next(texts)).setup();
        TextTranscribeActivity page = c.get();
        WebView web = page.findViewById(R.id.web_view);
        // Polls until the page has handed HTML to the WebView; the data is then checked for the
        // title heading and for a paragraph ending in a Chinese full stop.
        waitUntil("the text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h2>" + title + "</h2>") && html.contains("。</p>")); // content arrives Base64-encoded

        // The ranking can be browsed while no take exists; the same click after recording is
        // refused with a toast.
        click(page, R.id.iv_ranking);
        TextRankingActivity ranking = start(next(page), TextRankingActivity.class);
        assertEquals(title, text(ranking, R.id.text_tank_title));
        RecyclerView recordings = ranking.findViewById(R.id.textRankingRv);
        waitUntil("recordings of the text", () -> recordings.getAdapter().getItemCount() > 0);

        recordAndPause(page);
        click(page, R.id.iv_ranking); // no browsing while a take exists
        assertEquals("创作过程中不能查看哦！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Save moves to the release form with a parcelled draft: the text's title, release type 1,
        // a positive total time and a non-empty local PCM file.
        click(page, R.id.freedomSave);
        Intent release = next(page);
        assertEquals(ReleaseRecordActivity.class.getName(), release.getComponent().getClassName());
        MyReleaseRecordBean draft = release.getParcelableExtra("BEAN");
        assertEquals(title, draft.getTitle());
        assertEquals(1, draft.getReleaseType());
        assertTrue(draft.getTotalTime() > 0 && new File(draft.getLocalPcmPath()).length() > 0);
        // Destroyed last, so the screen is torn down only after all its intents have been checked.
        c.destroy();
    }

    @Test
    public void freeRecordingWritesTheWholeTakeAndHandsItToTheReleaseForm() {
        loginAlice();
        ActivityController<FreedomTranscribeActivity> c = Robolectric.buildActivity(FreedomTranscribeActivity.class, fromRecordButton(R.id.iv_ziyou)).setup();
        FreedomTranscribeActivity rec = c.get();
        recordAndPause(rec);
        // The take is the newest file in the music PCM directory whose name is digits followed by
        // .pcm; the pattern skips bg.pcm and any other file there.
        File dir = new File(FileUtils.getBgmPCMDir());
        File take = null;
        for (File f : dir.listFiles()) {
            if (f.getName().matches("\\d+\\.pcm") && (take == null || f.lastModified() > take.lastModified())) take = f;
        }
        // bg.pcm is written unbuffered in step with the take: equal lengths mean the take is flushed
        File t = take;
        // take is reassigned inside the loop, so the lambda uses its effectively final copy t.
        waitUntil("take flushed", () -> new File(dir, "bg.pcm").length() == t.length());
        long length = take.length();
        assertTrue(length > 0);

        click(rec, R.id.freedomTranscribe); // resume, then save pauses
        // bg.pcm growing past the saved length shows that recording resumed before save was
        // pressed.
        waitUntil("more audio", () -> new File(dir, "bg.pcm").length() > length);
        click(rec, R.id.freedomSave);
        Intent release = next(rec);
        // The release form gets the very file the take was written to, with a length in whole
        // seconds of at least the three recorded.
        assertEquals(take.getPath(), release.getStringExtra("FILE_PATH"));
        assertTrue(release.getIntExtra("AUDIO_LENGTH", 0) >= 3); // seconds
        c.destroy();
    }

    @Test
    public void recordingNeedsALoginAndARetakeDeletesTheTake() {
        // With the login preferences cleared, the first record click is expected to open login
        // instead of starting to record.
        loginPrefs().edit().clear().commit();
        ActivityController<FreedomTranscribeActivity> c = Robolectric.buildActivity(FreedomTranscribeActivity.class).setup();
        FreedomTranscribeActivity rec = c.get();
        click(rec, R.id.freedomTranscribe);
        assertEquals(LoginActivity.class.getName(), next(rec).getComponent().getClassName());
        // The button stays unselected, so recording did not start.
        assertFalse(rec.findViewById(R.id.freedomTranscribe).isSelected());

        loginAlice();
        // Pausing and resuming the activity runs its resume path again, now with a stored login.
        c.pause().resume();
        // Threads alive before the take; after the retake, every thread running recorder code must
        // be one of these.
        Set<Thread> before = recorderThreads();
        recordAndPause(rec);
        click(rec, R.id.freedomSave);
        String first = next(rec).getStringExtra("FILE_PATH");
        // Retake asks for confirmation in a dialog; confirming deletes the saved file, resets the
        // timer to 00:00 and disables save.
        click(rec, R.id.freedomRetake);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除已录制的内容，重新录制？", ((TextView) dialog.findViewById(R.id.dialogPlayClear)).getText().toString());
        dialog.findViewById(R.id.dialogConfirm).performClick();
        assertFalse(new File(first).exists());
        assertEquals("00:00", text(rec, R.id.freedomTranscribeTv));
        assertFalse(rec.findViewById(R.id.freedomSave).isEnabled());
        waitUntil("the recorder's threads end with the take", () -> before.containsAll(recorderThreads()));
        c.destroy();
    }

    @Test
    public void backgroundMusicIsDownloadedDecodedKeptAndChosenForTheRecording() throws Exception {
        loginAlice();
        ActivityController<FreedomTranscribeActivity> c = Robolectric.buildActivity(FreedomTranscribeActivity.class).setup();
        FreedomTranscribeActivity rec = c.get();
        // With no music chosen, the music button goes straight to the music screen.
        click(rec, R.id.freedomScore);
        ActivityController<ScoreActivity> sc = Robolectric.buildActivity(ScoreActivity.class, next(rec)).setup();
        ScoreActivity score = sc.get();
        TabLayout tabs = (TabLayout) ((ViewGroup) score.findViewById(R.id.scoreTab)).getChildAt(0);
        // Tab 0 holds the kept music and tab 1 a catalog from the server; selecting tab 1 loads
        // that catalog's list.
        waitUntil("music catalogs", () -> tabs.getTabCount() == 3);
        assertEquals("我的", tabs.getTabAt(0).getText().toString());
        assertEquals("轻快", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric has no AAC decoder: its MediaExtractor and MediaCodec shadows stand in, handing
        // on a second of 16-bit stereo PCM for the downloaded file.
        String m4a = FileUtils.getBgmM4ADir() + "/晨光.m4a";
        // One second at 44100 Hz with two channels of 2-byte samples is 44100 * 4 = 176400 bytes,
        // the size of the track handed to the extractor.
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        format.setLong(MediaFormat.KEY_DURATION, 1000000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(m4a), format, new byte[44100 * 4]);
        // The decoder copies each input buffer to its output unchanged, using 4096-byte buffers,
        // so the decoded PCM should match the track's bytes.
        ShadowMediaCodec.addDecoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));

        RecyclerView list = score.findViewById(R.id.dewRv);
        // The catalog should show two rows, and the first must be the piece the fake extractor was
        // set up for.
        waitUntil("music of the catalog", () -> list.getChildCount() == 2);
        assertEquals("晨光", ((TextView) list.getChildAt(0).findViewById(R.id.scoreLivelyName)).getText().toString());
        list.getChildAt(0).findViewById(R.id.scoreLivelyDownloads).performClick();
        File pcm = new File(FileUtils.getBgmPCMDir(), "晨光.pcm");
        // Two conditions must hold: the screen's downloading flag is cleared and the decoded file
        // exists.
        waitUntil("download and decode", () -> !score.getIsDowning() && pcm.exists());
        assertEquals(44100 * 4, pcm.length(), 4); // less the decoder's last frame
        assertTrue(new File(m4a).length() > 0);
        // Exactly one database row by this name is expected, the kept entry that the "我的" tab
        // later lists.
        assertEquals(1, Myapp.getInstance().getDaoSession().getMyBgmBeanDao().queryBuilder()
                .where(com.lordalix.app.greendao.gen.MyBgmBeanDao.Properties.Name.eq("晨光")).count());

        click(score, R.id.iv_back);
        sc.destroy(); // tells the recording screen which music was chosen
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("晨光", text(rec, R.id.scoreName));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.freedomRl4).getVisibility());

        // with music chosen the button offers switch / remove; switching lists the kept music under "我的"
        click(rec, R.id.freedomScore);
        // Once music is chosen, the button opens a dialog; its switch item passes the current name
        // on to the music screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_genghuan).performClick();
        Intent switching = next(rec);
        assertEquals("晨光", switching.getStringExtra("BGM_NAME"));
        ActivityController<ScoreActivity> again = Robolectric.buildActivity(ScoreActivity.class, switching).setup();
        RecyclerView mine = again.get().findViewById(R.id.recycler_view);
        // Only the one downloaded piece is kept, so the kept list holds a single row.
        waitUntil("my music", () -> mine.getChildCount() == 1);
        assertEquals("晨光", ((TextView) mine.getChildAt(0).findViewById(R.id.scoreLivelyName)).getText().toString());
        again.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        click(rec, R.id.freedomScore);
        // Remove clears the name and hides the music row without opening another screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yichu).performClick();
        assertEquals("", text(rec, R.id.scoreName));
        assertEquals(View.GONE, rec.findViewById(R.id.freedomRl4).getVisibility());
        c.destroy();
    }
}
