/*
 * Declares the callback interfaces of the podcast screens, grouped by flow: whole-page load, the
 * follow and fans lists with their paged loads, and follow, unfollow, relation and user info. Each
 * group has a view side, a model side and a presenter side. A presenter calls a model method with
 * the request address and parameters. The model hands the raw response string back to the matching
 * presenter method, and the presenter passes it on to the view method. No interface returns a
 * value, and every result travels as a String argument.
 */
package com.lordalix.app.podcast.callback;

import java.util.Map;

public class Callback_Podcast {
    //整页加载
    public interface getMian{
        void getPodcastLoadPresenter(String data);
    }

    public interface getModel{
        /**
         * The map is passed unchanged to the network get call in PodcastModel.
         */
        void getPodcastLoadUrl(String url, Map<String,String> map);
    }

    public interface getPresenter{
        void getPodcastLoadData(String data);
    }

    //上拉加载
    public interface getFollowMian{
        void getPodcastFollowPresenter(String data);
        void getPodcastFansPresenter(String data);
        void getPodcastLoadFollowPresenter(String data);
        void getPodcastLoadFansPresenter(String data);
    }
    public interface getFollowModel{
        void getPodcastFollowUrl(String url, Map<String,String> map);
        void getPodcastFansUrl(String url, Map<String,String> map);
        void getPodcastLoadFollowUrl(String url, Map<String,String> map);
        void getPodcastLoadFansUrl(String url, Map<String,String> map);
    }

    public interface getFollowPresenter{
        void getPodcastFollowData(String data);
        void getPodcastFansData(String data);
        void getPodcastLoadFollowData(String data);
        void getPodcastLoadFansData(String data);
    }

    //关注取消关注
    public interface getFollowCancelMian{
        void getPodcastRelationPresenter(String data);
        void getPodcastFollowPresenter(String data);
        void getPodcastCancelPresenter(String data);
        void getUserMessagePresenter(String data);
    }
    public interface getFollowCancelModel{
        void getPodcastFollowUrl(String url,String params,String object);
        void getPodcastCancelUrl(String url,String params,String object);
        void getFollowRelationUrl(String url,String params);
        void getUserMessageUrl(String url);
    }

    public interface getFollowCancelPresenter{
        void getPodcastFollowData(String data);
        void getPodcastCancelData(String data);
        void getPodcastRelationData(String data);
        void getUserMessageData(String data);
    }
}
