package com.lordalix.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.ApiService;
import net.RetrofitAndOkhttpAndRxAndriodUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import stubserver.StubServer;

/**
 * Base of the job tests: the replacement server runs in-process on a free port of 127.0.0.1 and the
 * app is pointed at it before any of its classes load. Replies arrive on RxJava's io threads and are
 * handed to the main looper, so tests wait with {@link #waitUntil}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final StubServer SERVER = startServer();

    private static StubServer startServer() {
        try {
            StubServer s = StubServer.start(0);
            System.setProperty("api.base.url", s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    /** The app's requests as it set them up; {@link #failRequests} replaces them for one test. */
    private static final ApiService API = RetrofitAndOkhttpAndRxAndriodUtil.apiService;

    @Before
    public void resetServer() {
        SERVER.reset();
        RetrofitAndOkhttpAndRxAndriodUtil.apiService = API;
    }

    /** From here on every request of the app fails (HTTP 404): it goes to a path with no routes. */
    protected static void failRequests() {
        RetrofitAndOkhttpAndRxAndriodUtil.apiService = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(SERVER.baseUrl().replace("/v1/", "/none/"))
                .build().create(ApiService.class);
    }

    /** Waits until the loading dialog, the latest dialog, is gone. */
    protected static void waitNoLoadDialog() {
        waitUntil("loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Closes the screens that {@link #start} opened. A reply that arrives after the test would
     * otherwise lay out a window that is still attached, while the next test is being set up.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : OPENED) c.close();
        OPENED.clear();
    }

    /** Leaves a screen that {@link #start} opened (the back key). */
    protected static void back(Activity a) {
        for (ActivityController<?> c : OPENED) {
            if (c.get() == a) {
                c.close();
                OPENED.remove(c);
                return;
            }
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets pending replies arrive for a while (for checks that nothing happened). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static SharedPreferences loginPrefs() {
        return app().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(app(), cls), cls);
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(c);
        T activity = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The activity the given one started last (its component and extras), or fails. */
    protected static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return intent;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a user does; returns the stored user id. */
    protected static String login(String phone, String password) {
        com.lordalix.app.activity.LoginActivity a = start(com.lordalix.app.activity.LoginActivity.class);
        type(a, R.id.login_et_phone, phone);
        type(a, R.id.login_et_password, password);
        click(a, R.id.login_bt);
        waitUntil("login", () -> !loginPrefs().getString("userid", "").isEmpty());
        return loginPrefs().getString("userid", "");
    }

    /** Seeded user Alice (id 2): has audios, an album and fans. */
    protected static String loginAlice() {
        return login("13800000002", "alice123");
    }
}
