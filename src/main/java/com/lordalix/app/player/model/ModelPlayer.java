/*
 * Sends the player screen's network requests through the RetrofitAndOkhttpAndRxAndriodUtil helpers
 * and hands each successful response back to the PresenterPlayer given at construction. Each
 * method subscribes a BaseObserver to the returned observable, and its onSuccess passes the body
 * string to one presenter callback. Nothing is stored or parsed here. Only onSuccess is
 * overridden, so no code in this class reacts to a failed request.
 */
package com.lordalix.app.player.model;

import com.lordalix.app.player.callback.CallBack_Player;
import com.lordalix.app.player.presenter.PresenterPlayer;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ModelPlayer implements CallBack_Player.getModel {
    /**
     * Set once in the constructor and dereferenced in every onSuccess, so a null presenter would
     * throw when the first response arrives.
     */
    private PresenterPlayer playerPresenter;

    public ModelPlayer(PresenterPlayer playerPresenter) {
        this.playerPresenter = playerPresenter;
    }

    @Override
    public void getUserRelationUrl(String token, String id) {
        // Arguments are passed positionally; the names here differ from the interface's, but the
        // values are the same.
        RetrofitAndOkhttpAndRxAndriodUtil.getUserRelation(token, id)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.getUserRelationData(s);
                    }
                });
    }

    @Override
    public void getPlayerFollowUrl(String token, String id, String audioUserId) {
        // Uses putheader, the same helper as the like, collect and comment uploads; at this layer
        // the four differ only in which presenter callback gets the result.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(token, id, audioUserId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.getPlayerFollowData(s);
                    }
                });
    }

    @Override
    public void getPlayerCancleFollowUrl(String token, String id, String audioUserId) {
        RetrofitAndOkhttpAndRxAndriodUtil.deleteCancelFollow(token, id, audioUserId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.getPlayerCancleFollowData(s);
                    }
                });
    }

    @Override
    public void putPlayerLikeUrl(String token, String id, String audioId) {
        // Here the response goes to putPlayerLikeData, which the presenter turns into zanSuccess
        // on the view.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(token, id, audioId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.putPlayerLikeData(s);
                    }
                });
    }

    @Override
    public void getPlayerLikeSize(String token, String audioId) {
        // Needs only the token and audio id; the answer goes to getPlayerLikeSizeData.
        RetrofitAndOkhttpAndRxAndriodUtil.getLikeSize(token, audioId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.getPlayerLikeSizeData(s);
                    }
                });
    }

    @Override
    public void getPlayerLikeRelation(String token, String audioId, String id) {
        // The audio id comes before the user id here, unlike the put calls, which take id before
        // audioId.
        RetrofitAndOkhttpAndRxAndriodUtil.getLikeRelation(token, audioId, id)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.getPlayerLikeRelationData(s);
                    }
                });
    }

    @Override
    public void putPlayerCollectUrl(String token, String id, String audioId) {
        // Same helper as follow and like; the response is routed to putPlayerCollectData.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(token, id, audioId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.putPlayerCollectData(s);
                    }
                });
    }

    @Override
    public void deletePlayerCollectUrl(String token, String id) {
        // Both values are forwarded positionally, as token then id, whatever the caller
        // named them.
        RetrofitAndOkhttpAndRxAndriodUtil.deletePlayerCollect(token, id)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.deletePlayerCollectData(s);
                    }
                });
    }

    @Override
    public void getCollectRelationURl(String audioId, String userId) {
        // Unlike the other requests, this one takes no token: only audioId, then userId.
        RetrofitAndOkhttpAndRxAndriodUtil.getCollectRelation(audioId, userId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.getCollectRelationData(s);
                    }
                });
    }

    @Override
    public void getCollectListUrl(String id) {
        // Calls getCollectLikeSize with the single id and sends the result to
        // getCollectListUrlData, so the helper's name and the callback's name differ.
        RetrofitAndOkhttpAndRxAndriodUtil.getCollectLikeSize(id)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.getCollectListUrlData(s);
                    }
                });
    }

    @Override
    public void getCommentListUrl(String audioId, Map<String, String> map) {
        // The map goes through unchanged, so the caller builds all extra request entries, and a
        // null map is passed on as null.
        RetrofitAndOkhttpAndRxAndriodUtil.getCommentList(audioId, map)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.getCommentListData(s);
                    }
                });
    }

    @Override
    public void putPlayerCommentUrl(String token, String audioId, String commentSentence) {
        // The comment text is passed as putheader's third argument, in the position other calls
        // use for an id.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(token, audioId, commentSentence)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String s) {
                        playerPresenter.putplayerCommentData(s);
                    }
                });
    }
}
