/*
 * Checks the complaint and improvement-note forms by reading what the in-process test server
 * stored. Each test reaches the report form from a different screen, ticks problem boxes and types
 * an explanation, then compares the newest stored report's source type, source id and value, which
 * joins the chosen labels and the typed text with commas.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.google.gson.JsonObject;
import com.lordalix.app.activity.MoreovreActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.activity.TextTranscribeActivity;
import com.lordalix.app.my_Audio.activity.MyAlbumMessageActivity;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Complaints about an audio or an album, and improvement notes on a text. */
public class ReportTest extends PlayerBase {

    /** The reports the server has stored (it has no route to list them). */
    private static List<JsonObject> reports() {
        // Reads the server's private fields by reflection: its db object and that object's map
        // from table name to rows. The get returns null while the map has no "reports" key, and
        // the callers guard against that.
        Map<String, List<JsonObject>> tables = ReflectionHelpers.getField(ReflectionHelpers.getField(SERVER, "db"), "tables");
        return tables.get("reports");
    }

    private static void assertLastReport(int sourceType, String sourceId, String value) {
        // Only the newest row is checked, so each call must follow a report the test has just
        // caused; with no reports at all, this line fails.
        JsonObject r = reports().get(reports().size() - 1);
        assertEquals(sourceType, r.get("source_type").getAsInt());
        assertEquals(sourceId, r.get("source_id").getAsString());
        assertEquals(value, r.get("value").getAsString());
    }

    @Test
    public void anAudioIsReportedFromThePlayerOnlyWithAnExplanation() {
        newUser("Ivy");
        PlayerActivity p = openPlayer("105", "Bob 的小红帽");
        waitFor("details", () -> text(p, R.id.playerName).equals("Bob"));
        // More opens a dialog whose complaint item starts the report form.
        tap(p.findViewById(R.id.playerMore));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_tousu_jubao));
        MoreovreActivity m = start(next(p), MoreovreActivity.class);
        assertEquals("投诉举报", text(m, R.id.moreoverTitle));
        // Two problems are ticked but no text is typed; the submit below is refused with a toast
        // and must store nothing.
        tap(m.findViewById(R.id.problem1));
        tap(m.findViewById(R.id.problem6));
        int before = reports() == null ? 0 : reports().size();
        tap(m.findViewById(R.id.moreoverCommit));
        assertEquals("请阐述您的详细建议", ShadowToast.getTextOfLatestToast());
        // Lets any request in flight finish before counting, so a report sent by mistake would
        // show up in the count.
        settle();
        assertEquals(before, reports() == null ? 0 : reports().size());

        type(m, R.id.et_report_suggestion, "声音太小");
        tap(m.findViewById(R.id.moreoverCommit));
        waitFor("sent", m::isFinishing);
        // Source type 1 marks the audio 105; the value lists the two ticked labels in order, then
        // the typed text.
        assertLastReport(1, "105", "音频无法正常播放,其他,声音太小");
        waitFor("thanks", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anAlbumIsReportedFromItsPageAndATextGetsAnImprovementNote() {
        newUser("Jon");
        MyAlbumMessageActivity album = start(new Intent(app(), MyAlbumMessageActivity.class).putExtra("id", "41"), MyAlbumMessageActivity.class);
        waitFor("album", () -> text(album, R.id.tv_title).length() > 0);
        tap(album.findViewById(R.id.iv_menu));
        // On the album page the menu is a popup, not a dialog.
        tap(popup().findViewById(R.id.ll_complain));
        MoreovreActivity m = start(next(album), MoreovreActivity.class);
        tap(m.findViewById(R.id.problem3));
        type(m, R.id.et_report_suggestion, "封面不妥");
        tap(m.findViewById(R.id.moreoverCommit));
        waitFor("album reported", m::isFinishing);
        assertLastReport(1, "41", "配图含有色情、发动等不良内容,封面不妥");

        PlayerActivity p = openPlayer("103", "小红帽");
        waitFor("details", () -> text(p, R.id.playerName).equals("Alice"));
        // This player button opens the text the audio reads; the note's source id, 50, is that
        // text's id.
        tap(p.findViewById(R.id.player_Transcribe));
        waitFor("text opened", () -> shadowOf(p).peekNextStartedActivity() != null);
        TextTranscribeActivity text = start(next(p), TextTranscribeActivity.class);
        waitFor("the text", () -> shadowOf((WebView) text.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        tap(text.findViewById(R.id.iv_more));
        tap(popup().findViewById(R.id.pop_Moreover));
        MoreovreActivity note = start(next(text), MoreovreActivity.class);
        assertEquals("更新改进", text(note, R.id.moreoverTitle));
        tap(note.findViewById(R.id.textrecord_problem1));
        type(note, R.id.et_report_suggestion_textrecord, "第二段有错字");
        tap(note.findViewById(R.id.moreoverCommit));
        waitFor("text noted", note::isFinishing);
        // Source type 2 marks a text; the first label comes from a string resource, so the
        // expected value is built from it.
        assertLastReport(2, "50", app().getString(R.string.moreover7) + ",第二段有错字");
        waitFor("thanks", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
    }
}
