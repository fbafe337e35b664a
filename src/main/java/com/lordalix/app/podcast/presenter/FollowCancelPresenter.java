/*
 * Links PodcastActivity with FollowCancelModel for follow, unfollow, relation and user-info
 * requests. The public Url methods pass their arguments straight to the model. The overridden Data
 * methods take the model's response and hand it to the activity method of the same purpose.
 */
package com.lordalix.app.podcast.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.PodcastActivity;
import com.lordalix.app.podcast.callback.Callback_Podcast;
import com.lordalix.app.podcast.model.FollowCancelModel;

public class FollowCancelPresenter extends BaseMvpPresenter<PodcastActivity> implements Callback_Podcast.getFollowCancelPresenter {
    PodcastActivity podcastActivity;
    /**
     * Field initializers run before the constructor body, so the model is built while
     * podcastActivity is still null. This works only because replies come after a request, and a
     * request can start only once construction is done.
     */
    FollowCancelModel followCancelModel= new FollowCancelModel(this);

    public FollowCancelPresenter(PodcastActivity podcastActivity) {
        this.podcastActivity=podcastActivity;
    }

    public void getPodcastFollowUrl(String Url,String params,String object){
        followCancelModel.getPodcastFollowUrl(Url,params,object);
    }

    public void getCancelFollowUrl(String Url,String params,String object){
        followCancelModel.getPodcastCancelUrl(Url,params,object);
    }

    public void getFollowRelationUrl(String Url,String params){
        followCancelModel.getFollowRelationUrl(Url,params);
    }

    public void getUserDataUrl(String Url){
        followCancelModel.getUserMessageUrl(Url);
    }

    @Override
    public void getPodcastFollowData(String url) {
        podcastActivity.getPodcastFollowPresenter(url);
    }

    @Override
    public void getPodcastCancelData(String url) {
        podcastActivity.getPodcastCancelPresenter(url);
    }

    @Override
    public void getPodcastRelationData(String url) {
        podcastActivity.getPodcastRelationPresenter(url);
    }

    @Override
    public void getUserMessageData(String url) {
        podcastActivity.getUserMessagePresenter(url);
    }

}
