/*
 * Shows a web page in a WebView. The URL comes from the intent's "value" extra and an optional
 * title from the "title" extra. JavaScript is enabled, the page is fitted to the screen, zoom is
 * supported and long presses are consumed. A custom chrome client moves a progress bar as the page
 * loads and hides it at completion. The back button closes the activity.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.widget.ProgressView;

public class BannerWebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.progress_view)
    ProgressView mProgressView;
    @BindView(R.id.web)
    WebView web;

    /**
     * URL taken from the "value" extra; it stays null when there is no intent.
     */
    private String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web_view);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            value = intent.getStringExtra("value");
            String stringExtra = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(stringExtra)) {
                title.setText(stringExtra);
            }
        }
        // The load starts before the settings below are applied, so they rely on taking effect
        // during loading.
        web.loadUrl(value);
        //获取WebSettings设置
        WebSettings settings = web.getSettings();
        //支持JS
        settings.setJavaScriptEnabled(true);
        //当一个页面打开另一个页面时，使用WebView对象来显示
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        /** 加载进来的页面自适应手机屏幕 */
        settings.setLoadWithOverviewMode(true);
        //设置字符集编码
        settings.setDefaultTextEncodingName("utf-8");
        //缩放屏幕
        settings.setSupportZoom(true);
        //禁止长按
        web.setOnLongClickListener(v -> true);
        // Page load progress drives mProgressView through the client below.
        web.setWebChromeClient(new MyWebCromeClient());
    }


    /**
     * Only the back button is bound here, and it simply finishes the activity.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Reports values from 0 to 100. Any value below 100 updates the bar; 100 hides it, and nothing
     * here makes it visible again.
     */
    private class MyWebCromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                mProgressView.setVisibility(View.GONE);
            } else {
                mProgressView.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
