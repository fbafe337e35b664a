/*
 * Connects SearchTextFragment to SearchTextModel through two parallel paths. First-page and
 * more-page requests go down to the model, and each reply returns through the matching presenter
 * method to the matching fragment method, so the fragment can tell a fresh list from an appended
 * page.
 */
package com.lordalix.app.search.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.fragment.SearchTextFragment;
import com.lordalix.app.search.callback.Callback_Search;
import com.lordalix.app.search.model.SearchTextModel;

import java.util.Map;

public class SearchTextPresenter extends BaseMvpPresenter<SearchTextFragment> implements Callback_Search.getSearchTextPresenter {
    /**
     * Created during field initialization, before the fragment is assigned. Replies arrive only
     * after a request is made, and by then construction has finished.
     */
    SearchTextModel searchTextModel=new SearchTextModel(this);
    SearchTextFragment searchTextFragment;

    public SearchTextPresenter(SearchTextFragment searchTextFragment) {
        this.searchTextFragment=searchTextFragment;
    }

    public void getSearchTextUrl(String url, Map<String,String> params){
        searchTextModel.getSearchTextUrl(url,params);
    }

    public void getSearchTextMoreUrl(String url, Map<String,String> params){
        searchTextModel.getSearchTextMoreUrl(url,params);
    }

    @Override
    public void getSearchTextPresenter(String data) {
        searchTextFragment.getSearchTextData(data);
    }

    @Override
    public void getSearchTextMorePresenter(String data) {
        searchTextFragment.getSearchTextMoreData(data);
    }

}
