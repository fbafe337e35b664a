/*
 * Connects the album-edit screen to its model. The screen can load the album's current details,
 * fetch an upload token and submit changes. Each public method forwards its arguments to the model
 * unchanged. The model reports back through the three getAlbumEditMessagePresenter callbacks, and
 * each one hands its raw string to the matching activity method. Token and amend calls take the
 * access token separately from the JSON body and album id.
 */
package com.lordalix.app.my_Audio.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_Audio.activity.MyAlbumEditActivity;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.model.AudioAlbumEditModel;

public class AudioAlbumEditPresenter extends BaseMvpPresenter<MyAlbumEditActivity> implements CallBack_MyAudio.getAlbumEditMessagePresenter {
    /**
     * Built at field initialisation with this presenter as its callback, so the three overridden
     * methods below are where its replies land.
     */
    AudioAlbumEditModel audioAlbumEditModel=new AudioAlbumEditModel(this);
    MyAlbumEditActivity myAlbumEditActivity;
    public AudioAlbumEditPresenter(MyAlbumEditActivity myAlbumEditActivity){
        this.myAlbumEditActivity=myAlbumEditActivity;
    }
    public void getAlbumEditMessageUrl(String token){
        audioAlbumEditModel.getAlbumEditMessageUrl(token);
}
public void getQiNiuToken(String access_token,String var,String bucket){
    audioAlbumEditModel.getTokenUpUrl(access_token,var,bucket);
}
public void postAlbumAmendUrl(String access_token,String json,String artId){
    audioAlbumEditModel.postAlbumAmendUrl(access_token,json,artId);
}

    /**
     * The album details come back as an unparsed string, and parsing is left to the activity.
     */
    @Override
    public void getAlbumEditMessagePresenter(String albumEditMessageData) {
        myAlbumEditActivity.getAlbumEditMessageData(albumEditMessageData);
    }

    @Override
    public void getTokenUpPresenter(String tokenUpData) {
        myAlbumEditActivity.getTokenUpData(tokenUpData);
    }

    @Override
    public void postAlbumAmendPresenter(String postAlbumAmendData) {
        myAlbumEditActivity.postAlbumAmendData(postAlbumAmendData);
    }
}
