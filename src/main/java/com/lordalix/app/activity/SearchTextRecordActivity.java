/*
 * Shows paged book search results for a keyword, taken either from the launching intent or from
 * the search key on the soft keyboard. Each request runs on a new thread and asks the presenter
 * for the "book/books" endpoint with pageNumber, pageSize and keywords. The response comes back as
 * JSON in getSearchTextMoreData, which appends the books to bookMoreBeanArrayList and refreshes
 * the adapter bound to that list. The fields getIntentSearchStr and pageNum are shared by the
 * first request, the load-more listener and the keyboard search, so every page is requested for
 * the keyword last stored there.
 */
package com.lordalix.app.activity;

import MVP.BaseMvpActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordalix.app.R;
import com.lordalix.app.search.adapter.SearchTextAdapter;
import com.lordalix.app.search.bean.BookBean;
import com.lordalix.app.search.bean.BookMoreBean;
import com.lordalix.app.search.callback.Callback_SearchTextRecord;
import com.lordalix.app.search.presenter.SearchTextRecordPresenter;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.LogUtils;
import com.lordalix.app.utils.keyboard.SoftKeyboardUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter is built with this activity, and the JSON for every page request arrives through
 * getSearchTextMoreData.
 */
public class SearchTextRecordActivity extends BaseMvpActivity<SearchTextRecordActivity, SearchTextRecordPresenter> implements Callback_SearchTextRecord.getMain {
    /**
     * Extra key written by getIntent and read back in getIntentSearchStr().
     */
    public static final String SEARCH_STR = "SEARCH_STR";

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.search3_et)
    EditText editText;               //编辑框
    @BindView(R.id.search3Cancel)
    TextView cancel;               //取消
    @BindView(R.id.search_textrecord_rv)
    XRecyclerView searchtextRe;
    @BindView(R.id.search3_clean)
    ImageView clean;               //清除
    @BindView(R.id.search_size)
    TextView tvSearchSize;           //搜到的结果
    @BindView(R.id.search_textrecord_emptyll)
    LinearLayout emptyTextRecord;    //空数据

    private SearchTextAdapter adapter;

    private Gson gson;
    SearchTextRecordPresenter searchTextRecordPresenter;
    /**
     * Current keyword: first set from the intent, then replaced by each keyboard search; every
     * page request reads it.
     */
    String getIntentSearchStr;
    /**
     * Login token read from the "login" preferences, or "" when absent; passed to the adapter.
     */
    private String token;
    private int i = 1;
    private final int pageSize = 10;//每页请求数
    /**
     * Page number of the last request; load-more raises it before asking, so the second page sent
     * is 2.
     */
    int pageNum = 1;//初始页数

    /**
     * The adapter holds this same list; results are only appended to it and only a new keyboard
     * search empties it.
     */
    private List<BookMoreBean> bookMoreBeanArrayList = new ArrayList<>();

    /**
     * Builds the launch intent; the string is stored under SEARCH_STR and becomes the first
     * search.
     */
    public static Intent getIntent(Context context, String string) {
        Intent intent = new Intent(context, SearchTextRecordActivity.class);
        intent.putExtra(SEARCH_STR, string);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_textrecord);
        ButterKnife.bind(this);

        // Draws a white rounded background with a light grey shadow behind the header layout; both
        // sizes are given in pt and converted to pixels.
        ShadowDrawable.setShadowDrawable(mRelativeLayout, Color.parseColor("#ffffff"), (int) DensityHelper.pt2px(this, 35), Color.parseColor("#EAEAEAEA"), (int) DensityHelper.pt2px(this, 20), 0, 0);

        gson = new Gson();
        // The token is read before initAdapter hands it to the adapter. initAdapter runs before
        // getIntentSearchStr, because the latter fires the first request and its results are
        // appended to the list the adapter is bound to.
        getSharePrefenerce();
        initAdapter();
        getIntentSearchStr();
        keyboardReturnEvent();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchtextRe.setLayoutManager(linearLayoutManager);
        searchtextRe.setFocusableInTouchMode(false);                            //不获取焦点，让页面的头部始终在顶部
        searchtextRe.getDefaultFootView().setLoadingHint("正在加载中~");
        searchtextRe.getDefaultFootView().setNoMoreHint("");
        searchtextRe.setLoadingMoreProgressStyle(2);
        // Only load-more is used, so onRefresh is left empty.
        searchtextRe.setPullRefreshEnabled(false);
        searchtextRe.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Increments before building the map, so after page 1 the request carries
                // pageNumber "2", then "3".
                pageNum++;
                // The request runs off the main thread; the map is rebuilt on that thread from the
                // shared fields.
                new Thread(() -> {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("pageNumber", String.valueOf(pageNum));
                    map.put("pageSize", String.valueOf(pageSize));
                    map.put("keywords", getIntentSearchStr);
                    searchTextRecordPresenter.getSearchTextMoreUrl("book/books", map);
                }).start();
            }
        });
        // Created after the list field exists so the adapter and this activity share one list
        // instance.
        adapter = new SearchTextAdapter(this, bookMoreBeanArrayList, token);
        searchtextRe.setAdapter(adapter);

    }

    private void getSharePrefenerce() {
        SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
        token = preferences.getString("token", "");
    }


    @Override
    public SearchTextRecordPresenter initPresenter() {
        // Kept in a field because the request threads call it directly.
        searchTextRecordPresenter = new SearchTextRecordPresenter(this);
        return searchTextRecordPresenter;
    }


    private void keyboardReturnEvent() {
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchStr = editText.getText().toString();
                // An empty search box sends nothing and leaves the current results in place.
                if (EmptyUtils.isNotEmpty(searchStr)) {
                    // The keyword is stored so that later load-more requests page through it; a new
                    // search starts again from page 1 with an empty list.
                    getIntentSearchStr = searchStr;
                    pageNum = 1;
                    bookMoreBeanArrayList.clear();
                    adapter.notifyDataSetChanged();
                    // Clears the XRecyclerView load-more state, including a no-more state left by
                    // a short final page, so paging can start again.
                    searchtextRe.reset();
                    new Thread(() -> {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("pageNumber", String.valueOf(pageNum));
                        map.put("pageSize", String.valueOf(pageSize));
                        map.put("keywords", getIntentSearchStr);
                        searchTextRecordPresenter.getSearchTextMoreUrl("book/books", map);
                    }).start();
                }
            }
            // Returning false leaves the action unconsumed, so default editor handling still runs.
            return false;
        });
    }

    private void getIntentSearchStr() {
        Intent intent = getIntent();
        if (EmptyUtils.isNotEmpty(intent)) {
            getIntentSearchStr = intent.getStringExtra(SEARCH_STR);
            Log.i("msg", "获取的搜索结果为" + getIntentSearchStr);
            // With no keyword extra, no request is made and the screen waits for a keyboard
            // search.
            if (EmptyUtils.isNotEmpty(getIntentSearchStr)) {
                editText.setText(getIntentSearchStr);
                new Thread(() -> {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("pageNumber", String.valueOf(pageNum));
                    map.put("pageSize", String.valueOf(pageSize));
                    map.put("keywords", getIntentSearchStr);
                    searchTextRecordPresenter.getSearchTextMoreUrl("book/books", map);
                }).start();
            }
        }
    }


    @Override
    public void getSearchTextMoreData(String string) {
        // Parses the whole response into a BookBean; the list is only touched when isOk() is true.
        BookBean bookBean = gson.fromJson(string, BookBean.class);

        if (bookBean.isOk()) {
            String rows = String.valueOf(bookBean.getRows());
            // A rows value of "0" swaps the list for the empty-data view.
            if (rows == null || rows.equals("0")) {
                emptyTextRecord.setVisibility(View.VISIBLE);
                searchtextRe.setVisibility(View.GONE);
            } else {
                emptyTextRecord.setVisibility(View.GONE);
                searchtextRe.setVisibility(View.VISIBLE);

                // Shows the rows value from the response as the result count.
                tvSearchSize.setText(String.valueOf(rows));

                // Each item is copied into a BookMoreBean and appended after the results already
                // shown.
                for (int i = 0; i < bookBean.getData().size(); i++) {
                    bookMoreBeanArrayList.add(new BookMoreBean(bookBean.getData().get(i).getId(),
                            bookBean.getData().get(i).getPic(),
                            bookBean.getData().get(i).getName(),
                            bookBean.getData().get(i).getLength(),
                            bookBean.getData().get(i).getClick_sum(),
                            bookBean.getData().get(i).getOriginal_author()));
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // A full page of 10 means more may follow: a page of 10 ends the loading footer,
                // while a page of 7 marks the list as having no more.
                if (bookBean.getData().size() == 10) {//判断是否是还有下一页(由于每页请求数我们定了10条。)
                    searchtextRe.loadMoreComplete();
                } else {
                    searchtextRe.setNoMore(true);
                }
            }
        } else {
            // On a failed response only a log entry is written; the visible list and views stay as
            // they were.
            LogUtils.d("searchAudio", bookBean.toString());

        }
    }

    @OnClick({R.id.search3Cancel, R.id.search3_clean})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search3_clean:
                // Only the text is cleared; the results already shown remain.
                editText.setText("");
                break;
            case R.id.search3Cancel:
                SoftKeyboardUtil.hideKeyboard(this);
                // Cancel also finishes the SearchActivity instance held in its static field, where
                // still set, so both search screens close together.
                if (EmptyUtils.isNotEmpty(SearchActivity.searchActivity)) {
                    SearchActivity.searchActivity.finish();
                }
                // The own screen is finished whether or not a SearchActivity instance was found.
                finish();
                break;
        }
    }
}
