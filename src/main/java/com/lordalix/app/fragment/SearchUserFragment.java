/*
 * Shows the user results of a search whose keyword arrives as a sticky EventBusBean, and pages
 * through them ten at a time. onEvent resets the list and page, then asks the presenter for page
 * one from a new thread. getSearchUserData parses the JSON it is given into the list and builds
 * the adapter and load-more listener. onLoadMore asks for the next page, whose JSON
 * getSearchUserMoreData appends. The list, pageNumber and msglog are shared by all these paths.
 * onResume rereads the login values and repeats the page-one request once an adapter exists.
 */
package com.lordalix.app.fragment;

import MVP.BaseMvpFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordalix.app.R;
import com.lordalix.app.search.adapter.SearchUserAdapter;
import com.lordalix.app.search.bean.EventBusBean;
import com.lordalix.app.search.bean.UserBean;
import com.lordalix.app.search.bean.UserMoreBean;
import com.lordalix.app.search.callback.Callback_Search;
import com.lordalix.app.search.presenter.SearchUserPresenter;
import com.lordalix.app.utils.EmptyUtils;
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

/**
 * 用户fragment
 */

public class SearchUserFragment extends BaseMvpFragment<SearchUserFragment, SearchUserPresenter> implements Callback_Search.getSearchUserData {
    @BindView(R.id.searchuser_Rv)
    XRecyclerView searchuserRv;
    @BindView(R.id.search2user_size)
    TextView search2userSize;
    @BindView(R.id.searchuser_none)
    ScrollView searchuserNone;

    private Unbinder unbinder;
    /**
     * Holds every row shown so far; the adapter is built on this same list, so appending to it and
     * calling notifyDataSetChanged is how later pages appear.
     */
    private List<UserMoreBean> list;
    private SearchUserAdapter adapter;

    /**
     * Last search keyword; load-more and onResume reuse it, so those requests repeat the same
     * search.
     */
    String msglog;
    private String token, userid;

    SearchUserPresenter searchUserPresenter;

