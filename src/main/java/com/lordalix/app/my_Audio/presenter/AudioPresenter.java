/*
 * Connects the my-audio fragment to AudioModel for listing the user's audios, listing all audios,
 * deleting an audio and registering a click on one. Each request method passes its arguments
 * straight to the model. The four overridden callbacks return the raw reply strings to the
 * fragment.
 */
package com.lordalix.app.my_Audio.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.fragment.MyAudioFragment;
import com.lordalix.app.my_Audio.model.AudioModel;

import java.util.Map;

public class AudioPresenter extends BaseMvpPresenter<MyAudioFragment>implements CallBack_MyAudio.getMyAudioSizePresenter {
    /**
     * Built at field initialisation with this presenter as its callback, so results from all four
     * requests arrive in the overrides below.
     */
    AudioModel audioModel=new AudioModel(this);
    MyAudioFragment myAudioFragment;
    public  AudioPresenter(MyAudioFragment myAudioFragment){
        this.myAudioFragment=myAudioFragment;

    }
    /**
     * This fetches the user's own audios; getAllAudios below uses the same token-plus-map shape
     * for the wider list.
     */
    public void getUserAudioUrl(String tokenId, Map<String,String> map){
        audioModel.getMyAudioUrl(tokenId,map);
    }
    public void getAllAudios(String access_token, Map<String,String> map){
        audioModel.getAllAudios(access_token,map);
    }

    public void deleteAudioById(String access_token,String audio_id){
        audioModel.deleteAudioById(access_token,audio_id);
}
    @Override
    public void getMyAudioPresenter(String myAudioData) {
        myAudioFragment.getMyAudio(myAudioData);
    }

    @Override
    public void getAllAudiosPresenter(String allAudiosData) {
        myAudioFragment.getAllAudio(allAudiosData);
    }

    @Override
    public void getDeleteAudioPresenter(String deleteAudioData) {
        myAudioFragment.deleteAudioSuccess(deleteAudioData);

    }

    @Override
    public void audioAddClickSuccess(String data) {
        myAudioFragment.audioAddClickSuccess(data);
    }
    /**
     * The click is reported by audio_id only, and no token is sent.
     */
    public void audioAddClick(String audio_id){
        audioModel.audioAddClick(audio_id);
    }
}
