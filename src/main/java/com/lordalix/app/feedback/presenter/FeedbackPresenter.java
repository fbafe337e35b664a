/*
 * Connects a feedback activity to its model. The activity calls getTokenUrl or putReportUrl, and
 * each is passed unchanged to a FeedbackModel that was built with this presenter as its callback.
 * The model's replies return through getTokenPresenter and putReportPresenter, which give the raw
 * string to the activity.
 */
package com.lordalix.app.feedback.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.FeedbackActivity;
import com.lordalix.app.feedback.callback.Callback_Feedback;
import com.lordalix.app.feedback.model.FeedbackModel;

public class FeedbackPresenter extends BaseMvpPresenter<FeedbackActivity> implements Callback_Feedback.FeedbackPresenter {

    /**
     * Built during field initialisation, before the constructor body runs. It receives this
     * presenter so the model can call back with results.
     */
    FeedbackModel feedbackModel = new FeedbackModel(this);
    FeedbackActivity feedbackActivity;


    public FeedbackPresenter(FeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;

    }

    public void getTokenUrl(String url, String userId, String httpUrl) {

        feedbackModel.getTokenUpUrl(url, userId, httpUrl);
    }

    public void putReportUrl(String url, String userId, String body) {

        feedbackModel.putReportUrl(url, userId, body);

    }

    @Override
    public void getTokenPresenter(String data) {

        feedbackActivity.getTokenData(data);
    }

    @Override
    public void putReportPresenter(String data) {

        feedbackActivity.putReportData(data);

    }
}
