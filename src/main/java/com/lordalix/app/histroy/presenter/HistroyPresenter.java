/*
 * Sits between HistoryActivity and HistroyModel. It forwards detail requests to a model it
 * creates, and sends each success string back to the activity passed to its constructor. It keeps
 * its own reference to that activity instead of going through BaseMvpPresenter.
 */
package com.lordalix.app.histroy.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.HistoryActivity;
import com.lordalix.app.histroy.callback.CallBack_Histroy;
import com.lordalix.app.histroy.model.HistroyModel;

public class HistroyPresenter extends BaseMvpPresenter<HistoryActivity> implements CallBack_Histroy.getAllAudioPresenter {

    private HistroyModel histroyModel;
    private HistoryActivity historyActivity;


    public HistroyPresenter(HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
        // The model is given this presenter, so its network callbacks come back to the two success
        // methods below.
        histroyModel = new HistroyModel(this);
    }

    public void getAudioDetail(String auditId) {
        histroyModel.getAudioDetail(auditId);
    }

    /**
     * 获取音视频详情（故事音频）
     * @param result
     */
    @Override
    public void getAudioDetailSuccess(String result) {
        historyActivity.getAudioDetailSuccess(result);
    }

    @Override
    public void getAuditDetailSuccess(String result) {
        historyActivity.getAuditDetailSuccess(result);
    }

    public void getAuditDetail(String audio_id) {
        histroyModel.getAuditDetail(audio_id);
    }
}
