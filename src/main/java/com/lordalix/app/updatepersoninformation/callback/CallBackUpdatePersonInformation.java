package com.lordalix.app.updatepersoninformation.callback;

/**
 * Contracts of the profile edit screen: data callbacks, presenter callbacks and model requests,
 * shaped like Callback_Feedback plus the profile lookup.
 */
public class CallBackUpdatePersonInformation {
    public interface FeedbackData {
        void getTokenData(String value);

        void putReportData(String value);

        void getUserMessagePresenter(String value);
    }

    public interface FeedbackPresenter {
        void getTokenPresenter(String value);

        void putReportPresenter(String value);

        void getUserMessageData(String value);
    }

    public interface FeedbackModel {
        void getTokenUpUrl(String token, String type, String key);

        void putReportUrl(String url, String token, String json);

        void getUserDataUrl(String userid);
    }
}
