/*
 * Shows a bundled HTML page in a web view with zoom, wide viewport, overview mode and
 * script-opened windows turned off. Any navigation the page starts reloads the same asset page
 * instead. Long presses are consumed, and the back button closes the screen.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.os.Bundle;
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

/**
 * Shows the bundled audit-mechanism page, set up like RecommendMechanismActivity.
 */
public class AuditMechanismActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    MyWebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_mechanism);
        ButterKnife.bind(this);
        tvTitle.setText("审核机制");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(false);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading the requested URL itself. The
                // asset page is loaded in its place, so the user never leaves it.
                webview.loadUrl("file:///android_asset/AuditMechanism.html");
                return true;
            }
        });
        // This is the encoding used for pages that declare no charset of their own. It is set
        // before the page is loaded.
        settings.setDefaultTextEncodingName("utf-8");
        webview.loadUrl("file:///android_asset/AuditMechanism.html");
        // Returning true marks the long press as handled, so the web view starts no text selection
        // or context menu.
        webview.setOnLongClickListener(v -> true);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
