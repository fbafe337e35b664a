/*
 * Connects SearchFrequencyFragment to SearchAudioModel. A page request goes down to the model, and
 * the model's reply comes back through getSearchAudioMorePresenter to the fragment.
 */
package com.lordalix.app.search.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.fragment.SearchFrequencyFragment;
import com.lordalix.app.search.callback.Callback_Search;
import com.lordalix.app.search.model.SearchAudioModel;

import java.util.Map;

public class SearchAudioPresenter  extends BaseMvpPresenter<SearchFrequencyFragment> implements Callback_Search.getSearchAudioPresenter {
    /**
     * Built in a field initializer, so it exists before the constructor body stores the fragment.
     * The model only keeps this reference, so the order does no harm.
     */
    SearchAudioModel searchAudioModel=new SearchAudioModel(this);
    SearchFrequencyFragment searchFrequencyFragment;

    public SearchAudioPresenter(SearchFrequencyFragment searchFrequencyFragment) {
        this.searchFrequencyFragment=searchFrequencyFragment;
    }

    public void getSearchAudioMoreUrl(String url, Map<String,String> params){
        searchAudioModel.getSearchAudioMoreUrl(url,params);
    }

    @Override
    public void getSearchAudioMorePresenter(String data) {
        searchFrequencyFragment.getSearchAudioMoreData(data);
    }

}
