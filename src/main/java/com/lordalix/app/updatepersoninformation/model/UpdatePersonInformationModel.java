/*
 * Runs the three profile requests (upload token, profile update and user lookup) through the
 * shared Retrofit/Rx helper. Each successful raw reply goes to the matching presenter callback.
 */
package com.lordalix.app.updatepersoninformation.model;

import com.lordalix.app.updatepersoninformation.callback.CallBackUpdatePersonInformation;
import com.lordalix.app.updatepersoninformation.presenter.UpdatePersonInformationPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

/**
 * Runs the profile requests and passes each successful raw reply to the presenter.
 */
public class UpdatePersonInformationModel implements CallBackUpdatePersonInformation.FeedbackModel {
    UpdatePersonInformationPresenter presenter;

    public UpdatePersonInformationModel(UpdatePersonInformationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTokenUpUrl(String token, String type, String key) {
        // Asks for an upload token for the given type and key; the reply string goes to
        // getTokenPresenter unparsed.
        RetrofitAndOkhttpAndRxAndriodUtil.getQiNiuUpToken(token, type, key).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String value) {
                presenter.getTokenPresenter(value);
            }
        });
    }

    /**
     * Sends the profile JSON with the token header, as the feedback report does.
     */
    @Override
    public void putReportUrl(String url, String token, String json) {
        // Only success reaches putReportPresenter, since onSuccess is the only override.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(url, token, json).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String value) {
                presenter.putReportPresenter(value);
            }
        });
    }

    @Override
    public void getUserDataUrl(String userid) {
        // Fetches the user by id with no token argument and returns the reply through
        // getUserMessageData.
        RetrofitAndOkhttpAndRxAndriodUtil.getmy(userid).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String value) {
                presenter.getUserMessageData(value);
            }
        });
    }
}
