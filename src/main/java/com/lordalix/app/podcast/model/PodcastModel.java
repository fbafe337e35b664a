/*
 * Performs the whole-page load request for PodcastPresenter and returns the response string to it
 * through getPodcastLoadData.
 */
package com.lordalix.app.podcast.model;

import com.lordalix.app.podcast.callback.Callback_Podcast;
import com.lordalix.app.podcast.presenter.PodcastPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class PodcastModel implements Callback_Podcast.getModel {
    PodcastPresenter podcastPresenter;

    public PodcastModel(PodcastPresenter podcastPresenter) {
        this.podcastPresenter=podcastPresenter;
    }

    @Override
    public void getPodcastLoadUrl(String url, Map<String, String> map) {
        // url and map pass to the get call unchanged, and the presenter hears of the result only
        // on success.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,map)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String value) {
                        podcastPresenter.getPodcastLoadData(value);
                    }
                });
    }
}
