/*
 * Declares the three layers of the player screen as nested interfaces: the model starts a request,
 * the presenter receives its raw response, and the view receives that response for display. Each
 * model method pairs with one presenter callback and one view method in the same declared order,
 * for example getUserRelationUrl, then getUserRelationData, then getUserRelationSuccess. Responses
 * pass through every layer as unparsed strings.
 */
package com.lordalix.app.player.callback;

import java.util.Map;

/**
 * Has no members of its own and only groups the three interfaces.
 */
public class CallBack_Player {
    //view
    public interface getMian {
        /**
         * Each view method takes the response body exactly as the presenter received it, still
         * unparsed.
         */
        void getUserRelationSuccess(String data);

        void followSuccess(String data);

        void unFollowSuccess(String data);

        void zanSuccess(String data);

        void getZanSizeSuccess(String data);

        /**
         * Despite its name, this is a view method; the presenter calls it from
         * getPlayerLikeRelationData.
         */
        void getPlayerLikeRelationPresenter(String data);

        void collectSuccess(String data);

        void unCollectSuccess(String data);

        void getCollectRelationPresenter(String data);

        void getCollectListSuccess(String data);

        void getCommentListPresenter(String data);

        void putPlayerCommentPresenter(String data);


    }

    //Presenter
    public interface getPresenter {
        /**
         * The model calls these from its success handlers, one callback per request type.
         */
        void getUserRelationData(String data);

        void getPlayerFollowData(String data);

        void getPlayerCancleFollowData(String data);

        void putPlayerLikeData(String data);

        void getPlayerLikeSizeData(String data);

        void getPlayerLikeRelationData(String data);

        void putPlayerCollectData(String data);

        void deletePlayerCollectData(String data);

        void getCollectRelationData(String data);

        /**
         * Receives the result of getCollectListUrl on the model side.
         */
        void getCollectListUrlData(String data);

        void getCommentListData(String data);

        void putplayerCommentData(String data);
    }

    //Model
    public interface getModel {
        /*
         * 获取是否订阅关系
         * */
        void getUserRelationUrl(String userId, String playerUserId);

        /*
         * 添加订阅
         * */
        void getPlayerFollowUrl(String userId, String userId1, String userId2);

        /*
         * 取消订阅
         * */
        void getPlayerCancleFollowUrl(String userId, String userId1, String userId2);

        /*
         * 点赞
         * */
        void putPlayerLikeUrl(String token, String audioId, String userId);

        /*
         * 获取点赞数量
         * */
        void getPlayerLikeSize(String token, String audioId);

        /*
         * 获取点赞关系
         * */
        void getPlayerLikeRelation(String token, String audioId, String userId);

        /*
         * 上传收藏
         * */
        void putPlayerCollectUrl(String token, String audioId, String playerSentence);

        /*
         * 删除收藏
         * */
        void deletePlayerCollectUrl(String token, String id);

        /*
         * 收藏关系
         * */
        void getCollectRelationURl(String audioId, String userId);

        /*
         * 收藏列表
         * */
        void getCollectListUrl(String userId);

        /*
         * 评论列表
         * */
        void getCommentListUrl(String audioId, Map<String, String> map);

        /*
         * 评论上传
         * */
        void putPlayerCommentUrl(String token, String audioId, String commentSentence);

    }
}
