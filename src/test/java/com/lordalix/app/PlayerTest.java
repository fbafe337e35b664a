/*
 * Drives PlayerActivity and MusicService end to end through PlayerBase: a test opens the player
 * from My Audios, from a built intent or with openPlayer, acts by taps, seek-bar drags or
 * notification broadcasts, and then polls with waitFor, which steps the service and the main
 * looper until MusicService's static state (musicListBeans, mCurrentMusicIndex, musicStatus,
 * timingClosure) or the views show the expected result. Effects on the server, such as counters,
 * likes, collections and follows, are checked with direct HTTP requests. Notification checks
 * inflate the posted notification's big content view on each read.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.MoreTimerPowerOffActivity;
import com.lordalix.app.activity.My_AudioActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.activity.SettingActivity;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.player.service.MusicService;
import com.suke.widget.SwitchButton;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The player, its service, playlist, modes and notification; like, collect, follow; share; the
 * sleep timer.
 */
public class PlayerTest extends PlayerBase {

    /**
     * Reads the service's private player by reflection; it only works once step() has created the
     * service, and it throws while service is null.
     */
    private MediaPlayer mediaPlayer() {
        return ReflectionHelpers.getField(service.get(), "mediaPlayer");
    }

    @Test
    public void anAudioTappedInMyAudiosPlaysPausesSeeksAndIsCounted() {
        loginAlice();
        // Both counters are read before the tap, so the waits below can expect exactly one more
        // click and one more play.
        int clicks = audioField("103", "click_sum"), plays = audioField("103", "play_sum");
        My_AudioActivity my = start(My_AudioActivity.getIntent(app(), 0), My_AudioActivity.class);
        RecyclerView rv = my.findViewById(R.id.audioRv);
        waitFor("my audios", () -> row(rv, "小红帽") != null);
        tap(row(rv, "小红帽").findViewById(R.id.myaudioitem));
        // The tap only records the player intent; it is taken here and started below, after the
        // click count has reached the server.
        Intent toPlayer = next(my);
        waitFor("click counted", () -> audioField("103", "click_sum") == clicks + 1);

        PlayerActivity p = start(toPlayer, PlayerActivity.class);
        waitFor("playing", () -> MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        waitFor("author", () -> text(p, R.id.playerName).equals("Alice"));
        assertEquals("小红帽", text(p, R.id.playerTitle));
        // The end label comes from PlayerBase giving every source trackMillis = 60000 ms, which
        // shows as 01:00.
        assertEquals("01:00", text(p, R.id.playerEnd));
        assertTrue(mediaPlayer().isPlaying());
        waitFor("play counted", () -> audioField("103", "play_sum") == plays + 1);

        tap(p.findViewById(R.id.playerStopStart));
        waitFor("paused", () -> MusicService.musicStatus == MusicService.MusicStatus.PAUSE);
        assertFalse(mediaPlayer().isPlaying());
        tap(p.findViewById(R.id.playerStopStart));
        waitFor("resumed", () -> MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        assertTrue(mediaPlayer().isPlaying());

        SeekBar bar = p.findViewById(R.id.palyerBar);
        // The drag is imitated: the progress is set, then the bar's own listener is told the touch
        // ended, and the seek is expected from that call.
        bar.setProgress(30000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // 30000 ms is half of the 60 s track, so once the position has caught up, the start label
        // reads 00:3x.
        waitFor("seek", () -> mediaPlayer().getCurrentPosition() >= 30000);
        assertTrue(text(p, R.id.playerStart).startsWith("00:3"));
    }

    @Test
    public void playAllQueuesMyAudiosAndNextAndPreviousMoveThroughTheQueue() {
        loginAlice();
        My_AudioActivity my = start(My_AudioActivity.getIntent(app(), 0), My_AudioActivity.class);
        RecyclerView rv = my.findViewById(R.id.audioRv);
        waitFor("my audios", () -> row(rv, "小红帽") != null);
        tap(my.findViewById(R.id.audioAll));
        PlayerActivity p = start(next(my), PlayerActivity.class);
        waitFor("first of the queue", () -> MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        List<MusicListBean> queue = MusicService.musicListBeans;
        // At least two entries are needed for next and previous. The queue is also stored in the
        // greenDAO table, one row per entry.
        assertTrue(queue.size() >= 2);
        assertEquals(0, MusicService.mCurrentMusicIndex);
        assertEquals(queue.size(), Myapp.getInstance().getDaoSession().getMusicListBeanDao().count());

        tap(p.findViewById(R.id.playerDown));
        waitFor("second", () -> MusicService.mCurrentMusicIndex == 1 && MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        assertEquals(queue.get(1).getAudioName(), text(p, R.id.playerTitle));
        tap(p.findViewById(R.id.playerUp));
        waitFor("back to the first", () -> MusicService.mCurrentMusicIndex == 0 && MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        // Previous from index 0 wraps round to the last entry rather than stopping.
        tap(p.findViewById(R.id.playerUp));
        waitFor("wrapped to the last", () -> MusicService.mCurrentMusicIndex == queue.size() - 1
                && MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        assertEquals(queue.get(queue.size() - 1).getAudioName(), text(p, R.id.playerTitle));
    }

    @Test
    public void theModesDecideWhatFollowsTheEndOfATrack() {
        back(openPlayer("100", "轻柔钢琴"));
        PlayerActivity p = openPlayer("101", "胎教摇篮曲");
        // The queue is newest first: 101, 100.
        ImageView mode = p.findViewById(R.id.playerWay);
        // PlayerBase resets playMode to 1, which shows the sequential icon.
        assertEquals(R.mipmap.shunxu, shadowOf(mode.getDrawable()).getCreatedFromResId());
        endTrack(p);
        waitFor("sequential: next", () -> "100".equals(playing()) && MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        endTrack(p);
        // In sequential mode the end of the last entry stops playback and raises the last-track
        // toast instead of wrapping.
        waitFor("sequential: stops after the last", () -> MusicService.musicStatus == MusicService.MusicStatus.STOP);
        assertEquals("已播放到最后一首", ShadowToast.getTextOfLatestToast());

        // One tap moves sequential to list loop. The next tap, below, moves on to single loop.
        tap(mode);
        assertEquals("已切换为列表循环", ShadowToast.getTextOfLatestToast());
        // The stopped player does not restart by itself, so play is pressed before the next track
        // end.
        tap(p.findViewById(R.id.playerStopStart));
        waitFor("playing again", () -> MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        endTrack(p);
        // In list loop the end of the last entry (100) goes back to the first (101).
        waitFor("list loop: back to the first", () -> "101".equals(playing()) && MusicService.musicStatus == MusicService.MusicStatus.PLAY);

        tap(mode);
        assertEquals("已切换为单曲循环", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.danqu, shadowOf(mode.getDrawable()).getCreatedFromResId());
        endTrack(p);
        // endTrack seeks to 59800 ms, so a position under 5000 shows the same audio started again
        // from the beginning rather than still playing near its end.
        waitFor("single loop: the same again", () -> MusicService.musicStatus == MusicService.MusicStatus.PLAY
                && mediaPlayer().getCurrentPosition() < 5000);
        assertEquals("101", playing());
    }

    @Test
    public void theSleepTimerStopsPlaybackAfterTheChosenNumberOfAudios() {
        back(openPlayer("100", "轻柔钢琴"));
        PlayerActivity p = openPlayer("101", "胎教摇篮曲");
        // List loop is chosen so that the stop can only come from the timer: without it the queue
        // would wrap back to 101.
        tap(p.findViewById(R.id.playerWay));
        assertEquals("已切换为列表循环", ShadowToast.getTextOfLatestToast());
        tap(p.findViewById(R.id.playerMore));
        // The More dialog's timer entry asks for the timer screen; its intent is kept so the
        // screen can be opened twice.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_dingshi_close));
        Intent toTimer = next(p);
        MoreTimerPowerOffActivity timer = start(toTimer, MoreTimerPowerOffActivity.class);
        RecyclerView rows = timer.findViewById(R.id.timerpoweroff_rv);
        // Before any choice, the off row is the selected one.
        assertTrue(row(rows, "不开启").findViewById(R.id.timeclose_iv_select).isSelected());
        tap(row(rows, "播放完2集声音").findViewById(R.id.timepower_item_relative));
        assertTrue(row(rows, "播放完2集声音").findViewById(R.id.timeclose_iv_select).isSelected());
        assertFalse(row(rows, "不开启").findViewById(R.id.timeclose_iv_select).isSelected());
        // A second timer screen from the same intent shows the two-audio choice again, so the
        // choice outlives its screen.
        MoreTimerPowerOffActivity again = start(toTimer, MoreTimerPowerOffActivity.class);
        assertTrue(row(again.findViewById(R.id.timerpoweroff_rv), "播放完2集声音").findViewById(R.id.timeclose_iv_select).isSelected());

        // The count includes the audio playing when the timer was set: 101 ends and 100 plays,
        // then 100 ends and playback stops, and the timer flag is cleared.
        endTrack(p);
        waitFor("the second plays", () -> "100".equals(playing()) && MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        endTrack(p);
        waitFor("stopped", () -> MusicService.musicStatus == MusicService.MusicStatus.STOP);
        assertFalse(MusicService.timingClosure);
    }

    /** Drags the bar to just before the end, so the track ends. */
    private void endTrack(PlayerActivity p) {
        SeekBar bar = p.findViewById(R.id.palyerBar);
        // Waits until the bar's max equals trackMillis, so the seek lands in a track whose
        // duration the player already knows.
        waitFor("duration known", () -> bar.getMax() == trackMillis);
        // 200 ms before the end is two 100 ms steps of the looper clock, on which the shadow
        // MediaPlayer plays and then completes.
        bar.setProgress(trackMillis - 200);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        step();
    }

    @Test
    public void theNotificationShowsTheAudioAndItsButtonsControlPlayback() {
        back(openPlayer("100", "轻柔钢琴"));
        back(openPlayer("101", "胎教摇篮曲"));
        // The notification is read from its RemoteViews, so this wait also covers the service
        // posting it after the second audio.
        waitFor("notification", () -> "胎教摇篮曲".equals(notificationText(R.id.tv_song_name)));
        // The play id toggles: the first send pauses and the second resumes.
        button(MusicService.BUTTON_PALY_ID);
        waitFor("paused", () -> MusicService.musicStatus == MusicService.MusicStatus.PAUSE);
        button(MusicService.BUTTON_PALY_ID);
        waitFor("resumed", () -> MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        // Next moves from 101, the head of the queue, to 100. Previous then comes back.
        button(MusicService.BUTTON_NEXT_ID);
        waitFor("next", () -> "100".equals(playing()) && MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        waitFor("notification follows", () -> "轻柔钢琴".equals(notificationText(R.id.tv_song_name)));
        button(MusicService.BUTTON_LAST_ID);
        waitFor("previous", () -> "101".equals(playing()) && MusicService.musicStatus == MusicService.MusicStatus.PLAY);

        // The close button inside the notification stops the service. step() sees the stop and
        // destroys the controller, which sets service to null.
        tap(notification().findViewById(R.id.iv_close));
        waitFor("closed", () -> service == null);
        assertEquals(MusicService.MusicStatus.STOP, MusicService.musicStatus);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void theListPopupRemovesAudiosAndClearingItStopsThePlayer() {
        back(openPlayer("100", "轻柔钢琴"));
        back(openPlayer("101", "胎教摇篮曲"));
        // Three openings give the queue 102, 101, 100, with 102 playing.
        PlayerActivity p = openPlayer("102", "雨声");
        tap(p.findViewById(R.id.playerList));
        View pop = popup();
        assertEquals("播放列表(3首)", ((TextView) pop.findViewById(R.id.player_size)).getText().toString());
        RecyclerView list = pop.findViewById(R.id.playerRelist);
        // Deleting an entry that is not playing shrinks the popup's count and the stored table
        // together.
        tap(row(list, "轻柔钢琴").findViewById(R.id.playerpopDel));
        assertEquals("播放列表(2首)", ((TextView) pop.findViewById(R.id.player_size)).getText().toString());
        assertEquals(2, Myapp.getInstance().getDaoSession().getMusicListBeanDao().count());
        // Deleting the entry that is playing moves on to the next one (101), and the stored "id"
        // preference follows it.
        tap(row(list, "雨声").findViewById(R.id.playerpopDel));
        waitFor("the next one plays", () -> "101".equals(playing()) && MusicService.musicStatus == MusicService.MusicStatus.PLAY
                && "101".equals(SPUtils.getInstance().getString("id")));

        // Clearing the list stops the service, finishes the player, empties the table and blanks
        // the "id" preference.
        tap(pop.findViewById(R.id.playeTvClear));
        waitFor("service stopped", () -> service == null);
        assertTrue(p.isFinishing());
        assertEquals(0, Myapp.getInstance().getDaoSession().getMusicListBeanDao().count());
        assertEquals("", SPUtils.getInstance().getString("id"));
    }

    @Test
    public void onMobileDataNothingPlaysUntilTheSettingAllowsIt() {
        // With network set to false, the player refuses to play on mobile data and shows the
        // setting toast.
        SPUtils.getInstance().put("network", false);
        start(playerIntent("100", "轻柔钢琴"), PlayerActivity.class);
        waitFor("refused", () -> "请到设置里面开启2G、3G、4G、网络播放".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // The refusal leaves the service's queue empty: nothing was added.
        assertTrue(MusicService.musicListBeans.isEmpty());

        SettingActivity settings = start(SettingActivity.class);
        ((SwitchButton) settings.findViewById(R.id.newwork_button)).toggle(false);
        assertTrue(SPUtils.getInstance().getBoolean("network"));
        back(openPlayer("100", "轻柔钢琴"));
    }

    @Test
    public void aListenerLikesCollectsAndFollowsFromThePlayer() {
        // A fresh user has no earlier like, collection or follow, so each first tap makes a
        // change.
        newUser("Carol");
        String me = loginPrefs().getString("userid", "");
        // The like count is read from the server first. The player shows a label instead of a zero
        // count.
        int likes = new JsonParser().parse(http("GET", "like.count/2/104", null)).getAsJsonObject().get("data").getAsInt();
        PlayerActivity p = openPlayer("104", "龟兔赛跑");
        waitFor("author and likes", () -> text(p, R.id.playerName).equals("Alice")
                && text(p, R.id.playerLikeSize).equals(likes == 0 ? "点赞" : String.valueOf(likes)));
        // The fans label is kept so its number, with the non-digits removed, can be checked to
        // rise by one after the follow.
        String fans = text(p, R.id.playerFans);

        tap(p.findViewById(R.id.playerLike));
        waitFor("liked", () -> text(p, R.id.playerLikeSize).equals(String.valueOf(likes + 1)));
        assertTrue(((RadioButton) p.findViewById(R.id.playerLike)).isChecked());
        assertTrue(http("GET", "like.exist/2/104/" + me, null).contains("\"ok\":true"));
        // A like cannot be taken back: the second tap only shows the already-liked toast.
        tap(p.findViewById(R.id.playerLike));
        assertEquals("您已经赞过这个音频了", ShadowToast.getTextOfLatestToast());

        tap(p.findViewById(R.id.player_Collect));
        waitFor("collected", () -> text(p, R.id.player_CollectTv).equals("已收藏"));
        assertTrue(http("GET", "audio.collection.if/" + me + "/104", null).contains("\"ok\":true"));
        // Collecting is undone by tapping the collected label, and the server then answers false.
        tap(p.findViewById(R.id.player_CollectTv));
        waitFor("uncollected", () -> text(p, R.id.player_CollectTv).equals("收藏"));
        assertTrue(http("GET", "audio.collection.if/" + me + "/104", null).contains("\"ok\":false"));

        tap(p.findViewById(R.id.player_Follow));
        waitFor("followed", () -> text(p, R.id.player_Follow).equals("已关注"));
        assertTrue(http("GET", "user.relations/" + me + "/2", null).contains("\"follow\":true"));
        assertEquals("粉丝数: " + (Integer.parseInt(fans.replaceAll("\\D", "")) + 1), text(p, R.id.playerFans));
        // A second tap on follow unfollows, and the server's relation goes back to false.
        tap(p.findViewById(R.id.player_Follow));
        waitFor("unfollowed", () -> text(p, R.id.player_Follow).equals("加关注"));
        assertTrue(http("GET", "user.relations/" + me + "/2", null).contains("\"follow\":false"));
    }

    @Test
    public void likingNeedsALoginAndOwnOrUnderReviewAudiosRefuseTheSocialButtons() {
        PlayerActivity p = openPlayer("103", "小红帽");
        // Without a login, like asks for the login screen and the button stays unchecked.
        tap(p.findViewById(R.id.playerLike));
        assertEquals(LoginActivity.class.getName(), next(p).getComponent().getClassName());
        assertFalse(((RadioButton) p.findViewById(R.id.playerLike)).isChecked());
        waitFor("author", () -> text(p, R.id.playerName).equals("Alice")); // no reply of this screen comes to the next
        back(p);

        loginAlice();
        PlayerActivity own = openPlayer("103", "小红帽");
        waitFor("author", () -> text(own, R.id.playerName).equals("Alice"));
        // On the user's own audio, collect and follow are each refused with a toast.
        tap(own.findViewById(R.id.player_Collect));
        assertEquals("不能收藏自己的音频", ShadowToast.getTextOfLatestToast());
        tap(own.findViewById(R.id.player_Follow));
        assertEquals("不能关注自己哦~", ShadowToast.getTextOfLatestToast());
        back(own);

        // A new upload is created through the server and stays under review. Its id is an audit
        // id, not an audio id.
        String auditId = new JsonParser().parse(http("PUT", "audio", "{\"catalog_id\":\"11\",\"name\":\"新录音\",\"publish_type\":1,"
                + "\"url\":\"seed/new.wav\"}")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        AudioUIBean review = new AudioUIBean();
        review.setAuditId(auditId);
        PlayerActivity audit = start(PlayerActivity.getPlayIntent(app(), review), PlayerActivity.class);
        // The audio id is empty, so playing() falls back to the audit id.
        waitFor("under review plays", () -> auditId.equals(playing()) && text(audit, R.id.playerName).equals("Alice"));
        // Like, comment and share are each refused for an audio under review.
        tap(audit.findViewById(R.id.playerLike));
        assertEquals("审核中的音频暂时不能点赞哦~", ShadowToast.getTextOfLatestToast());
        tap(audit.findViewById(R.id.playerComment));
        assertEquals("审核中的音频暂时不能评论哦~", ShadowToast.getTextOfLatestToast());
        tap(audit.findViewById(R.id.playerShare));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin));
        assertEquals("审核中的音频暂时不能分享哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingToWeChatGoesThroughTheShareServiceWhoseFailureShows() {
        PlayerActivity p = openPlayer("104", "龟兔赛跑");
        waitFor("details", () -> text(p, R.id.playerName).equals("Alice"));
        // The cover is fetched at the first tap; the share goes out once it is there.
        waitFor("share failed", () -> {
            // The toast is checked before tapping, so a failure from the previous round ends the
            // loop without another share.
            if ("分享失败".equals(ShadowToast.getTextOfLatestToast())) return true;
            tap(p.findViewById(R.id.playerShare));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_friend));
            return false;
        });
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static View notification() {
        // Notification id 1 is inflated anew on every call, so the text read is always the latest
        // one posted.
        return shadowOf(notifications()).getNotification(1).bigContentView.apply(app(), null);
    }

    private static String notificationText(int id) {
        return ((TextView) notification().findViewById(id)).getText().toString();
    }

    /**
     * What the notification's previous/play/next buttons send. (Their views are not tapped: Robolectric
     * keeps the one Intent the service fills for all three PendingIntents, so all would send the last id.)
     */
    private void button(int id) {
        // Waited out as for a tap, so that presses following each other are not dropped by the
        // double-tap guard.
        afterTapGuard();
        app().sendBroadcast(new Intent(MusicService.ACTION_BUTTON).putExtra(MusicService.INTENT_BUTTONID_TAG, id));
        step();
    }
}
