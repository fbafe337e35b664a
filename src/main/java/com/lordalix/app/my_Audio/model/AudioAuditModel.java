/*
 * Runs the requests behind AudioAuditPresenter: loading albums, loading one album's audios,
 * fetching an upload token and updating an audio. Each forwards its raw response to the presenter.
 * Two of the callbacks also return an input value with the response, so the presenter can match a
 * reply to what was asked. Only success is passed on; failures stay with BaseObserver.
 */
package com.lordalix.app.my_Audio.model;

import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioAuditPresenter;

import java.util.HashMap;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class AudioAuditModel implements CallBack_MyAudio.getAudioAuditModel {

    AudioAuditPresenter audioAuditPresenter;

    public AudioAuditModel(AudioAuditPresenter audioAuditPresenter) {
        this.audioAuditPresenter = audioAuditPresenter;
    }


    @Override
    public void getAlbums(String path) {
        // This is the same getAudioAlbum call that AudioAlbumModel makes with a user id; here the
        // caller's path goes in that place.
        RetrofitAndOkhttpAndRxAndriodUtil.getAudioAlbum(path)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAuditPresenter.getAlbumsSuccess(paramsCache);
                    }
                });
    }

    @Override
    public void getAudiosByAlbumId(String id) {
        // The album id is sent under the key "albumid"; a null id goes into the map as it is.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("albumid", id);
        RetrofitAndOkhttpAndRxAndriodUtil.getAudiosByAlbumId(paramsMap)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        // id is handed back with the response because requests for several albums
                        // can be open at once, and their replies can arrive in any order.
                        audioAuditPresenter.getAudiosByAlbumIdSuccess(paramsCache, id);
                    }
                });
    }

    @Override
    public void getTokenUpUrl(String path, String token, String content) {
        RetrofitAndOkhttpAndRxAndriodUtil.getQiNiuUpToken(path, token, content)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        // The token used for the request is passed back beside the response, so
                        // the presenter receives it without keeping its own copy.
                        audioAuditPresenter.getTokenPresenter(paramsCache, token);
                    }
                });

    }

    @Override
    public void updateAudio(String path, String token) {
        RetrofitAndOkhttpAndRxAndriodUtil.updateAudio(path, token)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioAuditPresenter.updateAudioSuccess(paramsCache);
                    }
                });
    }
}
