/*
 * Connects SearchTextRecordActivity to SearchTextRecordModel for more-page requests. The model
 * sends its reply back through getSearchTextMorePresenter, which forwards the unparsed string to
 * the activity.
 */
package com.lordalix.app.search.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.SearchTextRecordActivity;
import com.lordalix.app.search.callback.Callback_SearchTextRecord;
import com.lordalix.app.search.model.SearchTextRecordModel;

import java.util.Map;

public class SearchTextRecordPresenter extends BaseMvpPresenter<SearchTextRecordActivity> implements Callback_SearchTextRecord.getPresenter {
    private SearchTextRecordActivity searchTextRecordActivity;
    private SearchTextRecordModel searchTextRecordModel;

    public SearchTextRecordPresenter(SearchTextRecordActivity searchTextRecordActivity) {
        this.searchTextRecordActivity=searchTextRecordActivity;
        // Created in the constructor after the activity is stored, so the activity field is
        // already set before the model can hold a reference back to this presenter.
        searchTextRecordModel=new SearchTextRecordModel(this);
    }

    public void getSearchTextMoreUrl(String url, Map<String,String> params){
        searchTextRecordModel.getSearchTextMoreUrl(url,params);
    }

    @Override
    public void getSearchTextMorePresenter(String data) {
        searchTextRecordActivity.getSearchTextMoreData(data);
    }
}
