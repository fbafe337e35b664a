/*
 * Fetches a user's albums and deletes an album for the podcast album screen, forwarding each raw
 * response string from its BaseObserver to PodcastAudioPresenter.
 */
package com.lordalix.app.podcast.model;

import com.lordalix.app.my_Audio.callback.CallBack_MyAudio;
import com.lordalix.app.podcast.presenter.PodcastAudioPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class PodCastAudioModel implements CallBack_MyAudio.getAudioAlbumModel {
    private PodcastAudioPresenter podcastAudioPresenter;

    public PodCastAudioModel(PodcastAudioPresenter podcastAudioPresenter) {
        this.podcastAudioPresenter=podcastAudioPresenter;
    }
    @Override
    public void getAuditAlbumMessage(String userId) {
        // userId is the only input, and the reply goes to getAuditAlbumPresenter.
        RetrofitAndOkhttpAndRxAndriodUtil.getAudioAlbum(userId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String value) {
                        podcastAudioPresenter.getAuditAlbumPresenter(value);
                    }
                });
    }

    @Override
    public void deltedAlbumUrl(String token, String albumId) {
        // token and albumId are passed to deleteAlbum in the order received. The reply goes to
        // deleteAlbumPresenter, separate from the album list reply.
        RetrofitAndOkhttpAndRxAndriodUtil.deleteAlbum(token,albumId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String value) {
                podcastAudioPresenter.deleteAlbumPresenter(value);
            }
        });
    }
}
