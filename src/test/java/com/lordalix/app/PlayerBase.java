package com.lordalix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.player.service.MusicService;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Base of the player tests. Robolectric only records started services, so {@link #step()} hands
 * every intent started for MusicService to one service instance (created on the first), destroys it
 * when it is stopped, and moves the main looper's clock on by 100 ms (the player's delayed posts and
 * MediaPlayer's shadow run on that clock). Every media source "plays" for {@link #trackMillis}.
 */
public abstract class PlayerBase extends AppTest {
    protected static int trackMillis = 60000;
    protected ServiceController<MusicService> service;

    @Before
    public void resetPlayer() {
        trackMillis = 60000;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(trackMillis, 0));
        MusicService.musicListBeans = new ArrayList<>();
        MusicService.mCurrentMusicIndex = 0;
        MusicService.musicStatus = null;
        MusicService.playMode = 1;
        MusicService.timingClosure = false;
        MusicService.playNum = 0;
        // On mobile data the player plays only when the user allowed it in the settings.
        SPUtils.getInstance().put("network", true);
    }

    /**
     * Closes the screens a test opened, as leaving them would: a PlayerActivity left open would
     * still hear the next test's downloads and events. The screens go before the service.
     */
    @After
    public void stopPlayer() {
        closeScreens();
        if (service != null) service.destroy();
        service = null;
    }

    protected void step() {
        Intent i;
        while ((i = shadowOf((Application) app()).getNextStartedService()) != null) {
            if (!MusicService.class.getName().equals(i.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(MusicService.class, i).create();
            service.get().onStartCommand(i, 0, 1);
        }
        while ((i = shadowOf((Application) app()).getNextStoppedService()) != null) {
            if (service != null && MusicService.class.getName().equals(i.getComponent().getClassName())) {
                service.destroy();
                service = null;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected void waitFor(String what, BooleanSupplier cond) {
        waitUntil(what, () -> {
            step();
            return cond.getAsBoolean();
        });
    }

    /** A tap after the app's 500 ms double-tap guard (FastClickUtils, on the real clock) has passed. */
    protected void tap(View v) {
        afterTapGuard();
        v.performClick();
        step();
    }

    protected static void afterTapGuard() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What an audio list hands the player. */
    protected static Intent playerIntent(String audioId, String name) {
        AudioUIBean b = new AudioUIBean();
        b.setAudioId(audioId);
        b.setAudioName(name);
        return PlayerActivity.getPlayIntent(app(), b);
    }

    /** Opens the player on an audio the way the audio lists do, and waits until it plays. */
    protected PlayerActivity openPlayer(String audioId, String name) {
        PlayerActivity p = start(playerIntent(audioId, name), PlayerActivity.class);
        waitFor("playing " + name, () -> audioId.equals(playing()) && MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        return p;
    }

    /** The id of the playlist entry the service is at (audio id, else audit id). */
    protected static String playing() {
        if (MusicService.musicListBeans.isEmpty()) return null;
        MusicListBean m = MusicService.musicListBeans.get(MusicService.mCurrentMusicIndex);
        return m.getAudioId() == null || m.getAudioId().isEmpty() ? m.getAuditId() : m.getAudioId();
    }

    protected static View popup() {
        return shadowOf((Application) app()).getLatestPopupWindow().getContentView();
    }

    /** Types into a text field, or into the one inside an FJEditTextCount. */
    protected static void type(View field, String text) {
        if (field instanceof ViewGroup) field = ((ViewGroup) field).getChildAt(0);
        ((EditText) field).setText(text);
    }

    /** The row of a list that shows this text (scrolled into view), or null. */
    protected View row(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            step();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            ArrayList<View> found = new ArrayList<>();
            if (h != null) h.itemView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) if (text.equals(((TextView) v).getText().toString())) return h.itemView;
        }
        return null;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A number field of an audio as the server has it now. */
    protected static int audioField(String id, String field) {
        return new JsonParser().parse(http("GET", "audio/" + id, null)).getAsJsonObject().getAsJsonObject("data").get(field).getAsInt();
    }

    /** Registers a new user on the server (as the register screens do) and logs in; returns the phone. */
    protected static String newUser(String name) {
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        http("PUT", "vcode.gen_code", "{\"mobile\":\"" + phone + "\"}");
        String v = new JsonParser().parse(http("POST", "vcode.verify_code/" + SERVER.lastCode(phone), "{\"mobile\":\"" + phone + "\"}"))
                .getAsJsonObject().get("data").getAsString();
        http("PUT", "user", "{\"mobile\":\"" + phone + "\",\"vcode\":\"" + v + "\",\"password\":\"secret1\",\"name\":\"" + name + "\"}");
        relogin(phone);
        return phone;
    }

    /** Logs out and in again as this user (password of {@link #newUser}). */
    protected static String relogin(String phone) {
        loginPrefs().edit().clear().commit();
        return login(phone, "secret1");
    }

    /** A request to the replacement server with the signed-in user's token; the reply as text (to read what the app stored there). */
    protected static String http(String verb, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
            c.setRequestMethod(verb);
            c.setRequestProperty("token", loginPrefs().getString("token", ""));
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
