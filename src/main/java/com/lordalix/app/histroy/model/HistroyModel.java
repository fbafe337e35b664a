/*
 * Fetches audio or audit details through RetrofitAndOkhttpAndRxAndriodUtil and passes each
 * successful result string to the presenter given at construction. Only onSuccess is overridden,
 * so any other outcome is left to BaseObserver.
 */
package com.lordalix.app.histroy.model;

import com.lordalix.app.histroy.callback.CallBack_Histroy;
import com.lordalix.app.histroy.presenter.HistroyPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class HistroyModel implements CallBack_Histroy.getAllAudioModel {
    private HistroyPresenter histroyPresenter;

    public HistroyModel(HistroyPresenter histroyPresenter) {
        this.histroyPresenter = histroyPresenter;
    }

    @Override
    public void getAudioDetail(String auditId) {
        // A success is passed to getAudioDetailSuccess, and the audit request below goes to
        // getAuditDetailSuccess.
        RetrofitAndOkhttpAndRxAndriodUtil.getAudioDetail(auditId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                histroyPresenter.getAudioDetailSuccess(result);
            }
        });
    }

    @Override
    public void getAuditDetail(String audio_id) {
        RetrofitAndOkhttpAndRxAndriodUtil.getAuditAudioDetail(audio_id).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                histroyPresenter.getAuditDetailSuccess(result);
            }
        });
    }
}
