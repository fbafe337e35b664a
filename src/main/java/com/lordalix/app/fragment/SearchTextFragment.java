/*
 * Shows book search results for a keyword as a paged list sorted by click count. A sticky
 * EventBusBean delivers the keyword, and onEvent starts a fresh list at page 1 and asks the
 * presenter for it on a background thread. getSearchTextData handles that first page: it fills the
 * list, builds a new adapter and wires the load-more listener. The listener fetches further pages
 * through a separate presenter call, handled in getSearchTextMoreData. The field i holds the
 * current page and moreBeanList holds the rows shown so far; both callbacks share them.
 */
package com.lordalix.app.fragment;

import MVP.BaseMvpFragment;

import android.content.SharedPreferences;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.search.adapter.SearchTextAdapter;
import com.lordalix.app.search.bean.BookBean;
import com.lordalix.app.search.bean.BookMoreBean;
import com.lordalix.app.search.bean.EventBusBean;
import com.lordalix.app.search.callback.Callback_Search;
import com.lordalix.app.search.presenter.SearchTextPresenter;
import com.lordalix.app.utils.LogUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchTextFragment extends BaseMvpFragment<SearchTextFragment, SearchTextPresenter> implements Callback_Search.getSearchTextData {
    String msglog;
    @BindView(R.id.search2text_size)
    TextView search2textSize;
    @BindView(R.id.searchtext_re)
    XRecyclerView searchtextRe;
    @BindView(R.id.searchtext_none)
    ScrollView searchtextNone;
    private Unbinder unbinder;
    SearchTextPresenter searchTextPresenter;
    /**
     * Current page number. It is set to 1 for each keyword and incremented before each load-more
     * request.
     */
    int i = 1;
    private List<BookMoreBean> moreBeanList;
    private SearchTextAdapter adapter;
    /**
     * Login token read from the "login" preferences, empty if none is stored, and passed to each
     * new adapter.
     */
    private String token;
    //pageSize每页多少条
    private final int pageSize = 10;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_searchtext, null);
        unbinder = ButterKnife.bind(this, inflate);
        // The view fields must be bound before registering. A sticky keyword can arrive during
        // register, and onEvent skips its request while searchtextRe is null.
        EventBus.getDefault().register(this);
        getSharePreference();
        return inflate;
    }

    private void getSharePreference() {
        SharedPreferences sp = getActivity().getSharedPreferences("login",  getActivity().MODE_PRIVATE);
        token = sp.getString("token", "");
    }

    @Override
    public SearchTextPresenter initPresenter() {
        searchTextPresenter = new SearchTextPresenter(this);
        return searchTextPresenter;
    }

    /**
     * Runs on the poster's thread for each posted keyword, and once during registration for the
     * latest sticky one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(EventBusBean event) {


        msglog = event.getResult();
        if (!msglog.isEmpty() && searchtextRe != null) {
            // Each keyword gets a fresh list, so its first page never mixes with rows of the
            // previous search.
            moreBeanList = new ArrayList<>();
            // a new keyword starts again at the first page
            i = 1;
            // The thread reads i and msglog when it runs, so it sends whatever page and keyword
            // are current at that moment.
            new Thread(()->{
                Map<String, String> params = new HashMap<>();
                params.put("pageNumber", ""+i);
                params.put("pageSize", "10");
                params.put("keywords", msglog);
                params.put("orderField", "click_sum");
                searchTextPresenter.getSearchTextUrl("book/books", params);
            }).start();

        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // unbind throws if called twice, so it must run only once per bound view.
        unbinder.unbind();
    }

    /**
     * Handles the first page. A count of 0 shows the empty view. Otherwise the method fills
     * moreBeanList, creates a new adapter over it and configures the list, including the load-more
     * listener.
     */
    @Override
    public void getSearchTextData(String result) {
        Gson gson = new Gson();
        BookBean bookBean = gson.fromJson(result, BookBean.class);
        Log.d("bookBean", bookBean.toString());
        if (bookBean.isOk()) {
            String rows = String.valueOf(bookBean.getRows());
            if (rows==null||rows.equals("0")) {
                search2textSize.setText(rows);
                searchtextRe.setVisibility(View.GONE);
                searchtextNone.setVisibility(View.VISIBLE);


            } else {

                searchtextNone.setVisibility(View.GONE);
                searchtextRe.setVisibility(View.VISIBLE);
                for (int i = 0; i < bookBean.getData().size(); i++) {
                    moreBeanList.add(new BookMoreBean(
                            bookBean.getData().get(i).getId()
                            , bookBean.getData().get(i).getPic()
                            , bookBean.getData().get(i).getName()
                            , bookBean.getData().get(i).getLength()
                            , bookBean.getData().get(i).getClick_sum()
                            , bookBean.getData().get(i).getOriginal_author()
                    ));
                }
                search2textSize.setText(rows);

                // A new adapter is made for each first page, so the list shows the moreBeanList
                // created in onEvent for the current keyword.
                adapter = new SearchTextAdapter(getContext(), moreBeanList, token);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false);
                searchtextRe.setLayoutManager(linearLayoutManager);
                searchtextRe.setAdapter(adapter);
                searchtextRe.setFocusableInTouchMode(false);
                searchtextRe.setLoadingMoreProgressStyle(2);
                searchtextRe.setPullRefreshEnabled(false);
                searchtextRe.getDefaultFootView().setNoMoreHint("");
                // Turns loading back on in case the previous keyword had used up all its pages.
                searchtextRe.setNoMore(false);
                searchtextRe.setLoadingListener(new XRecyclerView.LoadingListener() {

                    @Override
                    public void onRefresh() {


                    }

                    @Override
                    public void onLoadMore() {

                        // Advances the page before the request, so the first load-more asks for
                        // page 2.
                        i++;
                        new Thread(()->{
                            Map<String, String> params = new HashMap<>();
                            params.put("pageNumber", ""+i);
                            params.put("pageSize", "10");
                            params.put("keywords", msglog);
                            params.put("orderField", "click_sum");
                            searchTextPresenter.getSearchTextMoreUrl("book/books", params);
                        }).start();



                    }
                });
                adapter.notifyDataSetChanged();

            }
        } else

        {
            LogUtils.d("searchAudio", bookBean.toString());
        }
    }

    /**
     * Appends a later page to moreBeanList and refreshes the adapter built by getSearchTextData. A
     * response that is not ok changes nothing.
     */
    @Override
    public void getSearchTextMoreData(String result) {
        Gson gson = new Gson();
        BookBean bookBean = gson.fromJson(result, BookBean.class);
        Log.d("audioBean", bookBean.toString());
        if (bookBean.isOk() && !String.valueOf(bookBean.getRows()).isEmpty()) {
            for (int i = 0; i < bookBean.getData().size(); i++) {
                moreBeanList.add(new BookMoreBean(
                        bookBean.getData().get(i).getId()
                        , bookBean.getData().get(i).getPic()
                        , bookBean.getData().get(i).getName()
                        , bookBean.getData().get(i).getLength()
                        , bookBean.getData().get(i).getClick_sum()
                        , bookBean.getData().get(i).getOriginal_author()
                ));
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Exactly 10 rows keeps load-more on, and fewer ends it. For 23 books, page 2 returns
            // 10 and page 3 returns 3, which sets no-more.
            if (bookBean.getData().size() == 10) {
                searchtextRe.loadMoreComplete();
            } else {
                searchtextRe.setNoMore(true);
            }
        }
    }
}
