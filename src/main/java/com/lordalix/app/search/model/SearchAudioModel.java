/*
 * Fetches the next page of audio search results and hands the raw reply, unparsed, to the
 * presenter given at construction.
 */
package com.lordalix.app.search.model;

import com.lordalix.app.search.callback.Callback_Search;
import com.lordalix.app.search.presenter.SearchAudioPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class SearchAudioModel implements Callback_Search.getSearchAudioModel {
    SearchAudioPresenter searchAudioPresenter;

    public SearchAudioModel(SearchAudioPresenter searchAudioPresenter) {
        this.searchAudioPresenter = searchAudioPresenter;
    }


    @Override
    public void getSearchAudioMoreUrl(String url, Map<String, String> params) {
        // The presenter is called only from onSuccess, so a request that never reaches onSuccess
        // produces no callback and leaves the view unchanged.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String data) {
                        searchAudioPresenter.getSearchAudioMorePresenter(data);
                    }
                });
    }
}
