/*
 * Shows the recommendation rules page from a bundled HTML asset in a WebView, with a fixed title
 * and a back icon that closes the screen. It uses the same limited WebView settings as the
 * agreement screen and also consumes long presses. Every navigation request is sent back to the
 * same asset.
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

public class RecommendMechanismActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    MyWebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_mechanism);
        ButterKnife.bind(this);
        tvTitle.setText("推荐机制");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(false);
        // Every navigation request reloads RecommendMechanism.html and returns true, so tapped
        // links never take the WebView away from this page.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webview.loadUrl("file:///android_asset/RecommendMechanism.html");
                return true;
            }
        });
        settings.setDefaultTextEncodingName("utf-8");
        webview.loadUrl("file:///android_asset/RecommendMechanism.html");
        webview.getSettings().setJavaScriptEnabled(true);
        // Returning true consumes long clicks, so the WebView does not run its default long-press
        // handling such as text selection.
        webview.setOnLongClickListener(v -> true);
    }

    /**
     * Only iv_back is bound here, and tapping it just finishes the activity.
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
