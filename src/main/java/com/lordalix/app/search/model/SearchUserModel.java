/*
 * Runs the user search requests for SearchUserPresenter. A first-page request and a more-page
 * request both use the shared network helper, and each passes its reply to its own presenter
 * method. Only onSuccess is handled, and the reply string is forwarded unparsed.
 */
package com.lordalix.app.search.model;

import com.lordalix.app.search.callback.Callback_Search;
import com.lordalix.app.search.presenter.SearchUserPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class SearchUserModel implements Callback_Search.getSearchUserModel {

    SearchUserPresenter searchUserPresenter;
    public SearchUserModel(SearchUserPresenter searchUserPresenter) {
        this.searchUserPresenter=searchUserPresenter;
    }


    @Override
    public void getSearchUserUrl(String url, Map<String, String> params) {
        // The reply goes to getSearchUserPresenter for the initial list.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String data) {
                        searchUserPresenter.getSearchUserPresenter(data);
                    }
                });
    }

    @Override
    public void getSearchUserMoreUrl(String url, Map<String, String> params) {
        // The reply goes to getSearchUserMorePresenter, so the view can append rather than
        // replace.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String data) {
                        searchUserPresenter.getSearchUserMorePresenter(data);
                    }
                });
    }


}
