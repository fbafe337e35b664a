/*
 * Feedback screen contract: the model fetches an upload token and submits a report, and both other
 * interfaces receive each raw response string.
 */
package com.lordalix.app.feedback.callback;

public class Callback_Feedback {
    public interface FeedbackData{
        void getTokenData(String value);
        void putReportData(String value);
    }
    public interface FeedbackPresenter{
        void getTokenPresenter(String value);
        void putReportPresenter(String value);
    }
    public interface FeedbackModel{
        void getTokenUpUrl(String token, String userId, String key);
        void putReportUrl(String token, String userId,String map);
    }
}
