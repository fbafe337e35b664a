/*
 * Lists a podcaster's audios in a paged load-more list, with a toggle between descending and
 * ascending order and a play-all action that copies the loaded items into the player's queue
 * database. When type is "1", requests use the logged-in userid from preferences; otherwise they
 * use the id passed as PARAM_USER_ID. Each request runs on a new thread through getDataLoadUrl
 * with pageNumber, pageSize 10 and a sort value. getPodcastLoadPresenter handles the reply: it
 * replaces the list on page 1 and appends on later pages. pageNum and flag are shared by the
 * load-more listener, the sort toggle and the reply handler.
 */
package com.lordalix.app.fragment;

import MVP.BaseMvpFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.greendao.gen.MusicListBeanDao;
import com.lordalix.app.hot.bean.LoveAudioBean;
import com.lordalix.app.player.bean.MusicListBean;
import com.lordalix.app.podcast.adapter.PodcastAlbumAdapter;
import com.lordalix.app.podcast.bean.PodcastAudioMoreBean;
import com.lordalix.app.podcast.callback.Callback_Podcast;
import com.lordalix.app.podcast.presenter.PodcastPresenter;
import com.lordalix.app.utils.CommonTools;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.widget.LoadDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PodcastAudioFragment extends BaseMvpFragment<PodcastAudioFragment, PodcastPresenter> implements Callback_Podcast.getMian {

    private static final String TYPE = "TYPE";
    private static final String PARAM_USER_ID = "PARAM_USER_ID";

    @BindView(R.id.podcastAll)
    ImageView podcastAll;
    @BindView(R.id.podcastAllTv)
    TextView podcastAllTv;
    @BindView(R.id.podcastRb)
    RadioButton podcastRb;
    @BindView(R.id.podcastTv)
    TextView podcastTv;
    @BindView(R.id.podcastRv)
    XRecyclerView podcastRv;

    @BindView(R.id.adapter_empty_view)
    LinearLayout mEmptyView;


    /**
     * Logged-in user id, used for requests when type is "1".
     */
    private String userid;
    /**
     * Id from the PARAM_USER_ID argument, used for requests of any other type.
     */
    private String podcastId;

    /**
     * The same list instance is handed to PodcastAlbumAdapter, so changes here followed by
     * notifyDataSetChanged show in the list.
     */
    private List<PodcastAudioMoreBean> moreBeanList;

    private PodcastPresenter podcastPresenter;
    private MusicListBeanDao musicListBeanDao;


    // 正序，默认为false
    private boolean flag = false;

    private int i = 0;
    /**
     * Rebuilt from moreBeanList on each play-all click before it is written to the DAO.
     */
    private List<MusicListBean> musicList = new ArrayList<>();
    private PodcastAlbumAdapter adapter;

    private Unbinder unbinder;

    /**
     * "1" selects the logged-in user's audios; any other value selects podcastId's.
     */
    public String type;

    /**
     * The reply handler compares the page size with a literal 10, so both must change together.
     */
    private final int pageSize = 10;
    /**
     * One-based page counter: load-more increments it before requesting, a failed reply decrements
     * it, and the sort toggle resets it to 1.
     */
    private int pageNum = 1;

    public PodcastAudioFragment() {
    }

    /**
     * Stores the mode and the user id in the arguments that onCreateView reads.
     */
    public static PodcastAudioFragment newInstance(String type, String param) {

        PodcastAudioFragment fragment = new PodcastAudioFragment();

        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putString(PARAM_USER_ID, param);

        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_podcastalbum, null);

        unbinder = ButterKnife.bind(this, view);


        // The list must exist before initAdapter, which hands it to the adapter.
        moreBeanList = new ArrayList<>();
        SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        userid = sp.getString("userid", "");
        // Player queue table from the app-wide greenDAO session; play-all rewrites it.
        musicListBeanDao = Myapp.getInstance().getDaoSession().getMusicListBeanDao();

        podcastId = getArguments().getString(PARAM_USER_ID);
        type = getArguments().getString(TYPE);

        // The first page is requested in descending order because flag starts false.
        initAdapter();
        sendPostRequest();
        return view;
    }


    /**
     * Sets up a vertical list with pull-to-refresh off, so only the footer's load-more fetches
     * data. While empty, the list shows mEmptyView.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        podcastRv.setLayoutManager(manager);
        podcastRv.setFocusableInTouchMode(false);
        podcastRv.setLoadingMoreProgressStyle(2);
        podcastRv.getDefaultFootView().setLoadingHint("正在加载中~");
        podcastRv.getDefaultFootView().setNoMoreHint("");
        podcastRv.setPullRefreshEnabled(false);
        podcastRv.setEmptyView(mEmptyView);
        podcastRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so the request asks for the next page.
                // Example: after page 1 loads, pageNum becomes 2. flag picks the ascending or
                // descending request.
                pageNum++;
                if (flag) {
                    sendPostRequestAsc();
                } else {
                    sendPostRequest();
                }
            }
        });
        adapter = new PodcastAlbumAdapter(getContext(), moreBeanList);
        podcastRv.setAdapter(adapter);
    }

    /**
     * Requests page pageNum in descending order from "audio/audios". The two branches differ only
     * in which id is sent.
     */
    private void sendPostRequest() {
        if (TextUtils.equals("1", type)) {
            //我的界面
            new Thread(() -> {
                Map<String, String> map = new HashMap<>();
                map.put("userid", userid);
                map.put("pageNumber", String.valueOf(pageNum));
                map.put("pageSize", String.valueOf(pageSize));
                map.put("sort", "desc");
                podcastPresenter.getDataLoadUrl("audio/audios", map);
            }).start();

        } else {
            //用户界面
            new Thread(() -> {
                Map<String, String> map = new HashMap<>();
                map.put("userid", podcastId);
                map.put("pageNumber", String.valueOf(pageNum));
                map.put("pageSize", String.valueOf(pageSize));
                map.put("sort", "desc");
                podcastPresenter.getDataLoadUrl("audio/audios", map);
            }).start();
        }

    }

    /**
     * Ascending counterpart of sendPostRequest, with the same parameters except sort.
     */
    private void sendPostRequestAsc() {
        if (TextUtils.equals("1", type)) {
            //我的界面
            new Thread(() -> {

                Map<String, String> map = new HashMap<>();
                map.put("userid", userid);
                map.put("pageNumber", String.valueOf(pageNum));
                map.put("pageSize", String.valueOf(pageSize));
                map.put("sort", "asc");
                podcastPresenter.getDataLoadUrl("audio/audios", map);

            }).start();
        } else {
            //用户界面
            new Thread(() -> {
                Map<String, String> map = new HashMap<>();
                map.put("userid", podcastId);
                map.put("pageNumber", String.valueOf(pageNum));
                map.put("pageSize", String.valueOf(pageSize));
                map.put("sort", "asc");
                podcastPresenter.getDataLoadUrl("audio/audios", map);
            }).start();
        }
    }

    /**
     * Keeps the presenter reference that the request threads call.
     */
    @Override
    public PodcastPresenter initPresenter() {
        podcastPresenter = new PodcastPresenter(this);
        return podcastPresenter;
    }


    /**
     * The XRecyclerView is destroyed and nulled before unbinding; the reply handler's catch block
     * checks podcastRv for null.
     */
    @Override
    public void onDestroyView() {
        if (podcastRv != null) {
            podcastRv.destroy();
            podcastRv = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();

    }

    @OnClick({R.id.podcastAll, R.id.podcastAllTv, R.id.podcastRb, R.id.podcastTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.podcastAll:
            case R.id.podcastAllTv:
                // Play-all converts each loaded item into a MusicListBean and clears the queue
                // table. It then inserts the items in list order when the "order_type" preference
                // is true, or reversed otherwise (A,B,C is stored as C,B,A). Finally it opens the
                // player.
                if (moreBeanList != null && !moreBeanList.isEmpty()) {
                    musicList.clear();
                    for (PodcastAudioMoreBean bean : moreBeanList) {
                        MusicListBean musicListBean = new MusicListBean(bean.getId(), bean.getName(), bean.getImg(), bean.getMp4Url(), "");
                        musicList.add(musicListBean);
                    }
                    musicListBeanDao.deleteAll();  //全部添加之前首先删除所有数据
                    if (SPUtils.getInstance().getBoolean("order_type")) {
                        for (int i = 0; i < musicList.size(); i++) {
                            musicListBeanDao.insert(musicList.get(i));
                        }
                    } else {
                        for (int i = musicList.size() - 1; i >= 0; i--) {
                            musicListBeanDao.insert(musicList.get(i));
                        }
                    }
                    startActivity(PlayerActivity.getPlayIntent(getContext(), true));
                } else {
                    // An empty list only shows a toast and leaves the stored queue untouched.
                    CommonTools.showToast(getActivity(), "当前列表中没有音频可播放");
                }

                break;
            // Sort toggle: it shows the loading dialog, resets to page 1 and the footer state, and
            // requests the other order. Because pageNum is 1, the reply handler then replaces the
            // old items instead of appending. The check state, the label and flag are updated to
            // match.
            case R.id.podcastRb:  //正序、倒序
            case R.id.podcastTv:
                LoadDialog.show(getActivity());
                if (flag) {
                    pageNum = 1;
                    podcastRv.reset();
                    sendPostRequest();
                    podcastRb.setChecked(false);
                    podcastTv.setText("倒序");
                    flag = false;
                } else {
                    pageNum = 1;
                    podcastRv.reset();
                    sendPostRequestAsc();
                    podcastRb.setChecked(true);
                    podcastTv.setText("正序");
                    flag = true;
                }
                break;
        }
    }

    /**
     * Parses a page of audios and dismisses the loading dialog. On success, page 1 replaces the
     * list and later pages append, each DataBean being mapped to a PodcastAudioMoreBean. A full
     * page of 10 re-arms load-more and a shorter page ends it. For 23 audios, pages return 10, 10
     * and 3, and the third sets no-more.
     */
    @Override
    public void getPodcastLoadPresenter(String string) {
        try {
            LoveAudioBean loveAudioBean = new Gson().fromJson(string, LoveAudioBean.class);

            LoadDialog.dismiss(getActivity());

            boolean ok = loveAudioBean.isOk();
            String rows = String.valueOf(loveAudioBean.getRows());
            if (ok) {
                if (!rows.isEmpty()) {
                    List<LoveAudioBean.DataBean> data = loveAudioBean.getData();
                    if (data == null) data = new ArrayList<>();
                    if (pageNum == 1 && moreBeanList != null && !moreBeanList.isEmpty()) {
                        moreBeanList.clear();
                    }
                    for (int i = 0; i < data.size(); i++) {
                        moreBeanList.add(new PodcastAudioMoreBean(data.get(i).getId(), data.get(i).getPic(), data.get(i).getPublish_type(), data.get(i).getName(), data.get(i).getLength(),
                                data.get(i).getPlay_sum(), data.get(i).getUrl()));
                    }
                    if (adapter != null) adapter.notifyDataSetChanged();

                    if (data.size() == 10) {
                        podcastRv.loadMoreComplete();
                    } else {
                        podcastRv.setNoMore(true);
                    }
                }
            } else {
                LogUtils.d("podcastAlbum", loveAudioBean.toString());
                // A failed page is un-counted so the next load-more asks for the same page again.
                if (pageNum > 1) pageNum--;
                podcastRv.loadMoreComplete();
            }
        } catch (Exception e) {
            // Any parse error is logged, and the dialog and footer spinner are stopped so the
            // screen is not left loading.
            e.printStackTrace();
            LogUtils.d("podcastAlbum", e.toString());
            LoadDialog.dismiss(getActivity());
            if (podcastRv != null) podcastRv.loadMoreComplete();
        }

    }
}