    /**
     * Starts at 1 and is reset to 1 by onEvent and onResume; onLoadMore raises it by one, so the
     * first load-more asks for page 2 and the next for page 3.
     */
    int pageNumber = 1;
    /**
     * Sent with every request; getSearchUserMoreData compares a page's item count with it to tell
     * whether more pages exist.
     */
    private final int pageSize = 10;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searchuser, null);
        unbinder = ButterKnife.bind(this, view);
        // Registering here makes EventBus deliver the latest sticky EventBusBean at once, so a
        // keyword posted before this view existed still starts a search.
        EventBus.getDefault().register(this);
        // Missing login values are read as empty strings; token and userid are later handed to the
        // adapter when it is built.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        userid = sharedPreferences.getString("userid", "");
        return view;
    }

    @Override
    public SearchUserPresenter initPresenter() {
        searchUserPresenter = new SearchUserPresenter(this);
        return searchUserPresenter;
    }

    /**
     * POSTING runs the handler on the thread that posted the event; the request itself is moved to
     * a new thread below.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(EventBusBean msg) {
        msglog = msg.getResult();
        //View 已销毁时不再请求
        if (!msglog.isEmpty() && searchuserRv != null) {
            // A fresh list and page 1 make this a new search, so the first-page reply starts from
            // an empty list instead of adding to the previous keyword's rows.
            list = new ArrayList<>();
            pageNumber = 1;
            // pageNumber and msglog are read when this thread runs, not when it is created.
            new Thread(() -> {
                Map<String, String> user_map = new HashMap<>();
                user_map.put("pageNumber", "" + pageNumber);
                user_map.put("pageSize", "" + pageSize);
                user_map.put("keywords", msglog);
                user_map.put("orderField", "fans_count");
                searchUserPresenter.getSearchUserUrl("user/users", user_map);
            }).start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the three bound view fields to null, which is what the null checks in
        // onEvent and getSearchUserMoreData detect; unregistering stops further keyword events
        // from reaching a fragment with no view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a first-page reply. When ok and rows is not "0", it appends the page's users, shows
     * the count and builds a new adapter and load-more listener. When rows is "0", it shows the
     * empty view with that count, and when not ok it only logs the bean. For example, rows 23 with
     * ten items shows "23" and ten rows, leaving pages 2 and 3 for load-more.
     */
    @Override
    public void getSearchUserData(String msg) {
        //将信息添加到实体类里
        UserBean userBean = new Gson().fromJson(msg, UserBean.class);
        boolean ok = userBean.isOk();
        if (ok) {
            String rows = String.valueOf(userBean.getRows());
            if (rows != null) {
                if (!rows.equals("0")) {
                    // All view work is skipped once the bound views are gone.
                    if (EmptyUtils.isNotEmpty(searchuserNone) && EmptyUtils.isNotEmpty(searchuserRv)) {
                        searchuserNone.setVisibility(View.GONE);
                        searchuserRv.setVisibility(View.VISIBLE);
                        // Each item is copied into a UserMoreBean with id, pic, name, fans count
                        // and mobile, the form the adapter takes.
                        for (int i = 0; i < userBean.getData().size(); i++) {
                            list.add(new UserMoreBean(userBean.getData().get(i).getId(), userBean.getData().get(i).getPic(), userBean.getData().get(i).getName(), userBean.getData().get(i).getFans_count(), userBean.getData().get(i).getMobile()));
                        }
                        search2userSize.setText(rows);
                        // A new adapter is built on each first-page reply with the most recently
                        // read userid and token, so the refresh in onResume passes a changed login
                        // to it.
                        adapter = new SearchUserAdapter(getContext(),list,userid,token);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                        searchuserRv.setLayoutManager(layoutManager);
                        searchuserRv.setAdapter(adapter);
                        searchuserRv.setFocusableInTouchMode(false);
                        searchuserRv.setLoadingMoreProgressStyle(2);
                        // Pull-to-refresh is off, so new first pages come from onEvent and
                        // onResume instead.
                        searchuserRv.setPullRefreshEnabled(false);
                        // Re-enables load-more, which an earlier short page may have turned off
                        // with setNoMore(true).
                        searchuserRv.setNoMore(false);
                        searchuserRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                            @Override
                            public void onRefresh() {
                            }

                            @Override
                            public void onLoadMore() {
                                // Advancing before the request means the first scroll to the
                                // bottom asks for page 2.
                                pageNumber++;
                                new Thread(() -> {
                                    Map<String, String> user_map = new HashMap<>();
                                    user_map.put("pageNumber", "" + pageNumber);
                                    user_map.put("pageSize", "" + pageSize);
                                    user_map.put("keywords", msglog);
                                    user_map.put("orderField", "fans_count");
                                    searchUserPresenter.getSearchUserMoreUrl("user/users", user_map);
                                }).start();
                            }
                        });
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (EmptyUtils.isNotEmpty(searchuserNone) && EmptyUtils.isNotEmpty(searchuserRv)) {
                        search2userSize.setText(rows);
                        searchuserRv.setVisibility(View.GONE);
                        searchuserNone.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            LogUtils.d("searchAudio", userBean.toString());
        }
    }

    //触底刷新
    @Override
    public void getSearchUserMoreData(String msg) {
        // Appends the next page to the shared list and refreshes the existing adapter instead of
        // building a new one.
        UserBean book_MoreBean = new Gson().fromJson(msg, UserBean.class);
        boolean ok = book_MoreBean.isOk();
        if (ok) {
            String rows = String.valueOf(book_MoreBean.getRows());
            if (!rows.isEmpty()) {
                for (int i = 0; i < book_MoreBean.getData().size(); i++) {
                    list.add(new UserMoreBean(book_MoreBean.getData().get(i).getId(), book_MoreBean.getData().get(i).getPic(), book_MoreBean.getData().get(i).getName(), book_MoreBean.getData().get(i).getFans_count(), book_MoreBean.getData().get(i).getMobile()));
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (searchuserRv != null) {
                    // A full page of 10 items ends the loading state so another scroll can load
                    // more; a shorter page, say 4 items, calls setNoMore(true) and stops further
                    // loading.
                    if (book_MoreBean.getData().size() == pageSize) {
                        searchuserRv.loadMoreComplete();
                    } else {
                        searchuserRv.setNoMore(true);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login values are reread because they may have changed while another screen was in front;
        // the new pair reaches the adapter when the refresh below rebuilds it.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        userid = sharedPreferences.getString("userid", "");
        // adapter exists only after a non-empty first page, so this refresh runs only once a
        // search has shown results; clearing the list and resetting to page 1 keeps the reply from
        // being appended after the old rows.
        if (adapter != null) {
            list.clear();
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            new Thread(() -> {
                Map<String, String> user_map = new HashMap<>();
                user_map.put("pageNumber", "" + pageNumber);
                user_map.put("pageSize", "" + pageSize);
                user_map.put("keywords", msglog);
                user_map.put("orderField", "fans_count");
                searchUserPresenter.getSearchUserUrl("user/users", user_map);
            }).start();
        }
    }
}
