/*
 * Runs the first search screen. It lists the saved search history from the greenDAO
 * SearchResultDao in a RecyclerView and lets the user run a new search, delete one entry or clear
 * every entry. Each change to the table is followed by init(), which reloads all rows and installs
 * a new adapter, so the list follows the database after every change. A keyboard search saves the
 * query and then opens SearchTextRecordActivity when a TYPE extra is present, or Search2Activity
 * otherwise. The static searchActivity field lets Search2Activity close this screen as well.
 */
package com.lordalix.app.activity;

import MVP.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lordalix.app.Myapp;
import com.lordalix.app.R;
import com.lordalix.app.greendao.gen.SearchResultDao;
import com.lordalix.app.search.adapter.SearchAdapter;
import com.lordalix.app.search.bean.SearchResult;
import com.lordalix.app.utils.DensityHelper;
import com.lordalix.app.utils.EmptyUtils;
import com.lordalix.app.utils.MyOnItemClickListener;
import com.lordalix.app.utils.keyboard.SoftKeyboardUtil;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.List;

public class SearchActivity extends BaseActivity implements MyOnItemClickListener {

    /**
     * Intent extra key for the search type; the static getIntent stores the caller's type under it
     * and getIntentParams reads it back.
     */
    public static final String TYPE = "TYPE";

    /**
     * Set at the end of onCreate so Search2Activity can finish this screen when the user cancels
     * there. It is cleared on destroy.
     */
    public static SearchActivity searchActivity;

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.home_et)
    EditText homeEt;
    @BindView(R.id.searchCancel)
    TextView searchCancel;
    @BindView(R.id.histroyClear)
    TextView histroyClear;
    @BindView(R.id.histroyXre)
    RecyclerView histroyXre;
    @BindView(R.id.search_clean)
    ImageView searchClean;
    private Unbinder unbinder;
    private SearchResultDao searchResultDao;
    private SearchAdapter searchAdapter;
    private List<SearchResult> searchResults;


    private String mType;

    /**
     * The type passed here later decides which screen the search action opens and which
     * SearchAdapter constructor init() uses.
     */
    public static Intent getIntent(Context context, String type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        unbinder = ButterKnife.bind(this);

        ShadowDrawable.setShadowDrawable(mRelativeLayout, Color.parseColor("#ffffff"), (int) DensityHelper.pt2px(this, 35), Color.parseColor("#EAEAEAEA"), (int) DensityHelper.pt2px(this, 20), 0, 0);
        getIntentParams();
        // The clear icon starts hidden, and the watcher below shows it on the first edit.
        searchClean.setVisibility(View.GONE);
        searchResultDao = Myapp.getInstance().getDaoSession().getSearchResultDao();
        homeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchClean.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The query is stored, the history is reloaded so the new row appears, and then the next
        // screen opens with the query passed along.
        homeEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String result = homeEt.getText().toString();
                SearchResult searchResult = new SearchResult(null, result);
                searchResultDao.insert(searchResult);
                init();
                if (EmptyUtils.isNotEmpty(mType)) {
                    startActivity(SearchTextRecordActivity.getIntent(this, result));
                } else {
                    Intent intent = new Intent(this, Search2Activity.class);
                    intent.putExtra("result",result);
                    startActivity(intent);
                }
            }
            return false;
        });
        init();
        // Recorded only once setup has finished; onDestroy clears it.
        searchActivity = this;
    }

    /**
     * The getIntent() call here is Activity's own no-argument method, not the static factory
     * above. Only type "1" changes the hint, but any non-empty type selects text-record mode.
     */
    private void getIntentParams() {
        Intent intent = getIntent();
        if (EmptyUtils.isNotEmpty(intent)) {
            mType = intent.getStringExtra(TYPE);
        }
        if (TextUtils.equals("1", mType)) {
            homeEt.setHint("搜索文本");
        }
    }

    /**
     * Replaces the adapter with one built from a fresh loadAll instead of updating the old one, so
     * searchResults matches the positions on screen; setMyItemOnClickListener relies on this to
     * delete the right row.
     */
    private void init() {
        searchResults = searchResultDao.loadAll();
        if (EmptyUtils.isNotEmpty(mType)) {
            searchAdapter = new SearchAdapter(searchResults, this, this,"1");
        } else {
            searchAdapter = new SearchAdapter(searchResults, this, this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        histroyXre.setAdapter(searchAdapter);
        histroyXre.setLayoutManager(layoutManager);

    }


    @OnClick({R.id.home_et, R.id.searchCancel, R.id.histroyClear,R.id.search_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks on the field are bound but need no action.
            case R.id.home_et:
                break;
            case R.id.searchCancel:
                SoftKeyboardUtil.hideKeyboard(this);
                finish();
                break;
            // Deletes every stored query, then reloads the list so it shows empty.
            case R.id.histroyClear:
                searchResultDao.deleteAll();
                init();
                break;
            case R.id.search_clean:
                homeEt.setText("");
                searchClean.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Item callback from the adapter, which receives this activity as its listener. The position
     * indexes searchResults, which init() keeps in step with the adapter; the row is deleted and
     * then the list is rebuilt. The other arguments are not used.
     */
    @Override
    public void setMyItemOnClickListener(View.OnClickListener listener, int position, String type, String dataId) {
        searchResultDao.delete(searchResults.get(position));
        init();
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields and their click listeners before the activity is
        // torn down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The static reference is cleared only if it still points to this instance, so a newer
        // SearchActivity that has already set it keeps its entry.
        if (searchActivity == this) {
            searchActivity = null;
        }
        super.onDestroy();
    }
}
