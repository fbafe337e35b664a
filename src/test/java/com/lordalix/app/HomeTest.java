/*
 * Exercises the home screen against the stub server: the 推荐 tab's sections and their items, each
 * "more" list with paging, every banner target, and the 关注 tab's feed. home waits until each
 * listed RecyclerView and the banner pager have adapters, and row scrolls a list and waits until
 * the holder at a position exists. opened checks the class of the activity started last and
 * returns its intent, either for its extras or to start that screen. data and podcaster read
 * loaded rows straight from a BaseQuickAdapter, while tab finds a Home tab title by walking the
 * view tree.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lordalix.app.activity.BannerAlbumDetailsActivity;
import com.lordalix.app.activity.BannerWebViewActivity;
import com.lordalix.app.activity.FreedomTranscribeActivity;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.activity.PodcastActivity;
import com.lordalix.app.activity.TextTranscribeActivity;
import com.lordalix.app.bannerskip.album.bean.BannerAlbumBean;
import com.lordalix.app.histroymore.activity.HistroyMoreActivity;
import com.lordalix.app.lovemore.activity.LoveMoreActivity;
import com.lordalix.app.my_Audio.activity.MyAlbumMessageActivity;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.rankingmore.activity.RankingMoreActivity;
import com.lordalix.app.recommendmore.activity.RecommendMoreActivity;
import java.time.Duration;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The "推荐" tab and its "more" lists, the banner targets, the "关注" tab. */
public class HomeTest extends AppTest {
    /**
     * The five lists home waits for; the banner pager is checked separately, which makes the six
     * sections.
     */
    private static final int[] SECTIONS = {R.id.rv_classify, R.id.recommend_rv, R.id.rv_love, R.id.rv_ranking, R.id.histroy};

