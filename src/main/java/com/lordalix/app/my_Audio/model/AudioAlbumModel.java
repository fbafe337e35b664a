/*
 * Loads a user's albums and deletes an album, passing each raw response to AudioAlbumPresenter.
 * Both calls subscribe immediately and forward only successful responses; failures are left to
 * BaseObserver.
 */
package com.lordalix.app.my_Audio.model;

import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioAlbumPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class AudioAlbumModel implements CallBack_MyAudio.getAudioAlbumModel {

    /**
     * Set once in the constructor; every callback in this class reports to it.
     */
    AudioAlbumPresenter audioAlbumPresenter;

    public AudioAlbumModel(AudioAlbumPresenter audioAlbumPresenter) {
        this.audioAlbumPresenter = audioAlbumPresenter;
    }

    @Override
    public void getAuditAlbumMessage(String userId) {
        // The user id is the only argument to getAudioAlbum. The album list comes back as text to
        // getAuditAlbumPresenter.
        RetrofitAndOkhttpAndRxAndriodUtil.getAudioAlbum(userId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumPresenter.getAuditAlbumPresenter(paramsCache);
                    }
                });
    }

    @Override
    public void deltedAlbumUrl(String token, String albumId) {
        // token and albumId are passed straight to deleteAlbum. The presenter reads the outcome
        // from the response string.
        RetrofitAndOkhttpAndRxAndriodUtil.deleteAlbum(token,albumId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumPresenter.deleteAlbumPresenter(paramsCache);
                    }
                });
    }
}
