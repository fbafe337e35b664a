/*
 * Covers downloading an audio from the player's more menu and the downloads page reached from the
 * My tab. download drives the UI until greenDAO holds exactly one LocalMusicBean for the audio and
 * the "下载完成" toast shows. The first test then checks the stored file and its .cipher companion,
 * plays the file with the network off, and deletes one row and then all of them. The second starts
 * a download and switches track before it ends, checking that the stored row still describes the
 * track chosen when the download began.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.MyDownloadActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.greendao.gen.LocalMusicBeanDao;
import com.lordalix.app.player.bean.LocalMusicBean;
import com.lordalix.app.player.service.MusicService;
import com.lordalix.app.utils.FileUtils;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Downloading an audio from the player, and the downloads page: list, offline play, delete, clear. */
public class DownloadTest extends PlayerBase {

    private static LocalMusicBeanDao downloads() {
        // The DAO is fetched from the app singleton on each call, so the checks read the same
        // database the app writes to.
        return Myapp.getInstance().getDaoSession().getLocalMusicBeanDao();
    }

    /** Player → more → 下载音频, until the download is stored. */
    private void download(String audioId, String name) {
        PlayerActivity p = openPlayer(audioId, name);
        // Waiting for the author name ensures the audio's details have loaded before the more menu
        // is used.
        waitFor("details", () -> text(p, R.id.playerName).equals("Alice"));
        tap(p.findViewById(R.id.playerMore));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_download));
        // The wait requires both: a single row for this audio id, and the completion toast.
        waitFor("downloaded " + name, () -> downloads().queryBuilder().where(LocalMusicBeanDao.Properties.AudioId.eq(audioId)).count() == 1
                && "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        back(p);
    }

    @Test
    public void aDownloadIsStoredListedPlayedOfflineAndDeleted() {
        download("103", "小红帽");
        LocalMusicBean row = downloads().queryBuilder().where(LocalMusicBeanDao.Properties.AudioId.eq("103")).unique();
        // The plain file is named after the audio id inside getMusicDir, and the 103.cipher file
        // in getMusicToUsersDir must be larger than it.
        File file = new File(FileUtils.getMusicDir(), "103");
        assertEquals(file.getPath(), row.getLocalAudioPath());
        assertEquals("Alice", row.getOtherName());
        assertTrue(file.length() > 0);
        assertTrue(new File(FileUtils.getMusicToUsersDir(), "103.cipher").length() > file.length());
        download("104", "龟兔赛跑");

        HomepageActivity home = start(HomepageActivity.class);
        click(home, R.id.wode_rl);
        click(home, R.id.my_download);
        MyDownloadActivity page = start(next(home), MyDownloadActivity.class);
        assertEquals("2", text(page, R.id.histroy_count));
        RecyclerView list = page.findViewById(R.id.history_rv);

        // Offline, the player plays the downloaded file.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline, so the player's data source has
        // to be the local file.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(row(list, "小红帽").findViewById(R.id.collection_history_item_ll));
        Intent toPlayer = next(page);
        start(toPlayer, PlayerActivity.class);
        waitFor("playing offline", () -> "103".equals(playing()) && MusicService.musicStatus == MusicService.MusicStatus.PLAY);
        // The service's private mediaPlayer field is read by reflection to compare its data source
        // with the downloaded path.
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "mediaPlayer");
        assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(player).getDataSource());

        // Deleting one row removes its file as well, and the count falls from 2 to 1 with one
        // database row left.
        tap(row(list, "小红帽").findViewById(R.id.myhistroy_clear));
        assertEquals("1", text(page, R.id.histroy_count));
        assertFalse(file.exists());
        assertEquals(1, downloads().count());

        // Clearing goes through a confirm dialog; afterwards no rows remain and the other
        // download's 104.cipher file is gone as well.
        tap(page.findViewById(R.id.histroy_clear));
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogConfirm));
        assertEquals("0", text(page, R.id.histroy_count));
        assertEquals(0, downloads().count());
        assertFalse(new File(FileUtils.getMusicToUsersDir(), "104.cipher").exists());
    }

    @Test
    public void aDownloadKeepsItsTrackWhenAnotherIsChosenBeforeItCompletes() {
        // Opening 103 and then 104 builds a queue of 104 and 103, so the list popup offers 小红帽 as
        // the other track.
        back(openPlayer("103", "小红帽"));
        PlayerActivity p = openPlayer("104", "龟兔赛跑"); // the queue: 104, 103
        waitFor("details", () -> text(p, R.id.playerName).equals("Alice"));
        tap(p.findViewById(R.id.playerList));
        View other = row(popup().findViewById(R.id.playerRelist), "小红帽");
        tap(p.findViewById(R.id.playerMore));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_download));
        // Tapping the other track right after the download starts switches playback while it runs;
        // the single stored row must still be audio 104 with its name and path.
        tap(other);
        waitFor("downloaded", () -> downloads().count() == 1 && "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        LocalMusicBean row = downloads().loadAll().get(0);
        assertEquals("104", row.getAudioId());
        assertEquals("龟兔赛跑", row.getName());
        assertEquals(new File(FileUtils.getMusicDir(), "104").getPath(), row.getLocalAudioPath());
    }
}
