/*
 * Fetches the collected audio list with the given URL and parameter map and returns the raw
 * response string through CollectionAudioPresenter.getCollectionPresenter.
 */
package com.lordalix.app.my_collection.model;

import com.lordalix.app.my_collection.callback.MyCollection_CallBack;
import com.lordalix.app.my_collection.presenter.CollectionAudioPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class CollectionAudioModel implements MyCollection_CallBack.CollectionModel {
    CollectionAudioPresenter collectionAudioPresenter;
    public CollectionAudioModel(CollectionAudioPresenter collectionAudioPresenter) {
        this.collectionAudioPresenter=collectionAudioPresenter;
    }

    @Override
    public void getCollectionUrl(String url, Map<String, String> map) {
        // Nothing is returned to the caller; the only result path is onSuccess, and every other
        // outcome stays with BaseObserver.
        RetrofitAndOkhttpAndRxAndriodUtil.getCollectionAudio(url,map).subscribe(new BaseObserver() {

            @Override
            public void onSuccess(String s) {
                collectionAudioPresenter.getCollectionPresenter(s);
            }
        });
    }
}
