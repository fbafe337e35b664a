/*
 * Shows a help screen: a title and a bundled HTML page from the app's assets, shown in a WebView,
 * plus a back button that closes the screen. onCreate sets the layout and binds the views before
 * init runs, because init uses the bound fields.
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

/**
 * @describe 帮助页面
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.helpWeb)
    WebView helpWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Turns off wide viewport, overview mode, zoom and script-opened windows. It then loads the
     * asset page and only afterwards enables JavaScript.
     */
    private void init() {
        tvTitle.setText(R.string.help_title);
        WebSettings settings = helpWeb.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);//适应屏幕大小

        settings.setSupportZoom(false);  //不支持缩放

        // Returning true stops the WebView from loading the requested URL. Any link tapped in the
        // page therefore just reloads the same asset page, and the user cannot navigate away.
        helpWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //始终加载本地帮助页面
                helpWeb.loadUrl("file:///android_asset/betterRecording.html");
                //返回true
                return true;
            }
        });
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        //先显示静态的
        helpWeb.loadUrl("file:///android_asset/betterRecording.html");
        //后启动javascript
        settings.setJavaScriptEnabled(true);
        //禁止长按操作
        helpWeb.setOnLongClickListener(v -> true);
    }

    /**
     * Bound to iv_back by the binding class; it takes no view because it has only one source.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


}
