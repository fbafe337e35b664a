/*
 * Shows the service agreement from a bundled HTML asset in a WebView under a fixed title, with a
 * back icon that closes the screen. onCreate binds the views, turns off zoom, wide viewport,
 * overview mode and script-opened windows, and pins every navigation to the same asset. It then
 * loads that asset.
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

public class ProtolorActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    MyWebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protolor);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.protocol_title);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("utf-8");
        // Any link the page follows reloads Agreement.html, and returning true stops the WebView
        // from navigating on its own, so the user stays on this one page.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webview.loadUrl("file:///android_asset/Agreement.html");
                return true;
            }
        });
        webview.loadUrl("file:///android_asset/Agreement.html");
        webview.getSettings().setJavaScriptEnabled(true);


    }


    /**
     * Bound to iv_back; the switch handles only that id and finishes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
