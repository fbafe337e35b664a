/*
 * Links PodcastAlbumFragment with PodCastAudioModel. Album list and delete requests go down to the
 * model, and each response string comes back through the overridden methods to the fragment.
 */
package com.lordalix.app.podcast.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.fragment.PodcastAlbumFragment;
import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.podcast.model.PodCastAudioModel;

public class PodcastAudioPresenter extends BaseMvpPresenter<PodcastAlbumFragment> implements CallBack_MyAudio.getAudioAlbumPresenter {
    private PodCastAudioModel podCastAudioModel = new PodCastAudioModel(this);
    private PodcastAlbumFragment podcastAlbumFragment;

    public PodcastAudioPresenter(PodcastAlbumFragment podcastAlbumFragment) {
        this.podcastAlbumFragment=podcastAlbumFragment;
    }

    public void getAudioAlbumUrl(String userId){
        podCastAudioModel.getAuditAlbumMessage(userId);
    }

    /**
     * token and albumId are handed to the model unchanged, in the same order.
     */
    public void deleteAlbumUrl(String token,String albumId){
        podCastAudioModel.deltedAlbumUrl(token,albumId);
    }
    @Override
    public void getAuditAlbumPresenter(String url) {
        // The parameter named url carries the response body from the model, not an address.
        podcastAlbumFragment.getAuditAlbumData(url);
    }

    @Override
    public void deleteAlbumPresenter(String url) {
        // Delete replies reach deleteAlbumData, apart from the album list data.
        podcastAlbumFragment.deleteAlbumData(url);
    }

}
