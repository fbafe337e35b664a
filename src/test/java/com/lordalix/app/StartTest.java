/*
 * Checks the launch path with three tests. The PageActivity welcome screen forwards to
 * HomepageActivity: after a button click on the first start, and by itself on a later start,
 * finishing each time. The home ViewPager holds two pages switched by the bottom bar, and a guide
 * key is stored through SPUtils. A stored login token is replaced at start when it is good, and
 * the whole login store is cleared when it is bad.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.PageActivity;
import com.blankj.utilcode.util.SPUtils;
import org.junit.Test;

/** The launcher, the home shell with its two pages, the one-time guide, the token refresh. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsWelcomeThenHomeAndLaterLaunchesGoStraightHome() {
        PageActivity page = start(PageActivity.class);
        assertFalse(page.isFinishing());
        click(page, R.id.pagebt);
        assertEquals(HomepageActivity.class.getName(), next(page).getComponent().getClassName());
        assertTrue(page.isFinishing());

        // No click this time. The first start in this same test must have left state behind that
        // makes PageActivity forward at once.
        PageActivity again = start(PageActivity.class);
        assertEquals(HomepageActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void homeHasTwoPagesSwitchedByTheBottomBarAndShowsTheGuideOnce() {
        HomepageActivity home = start(HomepageActivity.class);
        ViewPager pager = home.findViewById(R.id.home_vp);
        assertEquals(2, pager.getAdapter().getCount());
        click(home, R.id.wode_rl);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.wode)).isChecked());
        click(home, R.id.home);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("USER_GUIDE_V1_1", SPUtils.getInstance().getString("USER_GUIDE_V1_1"));
    }

    @Test
    public void aGoodTokenIsReplacedAtStartAndABadOneClearsTheLogin() {
        String userId = loginAlice();
        String token = loginPrefs().getString("token", "");
        start(HomepageActivity.class);
        // The replacement arrives asynchronously, so the test polls until the stored token differs
        // from the one written at login. The user id must be the same after the exchange.
        waitUntil("refresh", () -> !token.equals(loginPrefs().getString("token", "")));
        assertEquals(userId, loginPrefs().getString("userid", ""));

        // commit writes synchronously, so the bad token is stored before HomepageActivity starts.
        loginPrefs().edit().putString("token", "bad.token.here").commit();
        start(HomepageActivity.class);
        waitUntil("cleared", () -> loginPrefs().getAll().isEmpty());
    }
}
