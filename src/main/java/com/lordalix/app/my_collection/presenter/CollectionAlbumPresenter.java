/*
 * Connects CollectionAlbumFragment to CollectionAlbumModel: the fragment asks for its collected
 * albums, and the reply string is delivered back to it through getCollectionAlbumMain.
 */
package com.lordalix.app.my_collection.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_collection.callback.MyCollection_CallBack;
import com.lordalix.app.my_collection.fragment.CollectionAlbumFragment;
import com.lordalix.app.my_collection.model.CollectionAlbumModel;

import java.util.Map;

public class CollectionAlbumPresenter extends BaseMvpPresenter<CollectionAlbumFragment> implements MyCollection_CallBack.CollectionAlbumPresenter {
    CollectionAlbumFragment collectionAlbumFragment;
    public CollectionAlbumPresenter(CollectionAlbumFragment collectionAlbumFragment) {
        this.collectionAlbumFragment=collectionAlbumFragment;
    }

    public void getCollectionAlbumUrl(String url, Map<String, String> map) {
        // A fresh model is made on every call, so repeated loads with different map values run as
        // independent requests, and their replies reach the fragment in the order they complete.
        CollectionAlbumModel collectionAlbumModel=new CollectionAlbumModel(this);
        collectionAlbumModel.getCollectionAlbumUrl(url,map);
    }

    @Override
    public void getCollectionAlbumPresenter(String data) {
        // The stored fragment reference is used as is whenever the reply arrives.
        collectionAlbumFragment.getCollectionAlbumMain(data);
    }
}
