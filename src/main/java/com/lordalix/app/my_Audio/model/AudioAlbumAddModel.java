/*
 * Runs the two network calls behind adding an album and hands each raw response string to
 * AudioAlbumAddPresenter. Each method subscribes at once and reports only success; other outcomes
 * stay with BaseObserver.
 */
package com.lordalix.app.my_Audio.model;

import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioAlbumAddPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class AudioAlbumAddModel implements CallBack_MyAudio.PutAlbumModel {

    AudioAlbumAddPresenter audioAlbumAddPresenter;

    public AudioAlbumAddModel(AudioAlbumAddPresenter audioAlbumAddPresenter) {
        this.audioAlbumAddPresenter = audioAlbumAddPresenter;
    }

    @Override
    public void getTokenUpUrl(String path, String token, String content) {
        // All three arguments pass unchanged to getQiNiuUpToken. The presenter receives the
        // response text, not a parsed token.
        RetrofitAndOkhttpAndRxAndriodUtil.getQiNiuUpToken(path, token, content)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumAddPresenter.getTokenUpPresenter(paramsCache);
                    }
                });
    }

    @Override
    public void putAlbumUrl(String path, String userId, String content) {
        // path, userId and content go to putheader in that order, and the reply is passed to
        // putAlbumPresenter as it arrives.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(path, userId, content)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAlbumAddPresenter.putAlbumPresenter(paramsCache);
                    }
                });
    }
}
