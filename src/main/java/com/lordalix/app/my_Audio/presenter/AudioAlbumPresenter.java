/*
 * Serves the my-albums fragment. It requests the user's albums, deletes an album by id and hands
 * both replies back to the fragment as raw strings. AudioAlbumModel is built with this presenter
 * as its callback, so getAuditAlbumPresenter and deleteAlbumPresenter run when the model answers.
 */
package com.lordalix.app.my_Audio.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.my_Audio.fragment.MyAlbumFragment;
import com.lordalix.app.my_Audio.model.AudioAlbumModel;

public class AudioAlbumPresenter extends BaseMvpPresenter<MyAlbumFragment> implements CallBack_MyAudio.getAudioAlbumPresenter {
    AudioAlbumModel audioAlbumModel=new AudioAlbumModel(this);
    MyAlbumFragment myAlbumFragment;
    public AudioAlbumPresenter(MyAlbumFragment myAlbumFragment){
        this.myAlbumFragment=myAlbumFragment;
    }
    /**
     * The listing request is keyed by userId alone and sends no token. The model's
     * getAuditAlbumMessage does the work.
     */
    public void getAudioAlbumUrl(String userId){
        audioAlbumModel.getAuditAlbumMessage(userId);
    }
    public void deleteAlbumUrl(String token,String albumId){
        // albumId is passed through unchanged. The reply arrives in deleteAlbumPresenter.
        audioAlbumModel.deltedAlbumUrl(token,albumId);
    }
    @Override
    public void getAuditAlbumPresenter(String auditAlbumData) {
        myAlbumFragment.getAuditAlbumData(auditAlbumData);
    }

    @Override
    public void deleteAlbumPresenter(String deleteAlbumData) {
        myAlbumFragment.deleteAlbumData(deleteAlbumData);
    }
}
