/*
 * Issues the fans screen's network requests through RetrofitAndOkhttpAndRxAndriodUtil and forwards
 * each successful response body, unparsed, to the presenter given to the constructor. Each method
 * subscribes a BaseObserver that overrides only onSuccess, so on failure no presenter callback
 * runs here. The per-user results are passed along with a user id captured when the call was made.
 * That id lets the caller tell which row each response belongs to.
 */
package com.lordalix.app.fans.model;

import com.lordalix.app.fans.callback.CallBack_Fans;
import com.lordalix.app.fans.presenter.FansPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class FansModel implements CallBack_Fans.getFansModel {

    private FansPresenter fansPresenter;

    public FansModel(FansPresenter fansPresenter) {
        this.fansPresenter = fansPresenter;
    }

    @Override
    public void getFansData(String token, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.getPodcastFans(token, map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String value) {
                fansPresenter.getFansDataSuccess(value);

            }
        });
    }

    @Override
    public void getAudioCountByUserId(final Map<String, String> map) {
        // The id echoed back is read from the request map's "userid" key, so it is null if the
        // caller left that key out.
        RetrofitAndOkhttpAndRxAndriodUtil.get("audio/audios", map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String value) {
                fansPresenter.getAudioCountByUserIdSuccess(value, map.get("userid"));

            }
        });
    }

    @Override
    public void getUserRelation(String token, final String userId) {
        RetrofitAndOkhttpAndRxAndriodUtil.getUserRelation(token, userId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String value) {
                fansPresenter.getUserRelationSuccess(value, userId);

            }
        });
    }

    @Override
    public void addFollow(String token, String userId, String secondUserId,final String followUserId) {
        // Only token, userId and secondUserId are sent; followUserId is kept in the closure just
        // to label the result.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(token, userId, secondUserId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String value) {
                fansPresenter.addFollowSuccess(value, followUserId);

            }
        });
    }

    @Override
    public void cancelFollow(String token, String userId, final String followUserId) {
        // Here followUserId is both sent as the user to unfollow and echoed back with the result.
        RetrofitAndOkhttpAndRxAndriodUtil.deleteCancelFollow(token, userId, followUserId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String value) {
                fansPresenter.cancelFollowSuccess(value, followUserId);

            }
        });
    }
}
