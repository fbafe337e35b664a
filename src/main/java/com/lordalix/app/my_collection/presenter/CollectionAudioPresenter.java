/*
 * Connects CollectionAudioFragment to CollectionAudioModel for the collected audio list; the reply
 * string is handed unchanged to the fragment's getCollectionMain.
 */
package com.lordalix.app.my_collection.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_collection.callback.MyCollection_CallBack;
import com.lordalix.app.my_collection.fragment.CollectionAudioFragment;
import com.lordalix.app.my_collection.model.CollectionAudioModel;

import java.util.Map;

public class CollectionAudioPresenter extends BaseMvpPresenter<CollectionAudioFragment> implements MyCollection_CallBack.CollectionPresenter {
    CollectionAudioFragment collectionAudioFragment;
    public CollectionAudioPresenter(CollectionAudioFragment collectionAudioFragment) {
        this.collectionAudioFragment=collectionAudioFragment;
    }

    public void getCollectionAudioUrl(String url, Map<String, String> map) {
        // A new model is built per request, so overlapping calls do not share state, and each
        // reply is delivered on its own when it completes.
        CollectionAudioModel collectionAudioModel=new CollectionAudioModel(this);
        collectionAudioModel.getCollectionUrl(url,map);
    }

    @Override
    public void getCollectionPresenter(String data) {
        // The stored fragment reference is used as is when the reply arrives.
        collectionAudioFragment.getCollectionMain(data);
    }
}
