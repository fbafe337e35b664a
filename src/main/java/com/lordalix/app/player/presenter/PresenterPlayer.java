/*
 * Links PlayerActivity and ModelPlayer: request methods pass their arguments unchanged to a model
 * the constructor creates, and the getPresenter callbacks pass each response string to the
 * matching PlayerActivity method. For example, getPlayerLikeSize goes out through the model, and
 * its answer comes back through getPlayerLikeSizeData to getZanSizeSuccess. The activity is kept
 * in this class's own field, and nothing here reads it from BaseMvpPresenter.
 */
package com.lordalix.app.player.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.player.callback.CallBack_Player;
import com.lordalix.app.player.model.ModelPlayer;

import java.util.Map;

public class PresenterPlayer extends BaseMvpPresenter<PlayerActivity> implements CallBack_Player.getPresenter {
    /**
     * Assigned only in the constructor and never cleared; every callback below dereferences it.
     */
    private PlayerActivity playerActivity;
    private ModelPlayer modelPlayer;


    public PresenterPlayer(PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
        // Passing this lets the model's success handlers reach the callbacks below, and each
        // presenter gets its own model.
        modelPlayer = new ModelPlayer(this);
    }

    /*
     * 获取订阅关系
     * */
    public void getUserRelationUrl(String token, String audioUserId) {
        modelPlayer.getUserRelationUrl(token, audioUserId);
    }

    /*
     * 添加订阅
     * */
    public void getPlayerFollowUrl(String token, String id, String audioUserId) {
        modelPlayer.getPlayerFollowUrl(token, id, audioUserId);
    }

    /*
     * 取消订阅
     * */
    public void getPlayerFollowCancleUrl(String token, String id, String audioUserId) {
        // The public name getPlayerFollowCancleUrl maps to the model's getPlayerCancleFollowUrl.
        modelPlayer.getPlayerCancleFollowUrl(token, id, audioUserId);
    }

    /*
     * 上传点赞数据
     * */
    public void putPlayerLikeUrl(String token, String id, String audioId) {
        modelPlayer.putPlayerLikeUrl(token, id, audioId);
    }

    /*
     * 获取点赞数量
     * */
    public void getPlayerLikeSize(String token, String audioId) {
        modelPlayer.getPlayerLikeSize(token, audioId);
    }

    /*
     * 点赞关系
     * */

    public void getPlayerLikeRelation(String token, String audioId, String id) {
        modelPlayer.getPlayerLikeRelation(token, audioId, id);
    }

    /*
     * 上传收藏
     * */
    public void putPlayerCollectUrl(String token, String id, String audioId) {
        modelPlayer.putPlayerCollectUrl(token, id, audioId);
    }

    /*
     * 删除收藏
     * */
    public void deletePlayerCollectUrl(String token, String id) {
        modelPlayer.deletePlayerCollectUrl(token, id);
    }

    /*
     * 收藏关系
     * */
    public void getCollectRelationUrl(String audioId, String userId) {
        // Calls the model method spelled getCollectRelationURl, with the same argument order.
        modelPlayer.getCollectRelationURl(audioId, userId);
    }

    /*
     * 收藏列表详情
     * */
    public void getCollectListUrl(String id) {
        modelPlayer.getCollectListUrl(id);
    }

    /*
     * 评论列表
     * */
    public void getCommentListUrl(String audioId, Map<String, String> map) {
        modelPlayer.getCommentListUrl(audioId, map);
    }

    /*
     * 评论上传
     * */
    public void putPlayerCommentUrl(String token, String audioId, String commentSentence) {
        modelPlayer.putPlayerCommentUrl(token, audioId, commentSentence);
    }

    @Override
    public void getUserRelationData(String data) {
        // From here on, each callback does only a one-line hand-off to the activity, with no
        // parsing or state change.
        playerActivity.getUserRelationSuccess(data);
    }

    @Override
    public void getPlayerFollowData(String data) {
        playerActivity.followSuccess(data);
    }

    @Override
    public void getPlayerCancleFollowData(String data) {
        playerActivity.unFollowSuccess(data);
    }

    @Override
    public void putPlayerLikeData(String data) {
        // The like-upload result reaches the view as zanSuccess.
        playerActivity.zanSuccess(data);
    }

    @Override
    public void getPlayerLikeSizeData(String data) {
        playerActivity.getZanSizeSuccess(data);
    }

    @Override
    public void getPlayerLikeRelationData(String data) {
        // Routes to getPlayerLikeRelationPresenter, which is an activity method despite its name.
        playerActivity.getPlayerLikeRelationPresenter(data);
    }

    @Override
    public void putPlayerCollectData(String data) {
        playerActivity.collectSuccess(data);
    }

    @Override
    public void deletePlayerCollectData(String data) {
        playerActivity.unCollectSuccess(data);
    }

    @Override
    public void getCollectRelationData(String data) {
        playerActivity.getCollectRelationPresenter(data);
    }

    @Override
    public void getCollectListUrlData(String data) {
        // Ends the chain that getCollectListUrl started through the model's getCollectLikeSize
        // call.
        playerActivity.getCollectListSuccess(data);
    }

    @Override
    public void getCommentListData(String data) {
        playerActivity.getCommentListPresenter(data);
    }

    @Override
    public void putplayerCommentData(String data) {
        // The comment-upload result goes to putPlayerCommentPresenter on the activity.
        playerActivity.putPlayerCommentPresenter(data);
    }
}
