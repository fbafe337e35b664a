/*
 * Shows the intellectual-property pledge: a titled screen whose web view loads a bundled HTML
 * asset and a back button that finishes the activity.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.widget.MyWebView;

public class IntellectualPropertyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    MyWebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intellectual_property);
        // Binding follows setContentView so tvTitle and webview are set before use.
        ButterKnife.bind(this);
        tvTitle.setText("知识产权承诺");
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSupportZoom(false);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link the page opens is replaced by a reload of the same asset, and returning
                // true stops the web view from loading the requested URL, so the view never leaves
                // this page.
                webview.loadUrl("file:///android_asset/IntellectualProperty.html");
                return true;
            }

        });
        webSettings.setDefaultTextEncodingName("utf-8");
        webview.loadUrl("file:///android_asset/IntellectualProperty.html");
        webview.getSettings().setJavaScriptEnabled(true);
        // 不允许长按
        webview.setOnLongClickListener(v ->  true);

    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // iv_back is the only id bound to this method.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
