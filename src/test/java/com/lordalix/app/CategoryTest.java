/*
 * Robolectric tests of the category screens reached from the home page's category strip and from
 * the text-record screen's category tab. Each test taps through the screens, reads the Intent each
 * tap opened, starts that screen, and waits on its lists as server replies arrive. The firstRow
 * helper reads the first name of FunctionActivity's list. The cell helper finds a category cell by
 * name inside one group row of a grid. The last test also routes all requests to failing paths and
 * checks that the album list's loading dialog still closes.
 */
package com.lordalix.app;

import static com.lordalix.app.HomeTest.audioId;
import static com.lordalix.app.HomeTest.data;
import static com.lordalix.app.HomeTest.home;
import static com.lordalix.app.HomeTest.opened;
import static com.lordalix.app.HomeTest.row;
import static com.lordalix.app.HomeTest.tab;
import static com.lordalix.app.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import com.lordalix.app.activity.ClassifyDetailsActivity;
import com.lordalix.app.activity.ClassifyDetailsAlbumActivity;
import com.lordalix.app.activity.FunctionActivity;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.PacifyActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.activity.SoothingMusicActivity;
import com.lordalix.app.activity.TextRecordActivity;
import com.lordalix.app.activity.TextTranscribeActivity;
import com.lordalix.app.classifydetails.general.bean.ClassifyDetailsBean;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The home category strip (FunctionActivity, PacifyActivity with its tabs, SoothingMusicActivity) and the text categories. */
public class CategoryTest extends AppTest {

    @Test
    public void storyCategoryListsItsAudiosBySubCategoryAndOrder() {
        HomepageActivity home = home();
        row(home, R.id.rv_classify, 1).performClick(); // 睡前故事, source_type 0
        Intent i = opened(home, FunctionActivity.class);
        // The story category is opened with id 10.
        assertEquals("10", i.getStringExtra("id"));
        FunctionActivity f = start(i, FunctionActivity.class);
        assertEquals("睡前故事", ((TextView) f.findViewById(R.id.tv_title)).getText().toString());
        waitUntil("most played first", () -> firstRow(f).equals("小红帽"));

        // The sub-category popup is filled from listBeans, so opening it earlier would show an
        // empty list.
        waitUntil("sub-category list", () -> ReflectionHelpers.getField(f, "listBeans") != null);
        click(f, R.id.functionAll); // the sub-categories, "全部" first
        View pop = shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView();
        RecyclerView subs = pop.findViewById(R.id.popFunctionXRv);
        waitUntil("sub-categories", () -> subs.getAdapter() != null && subs.getAdapter().getItemCount() == 4); // 全部, 童话, 寓言 + footer
        // Position 0 is the all entry, so the second named sub-category sits at position 2.
        View fable = subs.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("寓言", text(fable, R.id.item_pop_function_tv));
        fable.performClick();
        waitUntil("寓言", () -> firstRow(f).equals("龟兔赛跑"));
        click(f, R.id.functionHot); // newest first
        waitUntil("newest", () -> firstRow(f).equals("小星星"));
        // The tap on the first row of the newest-first list is expected to open the player for
        // audio 109.
        row(f, R.id.functionRv, 0).findViewById(R.id.recommendmore_relative_item).performClick();
        assertEquals("109", audioId(opened(f, PlayerActivity.class)));
    }

    /** Name of the first row of FunctionActivity's list, "" while it is empty. */
    static String firstRow(FunctionActivity f) {
        RecyclerView rv = f.findViewById(R.id.functionRv);
        // Fewer than two items counts as empty, so a list holding a single item reads as "".
        if (rv.getAdapter() == null || rv.getAdapter().getItemCount() < 2) return "";
        // Scrolls so that the holder for position 0 is laid out; a missing holder also reads as
        // "".
        rv.scrollToPosition(0);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        return h == null ? "" : text(h.itemView, R.id.recommendmore_Name);
    }

    @Test
    public void pacifyHasThreeTabsOfItsSubCatalogsAndPlaysATabWhole() {
        HomepageActivity home = home();
        row(home, R.id.rv_classify, 0).performClick(); // 安抚音乐, source_type 1
        PacifyActivity p = start(opened(home, PacifyActivity.class), PacifyActivity.class);
        ViewPager pager = p.findViewById(R.id.pacifyVp);
        waitUntil("tabs", () -> pager.getAdapter() != null);
        assertEquals("胎教音乐", pager.getAdapter().getPageTitle(1));
        // Each pair holds one tab's list id and its play-all label id, in the same order as names.
        int[][] tabs = {{R.id.lightRv, R.id.lightTv}, {R.id.taegyoRv, R.id.taegyoTv}, {R.id.noiseRv, R.id.noiseTv}};
        String[] names = {"轻柔钢琴", "胎教摇篮曲", "雨声"};
        for (int t = 0; t < 3; t++) {
            int[] ids = tabs[t];
            // The pager may not have built a tab's views yet, so the wait covers both the list's
            // existence and its adapter.
            waitUntil("tab " + t, () -> p.findViewById(ids[0]) != null && ((RecyclerView) p.findViewById(ids[0])).getAdapter() != null);
            assertEquals(names[t], text(row(p, ids[0], 0), R.id.pacifyName));
            // Each tab's seeded list holds one audio, so every play-all label shows a count of 1.
            assertEquals("全部播放(1)", ((TextView) p.findViewById(ids[1])).getText().toString());
        }
        row(p, R.id.lightRv, 0).performClick();
        assertEquals("100", audioId(opened(p, PlayerActivity.class)));
        click(p, R.id.lightTv); // play all: the tab's list becomes the play list
        assertTrue(opened(p, PlayerActivity.class).getBooleanExtra("PLAY_ALL", false));
        // Playing a tab whole replaces the stored play list, whose first entry is then that tab's
        // first audio.
        assertEquals("100", Myapp.getInstance().getDaoSession().getMusicListBeanDao().loadAll().get(0).getAudioId());

        click(p, R.id.iv_menu);
        SoothingMusicActivity s = start(opened(p, SoothingMusicActivity.class), SoothingMusicActivity.class);
        // The menu opens a screen showing a page bundled in the app's assets.
        assertEquals("file:///android_asset/SoothingMusic.html", shadowOf((WebView) s.findViewById(R.id.smoothMusic_Web)).getLastLoadedUrl());
    }

