/*
 * Shows the audio ranking for one book. Book id, title and author arrive as intent extras, which
 * are built by getIntent and read in getWebViewParams; the title and author fill the header.
 * onCreate then asks the presenter, on a background thread, for the book's audios ordered by
 * play_sum. The presenter answers through getPresenter, which parses the JSON with Gson and fills
 * the list. Tapping a row fires a click-count request on another thread and, 300 ms later, opens
 * PlayerActivity with an AudioUIBean copied from that row.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.player.bean.AudioUIBean;
import com.lordalix.app.record.bean.TextRandBean;
import com.lordalix.app.record.bean.TextRandClickAccountBean;
import com.lordalix.app.record.callback.CallBack_TextRanking;
import com.lordalix.app.record.presenter.TextRankingPresenter;
import com.lordalix.app.transcribe.adapter.TextRankingAdapter;
import com.lordalix.app.utils.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TextRankingActivity extends BaseMvpActivity<TextRankingActivity, TextRankingPresenter> implements CallBack_TextRanking.getMain, BaseQuickAdapter.OnItemChildClickListener {


    public static final String HTML_INTENT = "HTML_INTENT";
    public static final String BOOKID_INTENT = "BOOKID_INTENT";
    public static final String BOOKTITLE_INTENT = "BOOKTITLE_INTENT";
    public static final String BOOKAUTHOR_INTENT = "BOOKAUTHOR_INTENT";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.textRankingRv)
    RecyclerView textRankingRv;
    @BindView(R.id.paihangbang_audiosize)
    TextView rankAudioSize;
    @BindView(R.id.text_tank_title)
    TextView rankTitle;
    @BindView(R.id.text_tank_author)
    TextView rankAuthor;
    private Gson gson;
    private TextRankingPresenter textRankingPresenter;
    private String token;
    private TextRankingAdapter textRankingAdapter;
    private WebSettings mWebViewSettings;
    //WebView加载网页的链接
    private String htmlIntent;
    private String bookidIntent;
    private String bookTitleIntent;
    private String bookAuthorIntent;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Stores each argument under the matching key constant above; getWebViewParams reads them back
     * with the same keys, so a key renamed here must be renamed there too.
     */
    public static Intent getIntent(Context context, String htmlUrl, String bookid, String bookTitle, String bookAuthor) {
        Intent intent = new Intent(context, TextRankingActivity.class);
        intent.putExtra(HTML_INTENT, htmlUrl);
        intent.putExtra(BOOKID_INTENT, bookid);
        intent.putExtra(BOOKTITLE_INTENT, bookTitle);
        intent.putExtra(BOOKAUTHOR_INTENT, bookAuthor);
        return intent;
    }




    @Override
    public TextRankingPresenter initPresenter() {
        // Kept in a field because the background threads in initDatas and onItemChildClick call it
        // directly; this activity is passed in as the callback that receives getPresenter and
        // getRankClick.
        textRankingPresenter = new TextRankingPresenter(this);
        return textRankingPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_ranking);
        ButterKnife.bind(this);

        gson = new Gson();

        tvTitle.setText(R.string.textranking_title);

        // Falls back to an empty string when no token is stored; only the click-count request
        // sends it, the ranking request goes without.
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        token = preferences.getString("token", "");

        // Order matters: the extras must be read before createHeaderView and initDatas use those
        // fields, and the adapter must exist before a ranking result can reach getPresenter.
        getWebViewParams();
        createHeaderView();
        initShowViews();
        initDatas();
    }

    /***
     * 生成HeaderView
     */
    private void createHeaderView() {
        // Each header text is set only when its extra is not empty, otherwise the layout's own
        // text stays.
        if (EmptyUtils.isNotEmpty(bookTitleIntent)) {
            rankTitle.setText(bookTitleIntent);
        }
        if (EmptyUtils.isNotEmpty(bookAuthorIntent)) {
            rankAuthor.setText("原作者: " + bookAuthorIntent);
        }
    }

    private void initShowViews() {
        // Starts with an empty list; rows appear only once getPresenter calls setNewData.
        textRankingAdapter = new TextRankingAdapter(new ArrayList<TextRandBean.DataBean>(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        textRankingRv.setLayoutManager(linearLayoutManager);
        textRankingRv.setNestedScrollingEnabled(false);
        textRankingAdapter.bindToRecyclerView(textRankingRv);
        textRankingAdapter.setOnItemChildClickListener(this);
        textRankingRv.setAdapter(textRankingAdapter);
    }


    private void initDatas() {
        //无token也可请求
        new Thread(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("bookid", bookidIntent);
            map.put("orderField", "play_sum");
            textRankingPresenter.getDataUrl("audio/audios", map);
        }).start();

    }

    /**
     * 获取webview的传参
     */
    private void getWebViewParams() {
        Intent nowIntent = getIntent();
        // When the check fails all four fields stay null, and a null book id is then put into the
        // request map.
        if (EmptyUtils.isNotEmpty(nowIntent)) {
            htmlIntent = nowIntent.getStringExtra(HTML_INTENT);
            bookidIntent = nowIntent.getStringExtra(BOOKID_INTENT);
            bookTitleIntent = nowIntent.getStringExtra(BOOKTITLE_INTENT);
            bookAuthorIntent = nowIntent.getStringExtra(BOOKAUTHOR_INTENT);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so every click here ends the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    public void getPresenter(String succeseMsg) {
        // A response that is not ok or has an empty list changes nothing, so the count and the
        // list keep their previous state. For example, five returned audios set the count text to
        // "5" and replace the rows with those five.
        TextRandBean textRandBean = gson.fromJson(succeseMsg, TextRandBean.class);
        if (textRandBean.isOk()) {
            if (textRandBean.getData().size() > 0) {
                rankAudioSize.setText(String.valueOf(textRandBean.getData().size()));
                textRankingAdapter.setNewData(textRandBean.getData());
            }
        }
    }

    @Override
    public void getRankClick(String response) {
        // The result is only logged; nothing on screen changes.
        TextRandClickAccountBean accountBean = gson.fromJson(response, TextRandClickAccountBean.class);
        if (accountBean.isOk()) {
            Log.i("msg", "点击量接口回调成功");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the row container are handled; other child views of the item are ignored.
        if (view.getId() == R.id.textrank_item_relative) {
            // The row bean is read once here and captured by both lambdas below, so later list
            // changes do not affect this click.
            TextRandBean.DataBean clickBean = (TextRandBean.DataBean) adapter.getData().get(position);
            // Sends the book id of the row, not the audio id, and is not waited on.
            new Thread(() -> {
                //调用点击量接口
                textRankingPresenter.setPutCLickAccount(token, clickBean.getBook_id());
            }).start();
            // The Handler is created on the UI thread, so the player launch runs there 300 ms
            // later, independent of whether the click-count request has finished.
            new Handler().postDelayed(() -> {
                //播放音频
                AudioUIBean audioUIBean = new AudioUIBean();
                audioUIBean.setAudioId(clickBean.getId());
                audioUIBean.setAudioName(clickBean.getName());
                audioUIBean.setAudioUrl(clickBean.getUrl());
                audioUIBean.setAudioPicUrl(clickBean.getPic());
                audioUIBean.setAuthorId(clickBean.getUser_id());
                audioUIBean.setCreateTime(clickBean.getCreated_at());
                audioUIBean.setUpdateTime(clickBean.getUpdated_at());
                audioUIBean.setPlaySum(clickBean.getPlay_sum());
                audioUIBean.setReleaseType(clickBean.getPublish_type());
                startActivity(PlayerActivity.getPlayIntent(TextRankingActivity.this, audioUIBean));
            }, 300);
        }
    }
}
