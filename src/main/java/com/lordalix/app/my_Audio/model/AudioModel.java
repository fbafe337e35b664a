/*
 * Issues the audio list, delete and audioAddClick requests for AudioPresenter and forwards each
 * raw successful response to a separate presenter callback. Failures are left to BaseObserver.
 */
package com.lordalix.app.my_Audio.model;

import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.presenter.AudioPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class AudioModel implements CallBack_MyAudio.getMyAudioSizeModel {

    AudioPresenter audioPresenter;

    public AudioModel(AudioPresenter audioPresenter) {
        this.audioPresenter = audioPresenter;
    }

    @Override
    public void getMyAudioUrl(String path, Map<String, String> content) {

        // getMyAudioUrl and getAllAudios make the identical get call and differ only in the
        // callback, so path and content alone decide which audios come back.
        RetrofitAndOkhttpAndRxAndriodUtil.get(path, content)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioPresenter.getMyAudioPresenter(paramsCache);
                    }
                });
    }

    @Override
    public void getAllAudios(String path, Map<String, String> content) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(path, content)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioPresenter.getAllAudiosPresenter(paramsCache);
                    }
                });
    }

    @Override
    public void deleteAudioById(String path, String id) {
        // path and id go to deleteAudio. The outcome arrives as text at getDeleteAudioPresenter,
        // and nothing here changes any local list.
        RetrofitAndOkhttpAndRxAndriodUtil.deleteAudio(path, id)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioPresenter.getDeleteAudioPresenter(paramsCache);
                    }
                });
    }

    @Override
    public void audioAddClick(String id) {
        // Sends only the audio id; the response goes to audioAddClickSuccess.
        RetrofitAndOkhttpAndRxAndriodUtil.audioAddClick(id)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String paramsCache) {
                        audioPresenter.audioAddClickSuccess(paramsCache);
                    }
                });
    }
}