    /** The category cell with the given name in the group row, clicked. */
    static void cell(TextRecordActivity t, int group, String name) {
        // The group row is found by position in the category list, and its grid holds that group's
        // cells.
        GridView grid = row(t, R.id.classify_recycle, group).findViewById(R.id.classify_GridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds each cell through the adapter with no recycled view, so cells are found even
            // if the grid has not laid them out.
            View v = grid.getAdapter().getView(i, null, grid);
            if (text(v, R.id.classify_gridview_item).equals(name)) {
                v.findViewById(R.id.gridview_item_classify_ll).performClick();
                return;
            }
        }
        // Failing with the name makes a missing category obvious in the test report.
        throw new AssertionError("no category " + name);
    }

    @Test
    public void textCategoriesListTheirBooksAndLongStoriesGoThroughAlbums() {
        // Clearing the saved login makes the first tap on a text go to the login screen.
        loginPrefs().edit().clear().commit();
        TextRecordActivity t = start(TextRecordActivity.class);
        tab(t, "分类");
        waitUntil("groups", () -> data(t, R.id.classify_recycle).size() == 3); // the first (安抚音乐) is hidden
        cell(t, 1, "童话");
        Intent i = opened(t, ClassifyDetailsActivity.class);
        assertEquals("0", i.getStringExtra(ClassifyDetailsActivity.CLASSIFY_DETAILS_TYPE));
        ClassifyDetailsActivity fairy = start(i, ClassifyDetailsActivity.class);
        waitUntil("books", () -> !data(fairy, R.id.classify_details_recycleview).isEmpty());
        assertEquals("小红帽", ((ClassifyDetailsBean.DataBean) data(fairy, R.id.classify_details_recycleview).get(0)).getName());
        // The tap happens while logged out, so the next screen opened must be the login screen.
        row(fairy, R.id.classify_details_recycleview, 0).findViewById(R.id.classify_details_relative).performClick();
        opened(fairy, LoginActivity.class); // reading a text to record wants a login
        loginAlice(); // back from the login screen, the same tap opens the text
        row(fairy, R.id.classify_details_recycleview, 0).findViewById(R.id.classify_details_relative).performClick();
        opened(fairy, TextTranscribeActivity.class);

        cell(t, 2, "神话"); // 长篇故事 lists albums
        ClassifyDetailsAlbumActivity myth = start(opened(t, ClassifyDetailsAlbumActivity.class), ClassifyDetailsAlbumActivity.class);
        waitUntil("albums", () -> !data(myth, R.id.classifydetails_album_recycleview).isEmpty());
        View album = row(myth, R.id.classifydetails_album_recycleview, 0);
        assertEquals("西游记", text(album, R.id.classifydetails_albumName));
        // The chapter count on an album row arrives after the row itself, so it is waited for
        // separately.
        waitUntil("chapters", () -> text(album, R.id.myaudioalbumupdate).equals("已更新2篇"));
        album.findViewById(R.id.relative_classifudetails_album_item).performClick();
        i = opened(myth, ClassifyDetailsActivity.class);
        assertEquals("1", i.getStringExtra(ClassifyDetailsActivity.CLASSIFY_DETAILS_TYPE));
        ClassifyDetailsActivity chapters = start(i, ClassifyDetailsActivity.class);
        waitUntil("chapters", () -> data(chapters, R.id.classify_details_recycleview).size() == 2);
        // The default order shows the later chapter first; toggling the sort puts chapter id 52 on
        // top.
        click(chapters, R.id.paixu_relative); // ascending: chapter one first
        waitUntil("ascending", () -> "52".equals(((ClassifyDetailsBean.DataBean) data(chapters, R.id.classify_details_recycleview).get(0)).getId()));
        row(chapters, R.id.classify_details_recycleview, 0).findViewById(R.id.classify_details_relative).performClick();
        assertEquals("52", opened(chapters, TextTranscribeActivity.class).getStringExtra("BOOK_ID"));

        failRequests(); // a failed album request closes the loading dialog
        // Starting a second album list reuses the first one's Intent, now against failing
        // requests.
        start(myth.getIntent(), ClassifyDetailsAlbumActivity.class);
        waitNoLoadDialog();
    }
}
