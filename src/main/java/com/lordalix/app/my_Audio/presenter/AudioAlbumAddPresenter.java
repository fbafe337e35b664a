/*
 * Passes album-creation requests from the add-album screen to its model and returns the model's
 * string replies to that screen. The model is built with this presenter as its callback. Each
 * outbound call, whether an upload token or an album submit, therefore finishes later through
 * getTokenUpPresenter or putAlbumPresenter. Those methods hand the raw reply to the activity
 * without change.
 */
package com.lordalix.app.my_Audio.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_Audio.activity.MyAlbumAddActivity;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.model.AudioAlbumAddModel;

public class AudioAlbumAddPresenter extends BaseMvpPresenter<MyAlbumAddActivity> implements CallBack_MyAudio.PutAlbumPresenter {
    /**
     * Built during field initialisation with this presenter as its callback target, before the
     * constructor body stores the activity.
     */
    AudioAlbumAddModel audioAlbumAddModel=new AudioAlbumAddModel(this);
    MyAlbumAddActivity myAlbumAddActivity;
    public AudioAlbumAddPresenter(MyAlbumAddActivity myAlbumAddActivity){
        this.myAlbumAddActivity=myAlbumAddActivity;
    }
    public void getTokenUpUrl(String access_token,String var,String bucket){
        audioAlbumAddModel.getTokenUpUrl(access_token,var,bucket);
    }
    public void putAlbumAddUrl(String access_token,String json,String artId){
        audioAlbumAddModel.putAlbumUrl(access_token,json,artId);
    }
    /**
     * The token reply is passed on unparsed, and the activity decides what to do with it.
     */
    @Override
    public void getTokenUpPresenter(String tokenUpData) {
        myAlbumAddActivity.getTokenUpData(tokenUpData);
    }

    @Override
    public void putAlbumPresenter(String putAlbumData) {
            myAlbumAddActivity.putAlbumData(putAlbumData);
    }
}
