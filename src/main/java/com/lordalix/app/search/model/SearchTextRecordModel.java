package com.lordalix.app.search.model;

import com.lordalix.app.search.callback.Callback_SearchTextRecord;
import com.lordalix.app.search.presenter.SearchTextRecordPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

/**
 * Load-more text search for the record activity. Results go to the presenter given at
 * construction.
 */
public class SearchTextRecordModel  implements Callback_SearchTextRecord.getModel {
    private SearchTextRecordPresenter searchTextRecordPresenter;

    public SearchTextRecordModel(SearchTextRecordPresenter searchTextRecordPresenter) {
        this.searchTextRecordPresenter = searchTextRecordPresenter;
    }

    /**
     * The parameters of the latest request. A reply to an earlier one, such as a page of the
     * previous keyword that comes after a new search, is dropped.
     */
    private volatile Map<String, String> latestParams;

    @Override
    public void getSearchTextMoreUrl(String url, Map<String, String> params) {
        latestParams = params;
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String data) {
                        // Reached only from onSuccess. The presenter forwards the string to its
                        // activity unchanged.
                        if (params == latestParams) {
                            searchTextRecordPresenter.getSearchTextMorePresenter(data);
                        }
                    }
                });
    }
}
