/*
 * Checks the listening history that the player writes to greenDAO and the page that shows it. The
 * first test plays audios in turn and watches the table: one row per audio with its author, and a
 * replayed audio moved to the highest id without gaining a second row. It then opens, deletes and
 * clears rows on the history page. The second inserts a row for an audio id the server does not
 * have and expects tapping it to drop the row.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import com.lordalix.app.activity.HistoryActivity;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.greendao.gen.HistroyMusicBeanDao;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.player.bean.HistroyMusicBean;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What was played is kept in the listening history, which opens, deletes and clears it. */
public class HistoryTest extends PlayerBase {

    private static HistroyMusicBeanDao history() {
        return Myapp.getInstance().getDaoSession().getHistroyMusicBeanDao();
    }

    private HistoryActivity openHistory() {
        HomepageActivity home = start(HomepageActivity.class);
        click(home, R.id.wode_rl);
        click(home, R.id.my_rl_shoutinglishi);
        return start(next(home), HistoryActivity.class);
    }

    @Test
    public void playedAudiosAreListedReopenedDeletedAndCleared() {
        back(openPlayer("104", "龟兔赛跑"));
        // The row is written with its author, so the query matches both AudioId "104" and
        // OtherName "Alice".
        waitFor("recorded with its author", () -> history().queryBuilder()
                .where(HistroyMusicBeanDao.Properties.AudioId.eq("104"), HistroyMusicBeanDao.Properties.OtherName.eq("Alice")).count() == 1);
        // Audio 100 adds its own row, bringing the count to 2.
        back(openPlayer("100", "轻柔钢琴"));
        waitFor("official recorded", () -> history().count() == 2);
        // Playing 104 again still leaves two rows, and ordering by Id descending puts 104 first.
        back(openPlayer("104", "龟兔赛跑"));
        waitFor("played again: moved to the top", () -> "104".equals(history().queryBuilder()
                .orderDesc(HistroyMusicBeanDao.Properties.Id).list().get(0).getAudioId()));
        assertEquals(2, history().count());

        HistoryActivity page = openHistory();
        assertEquals("收听历史", text(page, R.id.tv_title));
        assertEquals("2", text(page, R.id.histroy_count));
        RecyclerView list = page.findViewById(R.id.history_rv);
        shadowOf(page).clearNextStartedActivities(); // the home screen's permission request is still there
        // The player intent carries an AudioUIBean under "AUDIO_UI_BEAN" with the id and author
        // taken from the history row.
        tap(row(list, "龟兔赛跑").findViewById(R.id.collection_history_item_ll));
        waitFor("player opened", () -> shadowOf(page).peekNextStartedActivity() != null);
        AudioUIBean bean = next(page).getParcelableExtra("AUDIO_UI_BEAN");
        assertEquals("104", bean.getAudioId());
        assertEquals("Alice", bean.getAuthorName());

        // Deleting one row drops the shown count from 2 to 1; clearing then asks for confirmation
        // and empties the table.
        tap(row(list, "轻柔钢琴").findViewById(R.id.myhistroy_clear));
        assertEquals("1", text(page, R.id.histroy_count));

        tap(page.findViewById(R.id.histroy_clear));
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogConfirm));
        assertEquals("0", text(page, R.id.histroy_count));
        assertEquals(0, history().count());
    }

    @Test
    public void anAudioTakenOffTheServerIsDroppedWhenOpened() {
        // A row as the player writes it, for an audio the server no longer has.
        history().insert(new HistroyMusicBean(null, "99999", "", "已删除的故事", "Alice", 2, 1, null));
        // The row is shown like any other; the tap leads to the "音频已下架" toast, after which the row
        // is gone from both the page count and the table.
        HistoryActivity page = openHistory();
        tap(row(page.findViewById(R.id.history_rv), "已删除的故事").findViewById(R.id.collection_history_item_ll));
        waitFor("dropped", () -> "音频已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(page, R.id.histroy_count));
        assertEquals(0, history().count());
    }
}
