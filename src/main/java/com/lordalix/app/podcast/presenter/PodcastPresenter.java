/*
 * Passes whole-page load requests from PodcastAudioFragment to PodcastModel and returns the
 * response string to the fragment's getPodcastLoadPresenter.
 */
package com.lordalix.app.podcast.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.fragment.PodcastAudioFragment;
import com.lordalix.app.podcast.callback.Callback_Podcast;
import com.lordalix.app.podcast.model.PodcastModel;

import java.util.Map;

public class PodcastPresenter extends BaseMvpPresenter<PodcastAudioFragment> implements Callback_Podcast.getPresenter {

    PodcastAudioFragment podcastAudioFragment;
    /**
     * Built with this before the constructor sets the fragment. Replies come only after
     * getDataLoadUrl, so the field is set by then.
     */
    private PodcastModel podcastModel = new PodcastModel(this);

    public PodcastPresenter(PodcastAudioFragment podcastAudioFragment) {
        this.podcastAudioFragment=podcastAudioFragment;
    }

    public void getDataLoadUrl(String url, Map<String,String> map){
        podcastModel.getPodcastLoadUrl(url,map);
    }


    @Override
    public void getPodcastLoadData(String data) {
        podcastAudioFragment.getPodcastLoadPresenter(data);
    }
}
