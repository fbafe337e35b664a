/*
 * Shows audio search results for a keyword as a paged list sorted by play count. A sticky
 * EventBusBean carries the keyword; onEvent resets paging, and sendPostReq asks the presenter for
 * a page on a background thread. Scrolling to the end asks for the next page. The presenter
 * answers through getSearchAudioMoreData, which replaces or extends moreBeanList, updates the
 * result count and shows either the list or the empty view. pageNum links these steps: page 1
 * replaces the list and later pages extend it.
 */
package com.lordalix.app.fragment;

import MVP.BaseMvpFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordalix.app.R;
import com.lordalix.app.search.adapter.SearchFrequencyAdapter;
import com.lordalix.app.search.bean.AudioBean;
import com.lordalix.app.search.bean.AudioMoreBean;
import com.lordalix.app.search.bean.EventBusBean;
import com.lordalix.app.search.callback.Callback_Search;
import com.lordalix.app.search.presenter.SearchAudioPresenter;
import com.lordalix.app.utils.AppConstants;
import com.lordalix.app.utils.LogUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFrequencyFragment extends BaseMvpFragment<SearchFrequencyFragment, SearchAudioPresenter> implements Callback_Search.getSearchAudioData {
    private SearchAudioPresenter searchAudioPresenter;
    private String msglog;
    private XRecyclerView searchFrequencyRv;
    private List<AudioMoreBean> moreBeanList;
    private SearchFrequencyAdapter adapter;
    private ScrollView searchfrequencyLl;
    private TextView textCount;
    private View inflate;

    /**
     * Page to request next. It is reset to 1 for each new keyword and incremented before each
     * load-more request.
     */
    private int pageNum = 1;
    //pageSize每页多少条
    private final int pageSize = 10;
    private int i = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_searchfrequency, null);
        searchFrequencyRv = inflate.findViewById(R.id.searchFrequency_Rv);
        searchfrequencyLl = inflate.findViewById(R.id.searchfrequency_none);
        textCount = inflate.findViewById(R.id.search2audio_size);
        initAdapter();

        // Registering after initAdapter matters. The event bus delivers the last sticky keyword
        // during registration, and onEvent needs the list view and moreBeanList to be set up
        // already.
        EventBus.getDefault().register(this);
        return inflate;
    }

    private void initAdapter() {
        moreBeanList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        searchFrequencyRv.setLayoutManager(linearLayoutManager);
        searchFrequencyRv.setFocusableInTouchMode(false);
        searchFrequencyRv.setLoadingMoreProgressStyle(2);
        searchFrequencyRv.setPullRefreshEnabled(false);
        searchFrequencyRv.getDefaultFootView().setLoadingHint("正在加载中~");
        searchFrequencyRv.getDefaultFootView().setNoMoreHint("");
        searchFrequencyRv.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore() {
                // Advances the page before the request, so successive load-more requests carry
                // pageNumber 2, then 3, and so on.
                pageNum++;
                sendPostReq();

            }
        });

        adapter = new SearchFrequencyAdapter(getContext(), moreBeanList);
        searchFrequencyRv.setAdapter(adapter);


    }

    /**
     * Runs on the poster's thread each time a keyword is posted, and once at registration for the
     * latest sticky one. An empty keyword, or a list view that has already been destroyed, starts
     * no request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(EventBusBean event) {


        msglog = event.getResult();

        // Stores the keyword in AppConstants.searchStr as well, even when it is empty and no
        // search follows.
        AppConstants.searchStr = msglog;
        if (!msglog.isEmpty() && searchFrequencyRv != null) {
            pageNum = 1;
            // Clears any no-more state left from a previous keyword, so load-more works again for
            // the new results.
            searchFrequencyRv.setNoMore(false);
            sendPostReq();

        }
    }

    private void sendPostReq() {
        // The request runs off the calling thread. pageNum and msglog are read when the thread
        // runs, not when it is started.
        new Thread(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("pageNumber", String.valueOf(pageNum));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("keywords", msglog);
            params.put("orderField", "play_sum");
            searchAudioPresenter.getSearchAudioMoreUrl("audio/audios", params);
        }).start();
    }

    @Override
    public SearchAudioPresenter initPresenter() {
        searchAudioPresenter = new SearchAudioPresenter(this);
        return searchAudioPresenter;
    }

    @Override
    public void onDestroyView() {
        // Nulling the list view also makes any later onEvent skip its request.
        if (searchFrequencyRv != null) {
            searchFrequencyRv.destroy();
            searchFrequencyRv = null;
        }

        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void getSearchAudioMoreData(String result) {
        KeyboardUtils.hideSoftInput(getActivity());
        Gson gson = new Gson();
        AudioBean audioBean = gson.fromJson(result, AudioBean.class);
        Log.d("audioBean", audioBean.toString());
        if (audioBean.isOk()) {
            String rows = String.valueOf(audioBean.getRows());
            // A count of 0 means no hits: the list is hidden and the empty view shows the count.
            if (rows==null||rows.equals("0")) {

                textCount.setText(rows);
                searchFrequencyRv.setVisibility(View.GONE);
                searchfrequencyLl.setVisibility(View.VISIBLE);


            } else {

                searchfrequencyLl.setVisibility(View.GONE);
                searchFrequencyRv.setVisibility(View.VISIBLE);
                // Only the first page replaces earlier rows; later pages are appended. Rows from a
                // previous keyword therefore disappear when the new keyword's page 1 arrives.
                if (pageNum == 1) {
                    moreBeanList.clear();
                }
                for (int i = 0; i < audioBean.getData().size(); i++) {
                    moreBeanList.add(new AudioMoreBean(
                            audioBean.getData().get(i).getId()
                            , audioBean.getData().get(i).getPic()
                            , audioBean.getData().get(i).getName()
                            , audioBean.getData().get(i).getPublish_type()
                            , audioBean.getData().get(i).getLength()
                            , audioBean.getData().get(i).getPlay_sum()
                    ));
                }
                textCount.setText(rows);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A full page of 10 leaves load-more on; a shorter page ends paging. For 23 hits
                // the pages hold 10, 10 and 3 items, and the third turns load-more off. With
                // exactly 20 hits a third request is still made, and its empty page ends paging.
                if (audioBean.getData().size() == 10) {
                    searchFrequencyRv.loadMoreComplete();
                } else {
                    searchFrequencyRv.setNoMore(true);
                }


            }
        } else {
            // A response that is not ok is only logged; the list and views keep their state.
            LogUtils.d("searchAudio", audioBean.toString());
        }
    }
}
