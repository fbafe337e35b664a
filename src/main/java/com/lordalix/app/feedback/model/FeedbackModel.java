/*
 * Sends the feedback screen's two requests, an upload-token fetch and a report submission. Each
 * successful response string goes to the presenter given to the constructor; on failure only
 * BaseObserver's own handling runs.
 */
package com.lordalix.app.feedback.model;

import com.lordalix.app.feedback.callback.Callback_Feedback;
import com.lordalix.app.feedback.presenter.FeedbackPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class FeedbackModel implements Callback_Feedback.FeedbackModel {
     FeedbackPresenter feedbackPresenter;
 public FeedbackModel(FeedbackPresenter feedbackPresenter) {
     this.feedbackPresenter=feedbackPresenter;
 }

 @Override
 public void getTokenUpUrl(String token, String userId, String key) {
     RetrofitAndOkhttpAndRxAndriodUtil.getQiNiuUpToken(token, userId, key).subscribe(new BaseObserver() {
         @Override
         public void onSuccess(String value) {
             feedbackPresenter.getTokenPresenter(value);
         }
     });
 }

 @Override
 public void putReportUrl(String token, String userId, String map) {
     // The report string is sent as the third argument of the same putheader call that FansModel
     // uses for following.
     RetrofitAndOkhttpAndRxAndriodUtil.putheader(token, userId, map).subscribe(new BaseObserver() {
         @Override
         public void onSuccess(String value) {
             feedbackPresenter.putReportPresenter(value);
         }
     });
 }
}
