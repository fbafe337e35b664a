/*
 * Groups the model, view and presenter contracts for loading audio and audit details by id, each
 * reporting success as a raw result string.
 */
package com.lordalix.app.histroy.callback;

public interface CallBack_Histroy {
    interface getAllAudioModel {
        void getAudioDetail(String auditId);

        void getAuditDetail(String audio_id);
    }

    interface getAllAudioMain {

        void getAudioDetailSuccess(String result);

        void getAuditDetailSuccess(String result);
    }

    interface getAllAudioPresenter {
        void getAudioDetailSuccess(String result);

        void getAuditDetailSuccess(String result);

    }

}
