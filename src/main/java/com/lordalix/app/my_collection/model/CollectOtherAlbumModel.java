/*
 * Issues the network requests for another user's album screen through
 * RetrofitAndOkhttpAndRxAndriodUtil and hands each raw response string back to the presenter it
 * was built with. Each public method starts one request by subscribing to the returned stream.
 * That request's BaseObserver.onSuccess then calls the matching presenter callback, so request
 * methods and reply callbacks pair up one to one. Only the presenter is stored, so the methods can
 * be called in any order and requests may overlap. Replies arrive whenever their own requests
 * finish, not in the order they were made.
 */
package com.lordalix.app.my_collection.model;

import com.lordalix.app.my_collection.callback.MyCollection_CallBack;
import com.lordalix.app.my_collection.presenter.CollecOtherAlbumPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class CollectOtherAlbumModel implements MyCollection_CallBack.CollectionOtherAlbumModel {
    /**
     * Receives every success reply and must be set before any reply arrives, since each onSuccess
     * dereferences it.
     */
    CollecOtherAlbumPresenter collecOtherAlbumPresenter;
    public CollectOtherAlbumModel(CollecOtherAlbumPresenter collecOtherAlbumPresenter) {
        this.collecOtherAlbumPresenter=collecOtherAlbumPresenter;
    }

    @Override
    public void getOtherAlbumUrl(String url) {
        // Only onSuccess is overridden here, so any other outcome of the request is left to
        // BaseObserver and the presenter is not called.
        RetrofitAndOkhttpAndRxAndriodUtil.getAlbumMessage(url).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                collecOtherAlbumPresenter.getOtherAlbumPresenter(data);
            }
        });
    }

    @Override
    public void getAlbumRelation(String url, String id) {
        RetrofitAndOkhttpAndRxAndriodUtil.getAlbumCollectionRelation(url,id).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                collecOtherAlbumPresenter.getAlbumRelationPresenter(data);
            }
        });
    }

    @Override
    public void getOtherAlbumUserUrl(String url) {
        RetrofitAndOkhttpAndRxAndriodUtil.getmy(url).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                collecOtherAlbumPresenter.getOtherAlbumUserPresenter(data);
            }
        });
    }

    @Override
    public void getOtherAlbumListUrl(String url, Map<String, String> list) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,list).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                collecOtherAlbumPresenter.getOtherAlbumListPresenter(data);
            }
        });
    }

    @Override
    public void deleteAlbumCollectionUrl(String url, String id) {
        // The reply to a delete is passed on unparsed, so whether it succeeded is judged by the
        // receiver of deleteAlbumCollectionPresenter.
        RetrofitAndOkhttpAndRxAndriodUtil.deleteAlbumCollection(url,id).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                collecOtherAlbumPresenter.deleteAlbumCollectionPresenter(data);
            }
        });
    }

    @Override
    public void putAlbumCollectionUrl(String url, String id, String path) {
        // id and path are passed to putheader in the order this method receives them.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(url,id,path).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                collecOtherAlbumPresenter.putAlbumCollectionPresenter(data);
            }
        });
    }
}
