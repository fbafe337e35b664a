/*
 * Declares the three callback contracts of the download screen: the model requests audio or audit
 * details, and the presenter and the activity each receive the raw response string for those two
 * requests.
 */
package com.lordalix.app.myDownload;

public interface CallBack_MyDownload {
    //    model
    public interface getAllAudioModel{
        public void getAudioDetail(String url);

        public void getAuditDetail(String url);
    }

    //    presenter
    public interface getAllAudioPresenter {
        public void getAudioDetailSuccess(String s);

        public void getAuditDetailSuccess(String s);
    }

    //    activity
    public interface getAllAudioMain {
        public void getAudioDetailSuccess(String s);

        public void getAuditDetailSuccess(String s);
    }
}
