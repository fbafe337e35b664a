/*
 * Serves the album-detail screen. It loads album info, the owning user, the album's audio list and
 * collection state, and it adds or removes the album from the user's collection. Every request
 * goes through AudioAlbumMessageModel, which is created in the constructor with this presenter as
 * its callback. Every result comes back as a raw string through one of the six overridden methods,
 * each of which calls the same-named or matching method on the activity. The three collection
 * calls share the token-plus-album_id shape.
 */
package com.lordalix.app.my_Audio.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_Audio.activity.MyAlbumMessageActivity;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.model.AudioAlbumMessageModel;

import java.util.Map;

public class AudioAlbumMessagePresenter extends BaseMvpPresenter<MyAlbumMessageActivity> implements CallBack_MyAudio.getAlbumMessagePresenter {
    /**
     * Held from construction so that every callback can reach the screen. The shown code never
     * clears it.
     */
    private   MyAlbumMessageActivity myAlbumMessageActivity;
    private  AudioAlbumMessageModel audioAlbumMessageModel;

    public AudioAlbumMessagePresenter(MyAlbumMessageActivity myAlbumMessageActivity){
        this.myAlbumMessageActivity=myAlbumMessageActivity;
        // Created after the activity reference is stored, so any callback the model makes already
        // has a target.
        audioAlbumMessageModel=new AudioAlbumMessageModel(this);
    }
    public void getAlbumMessageUrl(String token){
        audioAlbumMessageModel.getAlbumMessageUrl(token);
    }
    public void getAlbumUserUrl(String token){
        audioAlbumMessageModel.getAlbumUserUrl(token);
    }
    /**
     * The map is handed to the model as given. Its keys are whatever list parameters the caller
     * builds.
     */
    public void getAlbumListUrl(String token, Map<String,String> map){
        audioAlbumMessageModel.getAlbumListUrl(token,map);
    }
    public void getCollection(String token,String album_id){
        audioAlbumMessageModel.getCollection(token,album_id);
    }
    public void addCollection(String token,String album_id){
        audioAlbumMessageModel.addCollection(token,album_id);
    }
    public void deleteCollection(String token,String album_id){
        audioAlbumMessageModel.deleteCollection(token,album_id);
    }

    @Override
    public void getAlbumMessagePresenter(String albumMessageData) {
        myAlbumMessageActivity.getAlbumMessageData(albumMessageData);
    }

    @Override
    public void getAlbumUserPresenter(String albumUserData) {
        myAlbumMessageActivity.getAlbumUserData(albumUserData);
    }

    @Override
    public void getAlbumListPresenter(String albumListData) {
        myAlbumMessageActivity.getAlbumListData(albumListData);
    }

    /**
     * getCollectionSuccess, addCollectionSuccess and deleteCollectionSuccess carry the reply
     * string only. The album id is not echoed back, so the activity has to know which album it
     * asked about.
     */
    @Override
    public void getCollectionSuccess(String data) {
        myAlbumMessageActivity.getCollectionSuccess(data);
    }

    @Override
    public void addCollectionSuccess(String data) {
        myAlbumMessageActivity.addCollectionSuccess(data);

    }

    @Override
    public void deleteCollectionSuccess(String data) {
        myAlbumMessageActivity.deleteCollectionSuccess(data);

    }
}
