/*
 * Sits between OtherAlbumActivity and CollectOtherAlbumModel. The activity calls the six request
 * methods and the model performs them. Each reply comes back through the matching callback and is
 * forwarded unparsed to the activity. One model instance, created with the presenter, serves all
 * requests, so several may be in flight at once and their replies can return in any order.
 */
package com.lordalix.app.my_collection.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_collection.activity.OtherAlbumActivity;
import com.lordalix.app.my_collection.callback.MyCollection_CallBack;
import com.lordalix.app.my_collection.model.CollectOtherAlbumModel;

import java.util.Map;

public class CollecOtherAlbumPresenter extends BaseMvpPresenter<OtherAlbumActivity> implements MyCollection_CallBack.CollectionOtherAlbumPresenter {
    /**
     * Built in the field initializer, before the constructor body sets otherAlbumActivity. This
     * works because replies only arrive after a request is made, and by then the activity
     * reference is set.
     */
    CollectOtherAlbumModel collectOtherAlbumModel=new CollectOtherAlbumModel(this);
    OtherAlbumActivity otherAlbumActivity;
    public CollecOtherAlbumPresenter(OtherAlbumActivity otherAlbumActivity) {
        this.otherAlbumActivity=otherAlbumActivity;
    }
    public void getOtherAlbumUrl(String url) {
        collectOtherAlbumModel.getOtherAlbumUrl(url);
    }

    public void getAlbumCollectionRelationUrl(String url, String id) {
        collectOtherAlbumModel.getAlbumRelation(url,id);
    }

    public void getOtherAlbumUserUrl(String url) {
        collectOtherAlbumModel.getOtherAlbumUserUrl(url);
    }

    public void getOtherAlbumListUrl(String url, Map<String,String> list) {
        collectOtherAlbumModel.getOtherAlbumListUrl(url,list);
    }

    public void deleteAlbumCollectionUrl(String url, String id) {
        collectOtherAlbumModel.deleteAlbumCollectionUrl(url,id);
    }

    public void putAlbumCollectionUrl(String url, String id, String path) {
        collectOtherAlbumModel.putAlbumCollectionUrl(url,id,path);
    }

    /**
     * Each callback passes the raw string straight on; parsing and checking the reply are left to
     * the activity.
     */
    @Override
    public void getOtherAlbumPresenter(String data) {
        otherAlbumActivity.getOtherAlbumData(data);
    }

    @Override
    public void getAlbumRelationPresenter(String data) {
        otherAlbumActivity.getAlbumRelationData(data);
    }

    @Override
    public void getOtherAlbumUserPresenter(String data) {
        otherAlbumActivity.getOtherAlbumUserData(data);
    }

    @Override
    public void getOtherAlbumListPresenter(String data) {
        otherAlbumActivity.getOtherAlbumListData(data);
    }

    @Override
    public void deleteAlbumCollectionPresenter(String data) {
        otherAlbumActivity.deleteAlbumCollectionData(data);
    }

    @Override
    public void putAlbumCollectionPresenter(String data) {
        otherAlbumActivity.putAlbumCollectionData(data);
    }
}