    /** The home screen once the six sections of the "推荐" tab have arrived (three start 100-300 ms late). */
    static HomepageActivity home() {
        HomepageActivity home = start(HomepageActivity.class);
        // Idling 400 ms first covers the late sections' delays before the adapters are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitUntil("home sections", () -> {
            for (int id : SECTIONS) if (((RecyclerView) home.findViewById(id)).getAdapter() == null) return false;
            return ((ViewPager) home.findViewById(R.id.public_pager)).getAdapter() != null;
        });
        return home;
    }

    static View row(Activity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        // findViewHolderForAdapterPosition is null for rows not laid out, so the list is scrolled
        // to the position and the holder is waited for before its itemView is returned.
        rv.scrollToPosition(i);
        waitUntil("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The activity started last: its class name, checked, and the intent. */
    static Intent opened(Activity from, Class<?> cls) {
        // next(from) is the intent most recently started from that activity; its class name is
        // checked before the intent is returned.
        Intent i = next(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static String audioId(Intent player) {
        // The player is given an AudioUIBean extra under "AUDIO_UI_BEAN", whose audio id the tests
        // compare.
        return ((AudioUIBean) player.getParcelableExtra("AUDIO_UI_BEAN")).getAudioId();
    }

    /** Scrolls a list to its end, as a user does to get the next page. */
    static void scrollToEnd(RecyclerView rv) {
        // Scrolling to the last position and idling two seconds lets the load-more request run,
        // for example raising the history list from 11 to 12 items.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void recommendTabFillsEachSectionFromTheServerAndItsItemsOpenPlayerOrPodcast() {
        HomepageActivity home = home();
        // The classify section has three entries, the first being "安抚音乐".
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rv_classify)).getAdapter().getItemCount());
        assertEquals("安抚音乐", text(row(home, R.id.rv_classify, 0), R.id.classify_tv));
        // today's picks: audio 100 and 103 were recommended today
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recommend_rv)).getAdapter().getItemCount());
        row(home, R.id.recommend_rv, 0).performClick();
        // Either of today's two picks may come first, so the id is matched against 100|103.
        assertTrue(audioId(opened(home, PlayerActivity.class)).matches("100|103"));
        // podcasters by fans: Alice first, with her audio count fetched per row
        View alice = row(home, R.id.rv_love, 0);
        assertEquals("Alice", text(alice, R.id.love_name));
        // The audio count is fetched per row after the list itself, so the test waits for the
        // "音频：" prefix.
        waitUntil("audio count", () -> text(alice, R.id.loveAudio).startsWith("音频："));
        alice.performClick();
        // Tapping her row opens PodcastActivity with Alice's user id "2" under PARAM_USER_ID.
        assertEquals("2", opened(home, PodcastActivity.class).getStringExtra("PARAM_USER_ID"));
        // ranking by plays: 小红帽 (103) leads
        assertEquals("小红帽", text(row(home, R.id.rv_ranking, 0), R.id.ranking_name));
        // The ranking row reacts through its ranking_click_item child, which opens the player for
        // audio 103.
        row(home, R.id.rv_ranking, 0).findViewById(R.id.ranking_click_item).performClick();
        assertEquals("103", audioId(opened(home, PlayerActivity.class)));
        // history: six picks of the past months
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.histroy)).getAdapter().getItemCount());
        row(home, R.id.histroy, 0).performClick();
        opened(home, PlayerActivity.class);
        // the player icon wants a stored track
        com.blankj.utilcode.util.SPUtils.getInstance().put("id", "");
        com.blankj.utilcode.util.SPUtils.getInstance().put("audit_id", "");
        click(home, R.id.homepage_player);
        assertEquals("当前播放列表中没有故事音频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreListsPageThroughTheServerAndOpenTheirItems() {
        HomepageActivity home = home();
        click(home, R.id.histroyMore);
        HistroyMoreActivity history = start(opened(home, HistroyMoreActivity.class), HistroyMoreActivity.class);
        RecyclerView rv = history.findViewById(R.id.histroymore_Xre);
        // Page one has 10 rows plus a footer, 11 items, while the header count reads "11"; after
        // scrolling, page two adds one item.
        waitUntil("page 1", () -> rv.getAdapter().getItemCount() == 11); // 10 rows + footer
        assertEquals("11", ((TextView) history.findViewById(R.id.recommendmore_count)).getText().toString());
        scrollToEnd(rv);
        waitUntil("page 2", () -> rv.getAdapter().getItemCount() == 12);
        row(history, R.id.histroymore_Xre, 0).performClick();
        opened(history, PlayerActivity.class);

        click(home, R.id.recommandMore);
        RecommendMoreActivity today = start(opened(home, RecommendMoreActivity.class), RecommendMoreActivity.class);
        // The today list has three adapter items while its header count reads "2".
        waitUntil("today", () -> ((RecyclerView) today.findViewById(R.id.recommendmore_Xre)).getAdapter().getItemCount() == 3);
        assertEquals("2", ((TextView) today.findViewById(R.id.recommendmore_count)).getText().toString());
        row(today, R.id.recommendmore_Xre, 0).findViewById(R.id.recommendmore_relative_item).performClick();
        assertTrue(audioId(opened(today, PlayerActivity.class)).matches("100|103"));

        click(home, R.id.rankingMore);
        RankingMoreActivity ranking = start(opened(home, RankingMoreActivity.class), RankingMoreActivity.class);
        waitUntil("ranking", () -> ((RecyclerView) ranking.findViewById(R.id.rankingmore_Xre)).getAdapter().getItemCount() > 1);
        // Only user audios are ranked here, so 小红帽 (103) is the first row, and its item opens the
        // player for 103.
        View first = row(ranking, R.id.rankingmore_Xre, 0);
        assertEquals("小红帽", text(first, R.id.rankingmore_Name)); // official audios (source_type 1) left out
        first.findViewById(R.id.rankingmore_relative_item).performClick();
        assertEquals("103", audioId(opened(ranking, PlayerActivity.class)));

        click(home, R.id.loveMore);
        LoveMoreActivity love = start(opened(home, LoveMoreActivity.class), LoveMoreActivity.class);
        // Alice is located by her id "2" rather than at a fixed position in this list.
        View alice = row(love, R.id.lovemore_Xre, podcaster(love, "2"));
        assertEquals("Alice", text(alice, R.id.follow_name));
        alice.findViewById(R.id.relative_follow_item_lovemore).performClick();
        assertEquals("2", opened(love, PodcastActivity.class).getStringExtra("PARAM_USER_ID"));
    }

    /** The rows of a list with a BaseQuickAdapter (its empty view is not one of them). */
    static java.util.List<?> data(Activity a, int list) {
        // The cast requires the list's adapter to be a BaseQuickAdapter; any other adapter type
        // throws ClassCastException.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(list)).getAdapter()).getData();
    }

    /** Position of the user in the loaded podcaster list. */
    static int podcaster(LoveMoreActivity love, String userId) {
        // Waits until rows have loaded, then returns the first index whose DataBean id equals
        // userId, failing the test when none does.
        waitUntil("podcasters", () -> !data(love, R.id.lovemore_Xre).isEmpty());
        java.util.List<?> data = data(love, R.id.lovemore_Xre);
        for (int i = 0; i < data.size(); i++)
            if (((com.lordalix.app.lovemore.bean.LoveMoreBean.DataBean) data.get(i)).getId().equals(userId)) return i;
        throw new AssertionError("no podcaster " + userId);
    }

    /** The banner's page for the i-th banner of the server's list (pages repeat endlessly). */
    static void clickBanner(HomepageActivity home, int i) {
        ViewPager pager = home.findViewById(R.id.public_pager);
        // Position 600 + i is used to reach banner i of the repeating pages; the page is
        // instantiated by hand, clicked, and handed back to the adapter with destroyItem.
        View page = (View) pager.getAdapter().instantiateItem(pager, 600 + i);
        page.performClick();
        pager.getAdapter().destroyItem(pager, 600 + i, page);
    }

    @Test
    public void eachBannerOpensItsTarget() {
        // With the login cleared, banner 0 must lead to LoginActivity; after loginAlice at the
        // end, the same banner opens TextTranscribeActivity with BOOK_ID "50".
        loginPrefs().edit().clear().commit();
        HomepageActivity home = home();
        clickBanner(home, 0); // a text, for logged-in users only
        opened(home, LoginActivity.class);
        clickBanner(home, 3);
        opened(home, FreedomTranscribeActivity.class);
        clickBanner(home, 4);
        assertEquals("2", opened(home, PodcastActivity.class).getStringExtra("PARAM_USER_ID"));
        clickBanner(home, 2); // an album of audios
        Intent album = opened(home, MyAlbumMessageActivity.class);
        // The album banner passes the album id "41" under the "id" extra.
        assertEquals("41", album.getStringExtra("id"));

        clickBanner(home, 5);
        BannerWebViewActivity web = start(opened(home, BannerWebViewActivity.class), BannerWebViewActivity.class);
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The web banner's page titles itself "关于我们" and loads the about page from the stub
        // server's seed files into its WebView.
        assertEquals(SERVER.baseUrl() + "files/seed/about.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.web)).getLastLoadedUrl());

        clickBanner(home, 1); // an album of texts
        BannerAlbumDetailsActivity books = start(opened(home, BannerAlbumDetailsActivity.class), BannerAlbumDetailsActivity.class);
        waitUntil("album", () -> ((TextView) books.findViewById(R.id.banneralbum_details_title)).getText().toString().equals("西游记"));
        // The album screen shows its title and a count of two books before the sort button is
        // used.
        waitUntil("books", () -> ((TextView) books.findViewById(R.id.already_update_pian)).getText().toString().equals("已更新2篇"));
        // After the ascending sort, book 52 is the first row, and tapping it passes BOOK_ID "52"
        // to TextTranscribeActivity.
        click(books, R.id.paixu_relative); // ascending: chapter one first
        waitUntil("ascending", () -> "52".equals(((BannerAlbumBean.DataBean) data(books, R.id.banneralbum_details_recycleview).get(0)).getId()));
        row(books, R.id.banneralbum_details_recycleview, 0).findViewById(R.id.classify_details_relative).performClick();
        assertEquals("52", opened(books, TextTranscribeActivity.class).getStringExtra("BOOK_ID"));

        loginAlice();
        clickBanner(home, 0);
        assertEquals("50", opened(home, TextTranscribeActivity.class).getStringExtra("BOOK_ID"));
    }

    /** The Home tab with the given title, clicked. */
    static void tab(Activity a, String title) {
        // A breadth-first walk from the decor view clicks the first ClipPagerTitleView whose text
        // equals the title and idles the looper; if none matches, the test fails.
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
        q.add(a.getWindow().getDecorView());
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v instanceof ClipPagerTitleView && title.equals(((ClipPagerTitleView) v).getText())) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) q.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void followTabShowsTheLatestAudioOfEachFollowedPodcasterAndLeadsToPodcastersWhenEmpty() {
        login("13800000006", "dave6666"); // Dave follows nobody
        HomepageActivity home = home();
        tab(home, "关注");
        // followBt is the button shown for an empty feed; settle runs pending work before it is
        // checked to be visible.
        View empty = home.findViewById(R.id.followBt);
        settle();
        assertTrue(empty.isShown());
        empty.performClick();
        LoveMoreActivity love = start(opened(home, LoveMoreActivity.class), LoveMoreActivity.class);
        // follow Erin from the list; the feed reloads by itself
        View erinRow = row(love, R.id.lovemore_Xre, podcaster(love, "7"));
        assertEquals("Erin", text(erinRow, R.id.follow_name));
        // The button must read "加关注" and be visible before the click, so that her follow state has
        // loaded first.
        waitUntil("relation", () -> text(erinRow, R.id.follow_bt).equals("加关注") && erinRow.findViewById(R.id.follow_bt).isShown());
        erinRow.findViewById(R.id.follow_bt).performClick();
        waitUntil("followed", () -> text(erinRow, R.id.follow_bt).equals("已关注"));

        // Following reloads the home feed with no further action; her card shows her newest audio,
        // 丑小鸭.
        waitUntil("feed", () -> !data(home, R.id.followXrv).isEmpty());
        View card = row(home, R.id.followXrv, 0);
        assertEquals("Erin", text(card, R.id.followName));
        assertEquals("丑小鸭", text(card, R.id.musicName)); // her newest audio
        assertFalse(empty.isShown());
        // The card's avatar opens her podcast page with id "7", and the card body opens the player
        // for audio 114.
        card.findViewById(R.id.followSd).performClick();
        assertEquals("7", opened(home, PodcastActivity.class).getStringExtra("PARAM_USER_ID"));
        card.findViewById(R.id.followRl).performClick();
        assertEquals("114", audioId(opened(home, PlayerActivity.class)));

        erinRow.findViewById(R.id.follow_bt).performClick(); // unfollow: the feed is empty again
        waitUntil("unfollowed", () -> text(erinRow, R.id.follow_bt).equals("加关注"));
        // After the unfollow both must hold: the feed has no rows and the empty-feed button is
        // shown again.
        waitUntil("empty feed", () -> data(home, R.id.followXrv).isEmpty() && empty.isShown());
    }
}
