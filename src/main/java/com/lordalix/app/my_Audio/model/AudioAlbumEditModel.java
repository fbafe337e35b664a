/*
 * Backs album editing: loading the album's current details, fetching an upload token and
 * submitting changes. Each call forwards its raw response to the matching AudioAlbumEditPresenter
 * method. Nothing is parsed here, and only successful responses are passed on; failures are left
 * to BaseObserver. The presenter is fixed at construction, and all three callbacks share it.
 */
package com.lordalix.app.my_Audio.model;

import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioAlbumEditPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class AudioAlbumEditModel implements CallBack_MyAudio.getAlbumEditMessageModel {

    AudioAlbumEditPresenter audioAlbumEditPresenter;

    public AudioAlbumEditModel(AudioAlbumEditPresenter audioAlbumEditPresenter) {
        this.audioAlbumEditPresenter = audioAlbumEditPresenter;
    }

    @Override
    public void getAlbumEditMessageUrl(String path) {
        // This is the same getAlbumMessage request that AudioAlbumMessageModel makes for the album
        // page, so both presenters receive the same response text.
        RetrofitAndOkhttpAndRxAndriodUtil.getAlbumMessage(path)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumEditPresenter.getAlbumEditMessagePresenter(paramsCache);
                    }
                });
    }

    @Override
    public void postAlbumAmendUrl(String path, String url, String content) {
        // path, url and content go to postrevise in that order.
        RetrofitAndOkhttpAndRxAndriodUtil.postrevise(path, url, content)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumEditPresenter.postAlbumAmendPresenter(paramsCache);
                    }
                });
    }

    @Override
    public void getTokenUpUrl(String path, String url, String content) {
        // Mirrors AudioAlbumAddModel's token call, but the reply reaches this class's presenter.
        RetrofitAndOkhttpAndRxAndriodUtil.getQiNiuUpToken(path, url, content)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumEditPresenter.getTokenUpPresenter(paramsCache);
                    }
                });
    }
}
