/*
 * Fetches the current user's collected albums with the given URL and query map and passes the raw
 * response string to CollectionAlbumPresenter. The request starts when subscribe is called. The
 * result comes back later through onSuccess, not as a return value.
 */
package com.lordalix.app.my_collection.model;

import com.lordalix.app.my_collection.callback.MyCollection_CallBack;
import com.lordalix.app.my_collection.presenter.CollectionAlbumPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class CollectionAlbumModel implements MyCollection_CallBack.CollectionAlbumModel {
    CollectionAlbumPresenter collectionAlbumPresenter;
    public CollectionAlbumModel(CollectionAlbumPresenter collectionAlbumPresenter) {
        this.collectionAlbumPresenter=collectionAlbumPresenter;
    }

    @Override
    public void getCollectionAlbumUrl(String url, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.getCollectionAlbum(url,map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                collectionAlbumPresenter.getCollectionAlbumPresenter(data);
            }
        });
    }
}
