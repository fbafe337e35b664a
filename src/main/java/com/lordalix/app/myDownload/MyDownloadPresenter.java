/*
 * Relays the download screen's two detail requests. getAudioDetail and getAuditDetail forward to
 * the model, and the model's success callbacks pass the response string straight to
 * MyDownloadActivity. The constructor creates its own model with this presenter as the callback
 * target.
 */
package com.lordalix.app.myDownload;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.MyDownloadActivity;

public class MyDownloadPresenter extends BaseMvpPresenter<MyDownloadActivity> implements CallBack_MyDownload.getAllAudioPresenter {
    private MyDownloadModel mMyDownloadModel;

    /**
     * Target of both success callbacks; the constructor sets it before any request can be started.
     */
    private MyDownloadActivity mMyDownloadActivity;

    public MyDownloadPresenter(MyDownloadActivity mMyDownloadActivity) {
        this.mMyDownloadActivity = mMyDownloadActivity;
        mMyDownloadModel = new MyDownloadModel(this);
    }

    public void getAudioDetail(String url) {
        mMyDownloadModel.getAudioDetail(url);
    }

    @Override
    public void getAudioDetailSuccess(String s) {
        mMyDownloadActivity.getAudioDetailSuccess(s);
    }

    @Override
    public void getAuditDetailSuccess(String s) {
        mMyDownloadActivity.getAuditDetailSuccess(s);
    }

    public void getAuditDetail(String url) {
        mMyDownloadModel.getAuditDetail(url);
    }
}
