/*
 * Relays a release-record screen's requests to its model and the model's results back to the
 * screen. The activity calls the public request methods, and each one delegates directly to
 * ReleaseRecordActivityModel. The model later answers through the
 * Callback_ReleaseRecordActivity.getPresenter methods overridden here. Each override passes its
 * arguments unchanged to the same activity. The class keeps no state besides the two references,
 * and does no threading or error handling of its own.
 */
package com.lordalix.app.releaseRecord.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.ReleaseRecordActivity;
import com.lordalix.app.releaseRecord.callback.Callback_ReleaseRecordActivity;
import com.lordalix.app.releaseRecord.model.ReleaseRecordActivityModel;

public class ReleaseRecordActivityPresenter extends BaseMvpPresenter<ReleaseRecordActivity> implements Callback_ReleaseRecordActivity.getPresenter {

    /**
     * Set from the constructor argument, not from a view attached through the base class; every
     * callback below forwards to this one instance.
     */
    ReleaseRecordActivity releaseRecordActivity;
    private final ReleaseRecordActivityModel releaseRecordActivityModel;

    public ReleaseRecordActivityPresenter(ReleaseRecordActivity releaseRecordActivity) {
        this.releaseRecordActivity = releaseRecordActivity;
        // Passing this makes the presenter the model's callback target, so results come back
        // through the overrides below.
        releaseRecordActivityModel = new ReleaseRecordActivityModel(this);
    }

    public void getTokenUrl(String token, String type, String key) {
        releaseRecordActivityModel.getTokenUpUrl(token, type, key);
    }

    public void getCatalogAll() {
        releaseRecordActivityModel.getCatalogAll();
    }

    public void getAlbums(String userId) {
        releaseRecordActivityModel.getAlbums(userId);
    }

    public void getAudiosByAlbumId(String albumId) {
        releaseRecordActivityModel.getAudiosByAlbumId(albumId);
    }

    public void releaseRecord(String token, String audioJson) {
        releaseRecordActivityModel.releaseRecord(token, audioJson);
    }

    public void post2AAC(String audioId, String encodedUrl) {
        releaseRecordActivityModel.post2AAC(audioId, encodedUrl);
    }

    /**
     * The model's token result reaches the activity under a different name, getTokenData, with
     * fileName first and token second.
     */
    @Override
    public void getTokenPresenter(String fileName, String token) {
        releaseRecordActivity.getTokenData(fileName, token);
    }

    @Override
    public void getCatalogAllSuccess(String toJson) {
        releaseRecordActivity.getCatalogAllSuccess(toJson);
    }

    @Override
    public void getAlbumsSuccess(String toJson) {
        releaseRecordActivity.getAlbumsSuccess(toJson);
    }

    @Override
    public void getAudiosByAlbumIdSuccess(String audios, String albumId) {
        releaseRecordActivity.getAudiosByAlbumIdSuccess(audios, albumId);
    }

    @Override
    public void releaseRecordSuccess(String toJson) {
        releaseRecordActivity.releaseRecordSuccess(toJson);
    }

    @Override
    public void post2AACSuccess(String ans) {
        releaseRecordActivity.post2AACSuccess(ans);
    }
}
