/*
 * Shows a bundled HTML page in a WebView with a back button that closes the screen. Any navigation
 * the page starts is turned back to the same asset page, and long presses on the WebView are
 * consumed, so the view stays on that single page.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;

public class SoothingMusicActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smoothMusic_Web)
    WebView helpWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_soothing_music);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.smoothing_music);

        WebSettings webSettings = helpWeb.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");                              //设置文本的编码格式
        // Scripts may not open new windows automatically.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);                      //禁止网页中的js自动打开窗口

        // Wide viewport, overview mode and zoom are all off, so the page is shown at its own scale
        // with no zooming.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(false);
        helpWeb.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation request loads the same asset page again instead of the
                // requested address.
                helpWeb.loadUrl("file:///android_asset/SoothingMusic.html");
                // Returning true tells the WebView not to load the requested address itself.
                return true;
            }
        });
        helpWeb.loadUrl("file:///android_asset/SoothingMusic.html");                                     //加载asset中的html文件
        helpWeb.getSettings().setJavaScriptEnabled(true);                                 //启用页面中的js
        // Consuming the long press stops the WebView's default long-press handling, such as text
        // selection.
        helpWeb.setOnLongClickListener(v -> {           // 长按动作时，不做任何事，禁用长按
            return true;
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
