/*
 * Runs the app once under Robolectric and makes no assertions. It starts StubServer on port 0,
 * puts the server's base URL in the api.base.url system property, and asks the package manager for
 * this package's launcher activity. It builds that activity, lets the main looper run for about a
 * second, then prints the visible view tree and writes the whole window to a PNG. main lets the
 * same test run as a plain Java program.
 */
package com.lordalix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubserver.StubServer;

/**
 * Not a test: the start. Brings up the replacement server (stubs/server) on 127.0.0.1, points the
 * app at it, launches the launcher activity under Robolectric, prints what the screen shows and
 * writes target/screenshots/start.png. Run: mvn -q test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    /**
     * JUnitCore runs the single test under its Robolectric runner and prints the stack trace of
     * each failure. The process exits with 0 only if the run succeeded, and with 1 otherwise.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartScreen.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // The property is set before any activity exists, so a read of api.base.url during
        // start-up already gets the stub server's URL.
        System.setProperty("api.base.url", server.baseUrl());
        System.out.println("server: " + server.baseUrl());
        // The launcher comes from the MAIN/LAUNCHER intent filter in this package, not from a
        // fixed class name. If no activity matches, resolveActivity returns null and the next line
        // throws.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        String name = launcher.activityInfo.name;
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("launcher activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The intent copy gets an explicit component. setup() then takes the activity through
        // create, start, postCreate, resume and visible.
        Activity activity = Robolectric.buildActivity(cls, new Intent(main).setClassName(
                RuntimeEnvironment.getApplication(), name)).setup().get();
        // idle() only runs what is already queued on the main looper. The 50 ms sleeps give other
        // threads time to post their results, 20 rounds or about one second in all, before the
        // screen is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("title: " + activity.getTitle());
        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        // With w360dp-h640dp at xhdpi (density 2), the screen is 720x1280 pixels. NATIVE graphics
        // mode is what makes draw() put real pixels into the bitmap. A decor view that had not
        // been laid out would have size 0, and createBitmap would throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot -> " + out.getAbsolutePath());
        server.stop();
    }

    /**
     * Prints one line per visible view and indents each child two spaces deeper. A view that is
     * not VISIBLE is skipped together with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for an id that has no resource entry, and such a view is
            // then printed without a name.
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
