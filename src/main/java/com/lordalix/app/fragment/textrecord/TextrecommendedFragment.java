/*
 * Shows a recommended-books list under a header: it fetches a pool of ids, picks ten at random,
 * fetches those books and fills the adapter. onCreateView reads the login values, builds the
 * header and adapter, and sends the "audio.hot_books" request behind a loading dialog.
 * getPresenter closes the dialog, samples the ids and sends "book/books", and
 * getTextTuiJianPresenter puts the JSON it gets into the adapter. A child click reports the book
 * with token, then opens the transcribe screen, or the login screen when mToken or mUserId is
 * empty.
 */
package com.lordalix.app.fragment.textrecord;

import MVP.BaseMvpFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.TextTranscribeActivity;
import com.lordalix.app.record.adapter.TextRecommendAdapter;
import com.lordalix.app.record.bean.TextRecommendBean;
import com.lordalix.app.record.bean.TextRecommendIdsBean;
import com.lordalix.app.record.callback.CallBack_TextRecommend;
import com.lordalix.app.record.presenter.TextRecommendPresenter;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.widget.LoadDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class TextrecommendedFragment extends BaseMvpFragment<TextrecommendedFragment, TextRecommendPresenter>
        implements CallBack_TextRecommend.getMain, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.text_tuijian_rv)
    RecyclerView recyclerView;
    private Gson gson;
    private TextRecommendPresenter textRecommendPresenter;
    private TextRecommendAdapter textRecommendAdapter;
    /**
     * token and userid are read at creation, and token is refreshed on each resume for the click
     * report. mToken and mUserId are refreshed on each resume and decide whether the transcribe
     * screen may open.
     */
    private String token, userid;
    private Unbinder unbinder;
    private View headView;
    private String mToken, mUserId;

    /**
     * Pool of ids from the last hot-books reply, from which getPresenter samples.
     */
    private List<String> stringList = new ArrayList<>();
    private List<TextRecommendBean.DataBean> data = new ArrayList<>();

    @Override
    public TextRecommendPresenter initPresenter() {
        textRecommendPresenter = new TextRecommendPresenter(this);
        return textRecommendPresenter;
    }

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static TextrecommendedFragment newInstance() {
        Bundle args = new Bundle();
        TextrecommendedFragment fragment = new TextrecommendedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_textrecommend, null);
        unbinder = ButterKnife.bind(this, rootView);
        gson = new Gson();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        mUserId = sharedPreferences.getString("userid", "");
        mToken = sharedPreferences.getString("token", "");
        // addHeaderView must run before initShowViews, which passes headView to the adapter;
        // initShowViews in turn needs the bound recyclerView.
        addHeaderView();
        getViews();
        initShowViews();
        initGetIds();
        return rootView;
    }

    private void addHeaderView() {
        // Inflated without a parent; setHeaderView in initShowViews attaches it as the list's
        // header.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_text_record, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        mUserId = sharedPreferences.getString("userid", "");
        mToken = sharedPreferences.getString("token", "");
        // The click report reads token, so copying the fresh value here keeps it in step with
        // mToken.
        token = mToken;
    }

    private void initShowViews() {
        textRecommendAdapter = new TextRecommendAdapter(getActivity(), new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(textRecommendAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        textRecommendAdapter.bindToRecyclerView(recyclerView);
        textRecommendAdapter.setHeaderView(headView);
        textRecommendAdapter.setOnItemChildClickListener(this);
    }

    private void initGetIds() {
        // The dialog stays up until getPresenter dismisses it.
        LoadDialog.show(getActivity(), "加载中..");
        new Thread(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("maxLength", "");
            textRecommendPresenter.getDataUrl("audio.hot_books", map);
        }).start();
    }

    //获取sp中的值
    private void getViews() {
        SharedPreferences sp = getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        userid = sp.getString("userid", "");
        token = sp.getString("token", "");
        Log.i("text", "当前获取的userid为" + userid);
    }

    /**
     * Dismisses the loading dialog first, so it closes even when msg is empty or the reply is not
     * ok. From a non-empty id list it picks 10 ids with replacement: each pick truncates
     * Math.random() times the size, so with 4 ids each index is 0 to 3 and ids may repeat. The
     * picks are joined by EmptyUtils.listToString and sent as the ids parameter of "book/books".
     */
    @Override
    public void getPresenter(String msg) {
        LoadDialog.dismiss(getActivity());
        if (EmptyUtils.isNotEmpty(msg)) {
            List<String> presenterList = new ArrayList<>();
            TextRecommendIdsBean mIdBean = gson.fromJson(msg, TextRecommendIdsBean.class);
            boolean ok = mIdBean.isOk();
            String rows = String.valueOf(mIdBean.getRows());
            if (ok && !rows.isEmpty()) {
                stringList = mIdBean.getData();
                // The size check keeps the loop from calling get on an empty pool.
                if (stringList.size() > 0) {
                    for (int i = 0; i < 10; i++) {
                        int index = (int) (Math.random() * stringList.size());
                        presenterList.add(stringList.get(index));
                    }
                    new Thread(() -> {
                        Map<String, String> map = new HashMap<>();
                        map.put("ids", EmptyUtils.listToString(presenterList));
                        textRecommendPresenter.getTextRecommendModel("book/books", map);
                    }).start();
                }
            }
        }
    }

    /**
     * Parses the given JSON as a TextRecommendBean and replaces the adapter's rows with its data;
     * a reply that is not ok or has empty data keeps the current rows.
     */
    @Override
    public void getTextTuiJianPresenter(String msg) {
        TextRecommendBean textRecommendBean = gson.fromJson(msg, TextRecommendBean.class);
        boolean ok = textRecommendBean.isOk();
        String rows = String.valueOf(textRecommendBean.getRows());
        if (ok && EmptyUtils.isNotEmpty(rows)) {
            if (EmptyUtils.isNotEmpty(textRecommendBean.getData())) {
                textRecommendAdapter.setNewData(textRecommendBean.getData());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The check skips unbinding when no binding was made.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Each child click first reports the book's id with token on a new thread, whatever the login
     * state and whichever child was tapped, and the reply is ignored. Only the
     * text_recommend_relative child then opens a screen.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TextRecommendBean.DataBean dataBean = (TextRecommendBean.DataBean) adapter.getData().get(position);
        //上报阅读点击
        new Thread(() -> RetrofitAndOkhttpAndRxAndriodUtil.putHeaderTextRank(token, dataBean.getId())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String response) {
                    }
                })).start();

        //跳转到转写界面
        switch (view.getId()) {
            case R.id.text_recommend_relative:
                // Both values must be non-empty to open the transcribe screen with the book's id,
                // name and original author; otherwise the login screen opens with the
                // slide_down_in and no_slide animations.
                if (!TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mUserId)) {
                    startActivity(TextTranscribeActivity.getIntent(getContext(),
                            dataBean.getId(), dataBean.getName(), dataBean.getOriginal_author()));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_down_in, R.anim.no_slide);
                }
                break;
        }
    }
}
