/*
 * Supplies the album detail screen: the album itself, its user details, its audio list and the
 * user's collection state, along with adding and removing that collection. Each method issues one
 * request and passes the raw response string to its own callback on AudioAlbumMessagePresenter.
 * The presenter therefore knows which request finished by which method is called. Only success
 * reaches the presenter from here.
 */
package com.lordalix.app.my_Audio.model;

import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioAlbumMessagePresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class AudioAlbumMessageModel implements CallBack_MyAudio.getAlbumMessageModel {

    AudioAlbumMessagePresenter audioAlbumMessagePresenter;

    public AudioAlbumMessageModel(AudioAlbumMessagePresenter audioAlbumMessagePresenter) {
        this.audioAlbumMessagePresenter = audioAlbumMessagePresenter;
    }

    @Override
    public void getAlbumMessageUrl(String url) {
        RetrofitAndOkhttpAndRxAndriodUtil.getAlbumMessage(url)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumMessagePresenter.getAlbumMessagePresenter(paramsCache);
                    }
                });
    }

    @Override
    public void getAlbumUserUrl(String url) {
        // The album's user data is fetched through getmy, with the url passed unchanged.
        RetrofitAndOkhttpAndRxAndriodUtil.getmy(url)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumMessagePresenter.getAlbumUserPresenter(paramsCache);
                    }
                });
    }

    @Override
    public void getAlbumListUrl(String path, Map<String, String> content) {
        // The map is handed whole to the generic get call, so any parameters the list needs must
        // already be in it.
        RetrofitAndOkhttpAndRxAndriodUtil.get(path, content)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumMessagePresenter.getAlbumListPresenter(paramsCache);
                    }
                });
    }

    @Override
    public void getCollection(String albumId, String userId) {
        // Asks whether this user has collected this album. The answer goes to getCollectionSuccess
        // for the presenter to read.
        RetrofitAndOkhttpAndRxAndriodUtil.getAlbumCollection(albumId,userId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumMessagePresenter.getCollectionSuccess(paramsCache);
                    }
                });
    }

    @Override
    public void addCollection(String albumId, String userId) {
        // Reuses putheader with the fixed path "album.collection"; albumId and userId fill its
        // second and third arguments.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader("album.collection",albumId,userId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumMessagePresenter.addCollectionSuccess(paramsCache);
                    }
                });
    }

    @Override
    public void deleteCollection(String token, String id) {
        // Deletes by token and id, not by album and user, so the caller must supply the id that
        // deleteAlbumCollection expects.
        RetrofitAndOkhttpAndRxAndriodUtil.deleteAlbumCollection(token,id)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumMessagePresenter.deleteCollectionSuccess(paramsCache);
                    }
                });
    }
}
