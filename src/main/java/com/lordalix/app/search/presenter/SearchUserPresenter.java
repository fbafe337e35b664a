/*
 * Connects SearchUserFragment to SearchUserModel. First-page and more-page user requests go down
 * to the model, and each reply returns through its own presenter method to the matching fragment
 * method.
 */
package com.lordalix.app.search.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.fragment.SearchUserFragment;
import com.lordalix.app.search.callback.Callback_Search;
import com.lordalix.app.search.model.SearchUserModel;

import java.util.Map;

public class SearchUserPresenter extends BaseMvpPresenter<SearchUserFragment> implements Callback_Search.getSearchUserPresenter {
    /**
     * Initialized before the constructor assigns the fragment. The model only stores this
     * presenter until a request is made.
     */
    SearchUserModel searchUserModel=new SearchUserModel(this);
    SearchUserFragment searchUserFragment;

    public SearchUserPresenter(SearchUserFragment searchUserFragment){
        this.searchUserFragment=searchUserFragment;
    }


    public void getSearchUserUrl(String url, Map<String,String> params){
        searchUserModel.getSearchUserUrl(url,params);
    }

    public void getSearchUserMoreUrl(String url, Map<String,String> params){
        searchUserModel.getSearchUserMoreUrl(url,params);
    }

    @Override
    public void getSearchUserPresenter(String data) {
        searchUserFragment.getSearchUserData(data);
    }

    @Override
    public void getSearchUserMorePresenter(String data) {
        searchUserFragment.getSearchUserMoreData(data);
    }

}
