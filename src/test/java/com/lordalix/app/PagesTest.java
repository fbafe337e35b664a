/*
 * Checks the static help and policy pages. Each link click starts a page activity, and the test
 * compares its title text and its WebView's loaded URL. It also opens the named asset to confirm
 * that it is bundled and ends as HTML. The recording screen is built with a Robolectric controller
 * and destroyed after use; the release form is started from the intent
 * ReleaseRecordActivity.getIntent builds.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.lordalix.app.activity.FreedomTranscribeActivity;
import com.lordalix.app.activity.ReleaseRecordActivity;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The static pages, opened from the recording screen (help) and the release form (the rest). */
public class PagesTest extends AppTest {

    /** Opens the page the click starts and checks it loads its bundled file, which exists. */
    private static void opens(Activity from, int id, int webId, String title, String asset) throws Exception {
        click(from, id);
        Intent intent = next(from);
        // The page class is loaded from the intent's component name, so one helper covers pages of
        // any class.
        Activity page = start(intent, (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()));
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("file:///android_asset/" + asset, shadowOf((WebView) page.findViewById(webId)).getLastLoadedUrl());
        try (InputStream in = app().getAssets().open(asset)) {
            // Finding "</html>" shows the asset is present and complete through its end.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("</html>"));
        }
    }

    @Test
    public void helpAndTheCommitmentAndMechanismPagesShowTheirBundledPages() throws Exception {
        // setup() drives the activity through create, start and resume before its menu is clicked.
        ActivityController<FreedomTranscribeActivity> c = Robolectric.buildActivity(FreedomTranscribeActivity.class).setup();
        opens(c.get(), R.id.iv_menu, R.id.helpWeb, "录音帮助", "betterRecording.html");
        // The controller is destroyed before the form opens, so the next click's intent is read
        // from the form alone.
        c.destroy();

        ReleaseRecordActivity form = start(ReleaseRecordActivity.getIntent(app(), "/none.pcm", 0), ReleaseRecordActivity.class);
        opens(form, R.id.tv_intellectual_property_commitments, R.id.webview, "知识产权承诺", "IntellectualProperty.html");
        opens(form, R.id.prompt_1, R.id.webview, "审核机制", "AuditMechanism.html");
        opens(form, R.id.prompt_2, R.id.webview, "推荐机制", "RecommendMechanism.html");
    }
}
