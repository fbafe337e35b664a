/*
 * Drives the settings screen from the home activity and checks it in one test. openSettings clicks
 * wode_rl and then my_rl_shezhi on a new HomepageActivity, and passes next(home) to start to get
 * the SettingActivity. The test covers four things: the two switches store booleans through
 * SPUtils, a second opening shows both switches checked again, the size of Fresco's main file
 * cache is shown and reset by the clean button, and the about entry opens AboutWeActivity.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.blankj.utilcode.util.SPUtils;
import com.lordalix.app.activity.AboutWeActivity;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.SettingActivity;
import com.suke.widget.SwitchButton;
import org.junit.Test;

/** The settings screen opened from My_Fragment. */
public class SettingsTest extends AppTest {

    /**
     * Each call starts a new HomepageActivity and a new SettingActivity. The second call in the
     * test therefore has to get the switch states from storage, not from the views of the first
     * screen.
     */
    private static SettingActivity openSettings() {
        HomepageActivity home = start(HomepageActivity.class);
        click(home, R.id.wode_rl);
        click(home, R.id.my_rl_shezhi);
        return start(next(home), SettingActivity.class);
    }

    /** A tap on a switch, without the animation (which ends only as the clock moves on). */
    private static void tap(SettingActivity a, int id) {
        ((SwitchButton) a.findViewById(id)).toggle(false);
    }

    @Test
    public void switchesAreStoredAndShownAgainTheCacheIsMeasuredAndClearedAndAboutOpens() throws Exception {
        // Both flags start false, so one tap on each switch must turn it on and store true.
        SPUtils.getInstance().put("network", false);
        SPUtils.getInstance().put("monitor", false);
        // 3072 bytes are written straight into Fresco's main disk cache, and the label must show
        // them as 3.0 KB (3072 / 1024 = 3.0).
        Fresco.getImagePipelineFactory().getMainFileCache().insert(new SimpleCacheKey("picture"), out -> out.write(new byte[3072]));
        SettingActivity settings = openSettings();
        assertEquals("3.0 KB", ((TextView) settings.findViewById(R.id.cachesize)).getText().toString());
        tap(settings, R.id.newwork_button);
        assertTrue(SPUtils.getInstance().getBoolean("network"));
        tap(settings, R.id.monitor_button);
        assertTrue(SPUtils.getInstance().getBoolean("monitor"));
        SettingActivity again = openSettings();
        assertTrue(((SwitchButton) again.findViewById(R.id.newwork_button)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.monitor_button)).isChecked());

        // The size is read on the same screen right after the click, so the label must be updated
        // there and then to 0 B.
        click(again, R.id.setting_clean);
        assertEquals("0 B", ((TextView) again.findViewById(R.id.cachesize)).getText().toString());

        click(again, R.id.aboutWe);
        AboutWeActivity about = start(next(again), AboutWeActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
    }
}
