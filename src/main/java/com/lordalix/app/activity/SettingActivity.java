/*
 * Settings screen: two switches persist their state as booleans under "network" and "monitor"
 * through the default SPUtils instance, read when the screen opens and written on every change.
 * The cache row trims the Fresco main disk cache and shows its size in a short form built by
 * convertFileSize; tapping it clears the image caches and measures again. Logging out empties the
 * shared AppConstants search data, clears the "login" preferences where the token is kept, and
 * closes the screen.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.utils.AppConstants;
import com.lordalix.app.utils.EmptyUtils;
import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.suke.widget.SwitchButton;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.setting_clean)
    RelativeLayout settingClean;
    @BindView(R.id.newwork_button)
    SwitchButton newworkButton;
    @BindView(R.id.monitor_button)
    SwitchButton monitorButton;
    @BindView(R.id.aboutWe)
    RelativeLayout aboutWe;
    @BindView(R.id.setting_cancellogin)
    RelativeLayout settingCancellogin;
    @BindView(R.id.cachesize)
    TextView cachesize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.wode_shezhi);
        SPUtils spUtils = SPUtils.getInstance();
        // A key never written reads as false, so both switches start off on first use.
        newworkButton.setChecked(spUtils.getBoolean("network"));
        newworkButton.setOnCheckedChangeListener((SwitchButton view, boolean isChecked) -> {
            spUtils.put("network", isChecked);
        });
        monitorButton.setChecked(spUtils.getBoolean("monitor"));
        monitorButton.setOnCheckedChangeListener((SwitchButton view, boolean isChecked) -> {
            spUtils.put("monitor", isChecked);
        });
        cacheinto();
    }

    public void cacheinto() {     //计算缓存大小  清理缓存的
        Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
        // The size shown is measured after trimming, so it reflects the trimmed cache.
        cachesize.setText(convertFileSize(Fresco.getImagePipelineFactory().getMainFileCache().getSize()));
    }
    //计算文件的大小
    /**
     * 将文件大小转换为简短的表示形式
     *
     * @param size 字节byte
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;

        // Units are chosen by the largest power of 1024 reached, for example 1536 gives "1.5 KB"
        // and 512 gives "512 B".
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);        //%.1f  保留一位小数
        } else if (size >= mb) {
            float f = (float) size / mb;
            // Values above 100 drop the decimal: 150 MiB gives "150 MB", while exactly 100 MiB
            // gives "100.0 MB".
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            return String.format("%d B", size);
        }

    }

    @OnClick({R.id.setting_clean, R.id.aboutWe, R.id.setting_cancellogin, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.setting_clean:
                // Memory and disk caches are cleared; the pipeline clears the disk in the background,
                // so the main disk cache is cleared here at once before it is measured again.
                Fresco.getImagePipeline().clearCaches();
                Fresco.getImagePipelineFactory().getMainFileCache().clearAll();
                // Measures the cache again so the label shows the size after clearing.
                cacheinto();
                break;
            case R.id.aboutWe:
                startActivity(new Intent(this, AboutWeActivity.class));
                break;
            case R.id.setting_cancellogin:
                if (EmptyUtils.isNotEmpty(AppConstants.dataBeanList)) {
                    AppConstants.dataBeanList.clear();//删除数据
                }
                // Reset to an empty string so the stored search history is rebuilt afterwards.
                AppConstants.searchStr = "";//将全局变量变成空，重新将搜索历史
                SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
                // commit writes synchronously, so the token is gone before the screen finishes.
                preferences.edit().clear().commit();
                finish();
                break;
        }
    }
}
