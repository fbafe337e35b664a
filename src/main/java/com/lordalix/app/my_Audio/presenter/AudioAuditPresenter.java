/*
 * Backs the audio-edit screen. It lists the user's albums, loads an album's audios, fetches an
 * upload token and sends an audio update. Calls flow from the activity through this presenter into
 * AudioAuditModel, which was created with this presenter as its callback. Replies return through
 * four overridden methods that forward the strings to the activity. The audios reply also carries
 * its album id, and the token reply carries a second key value alongside the token.
 */
package com.lordalix.app.my_Audio.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_Audio.activity.MyAudioEditActivity;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.model.AudioAuditModel;

public class AudioAuditPresenter extends BaseMvpPresenter<MyAudioEditActivity> implements CallBack_MyAudio.getAudioAuditPresenter {
   private AudioAuditModel audioAuditModel;
    MyAudioEditActivity myAudioEditActivity;
    public AudioAuditPresenter(MyAudioEditActivity myAudioEditActivity){
        this.myAudioEditActivity=myAudioEditActivity;
        // Created only after the activity is stored, so the callbacks below always have a screen
        // to call.
        audioAuditModel=new AudioAuditModel(this);
    }
    public void getAlbums(String id){
        audioAuditModel.getAlbums(id);
    }
    public void getAudiosByAlbumId(String id){
        audioAuditModel.getAudiosByAlbumId(id);
    }
    public void getTokenUrl(String access_token,String var,String bucket){
        audioAuditModel.getTokenUpUrl(access_token,var,bucket);
    }
    public void updateAudio(String access_token,String json){
        audioAuditModel.updateAudio(access_token,json);
    }

    @Override
    public void getAlbumsSuccess(String userAlbumsData) {
        myAudioEditActivity.getAlbumsSuccess(userAlbumsData);
    }

    @Override
    public void getAudiosByAlbumIdSuccess(String audios,String albumId) {
        // The audios reply is forwarded untouched with its album id.
        myAudioEditActivity.getAudiosByAlbumIdSuccess(audios,albumId);
    }

    /**
     * Both token and key are forwarded as received. The activity gets them through getTokenData,
     * not a method named after the callback.
     */
    @Override
    public void getTokenPresenter(String token,String key) {
        myAudioEditActivity.getTokenData(token,key);

    }

    @Override
    public void updateAudioSuccess(String updateAudioData) {
            myAudioEditActivity.updateAudioSuccess(updateAudioData);
    }
}
