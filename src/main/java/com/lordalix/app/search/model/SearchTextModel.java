/*
 * Runs the text search requests for SearchTextPresenter. A first-page request and a more-page
 * request share the same network helper, but each sends its reply to its own presenter method, so
 * the view can replace or append results. The reply string is forwarded unparsed.
 */
package com.lordalix.app.search.model;

import com.lordalix.app.search.callback.Callback_Search;
import com.lordalix.app.search.presenter.SearchTextPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class SearchTextModel implements Callback_Search.getSearchTextModel {
    SearchTextPresenter searchTextPresenter;

    public SearchTextModel(SearchTextPresenter searchTextPresenter) {
        this.searchTextPresenter = searchTextPresenter;
    }

    @Override
    public void getSearchTextUrl(String url, Map<String, String> params) {
        // First-page replies go to getSearchTextPresenter, which is called only from onSuccess.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String data) {
                        searchTextPresenter.getSearchTextPresenter(data);
                    }
                });
    }

    @Override
    public void getSearchTextMoreUrl(String url, Map<String, String> params) {
        // Identical to the first-page path except that the reply goes to the more-page presenter
        // method.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String data) {
                        searchTextPresenter.getSearchTextMorePresenter(data);
                    }
                });
    }

}
