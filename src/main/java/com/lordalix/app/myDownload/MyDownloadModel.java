/*
 * Fetches audio details and audit details by URL and passes each successful response string to the
 * matching success callback of MyDownloadPresenter.
 */
package com.lordalix.app.myDownload;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class MyDownloadModel implements CallBack_MyDownload.getAllAudioModel {
    private MyDownloadPresenter mPresenter ;

    public MyDownloadModel(MyDownloadPresenter mPresenter) {
        this.mPresenter=mPresenter;
    }

    @Override
    public void getAudioDetail(String url) {
        RetrofitAndOkhttpAndRxAndriodUtil.getAudioDetail(url).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                mPresenter.getAudioDetailSuccess(s);
            }
        });
    }

    @Override
    public void getAuditDetail(String url) {
        // Uses a different request method from getAudioDetail, and its result goes to the audit
        // callback, not the audio one.
        RetrofitAndOkhttpAndRxAndriodUtil.getAuditAudioDetail(url).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                mPresenter.getAuditDetailSuccess(s);
            }
        });
    }
}
