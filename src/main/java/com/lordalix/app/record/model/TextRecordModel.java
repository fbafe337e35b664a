/*
 * Sends a JSON body to a URL with the util's put method and hands the response string to the
 * owning presenter.
 */
package com.lordalix.app.record.model;

import com.lordalix.app.record.callback.Callback_TextRecord;
import com.lordalix.app.record.presenter.TextRecordPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class TextRecordModel implements Callback_TextRecord.getModel {
    private TextRecordPresenter textRecordPresenter;

    public TextRecordModel(TextRecordPresenter textRecordPresenter) {
        this.textRecordPresenter = textRecordPresenter;
    }

    /**
     * The json string is passed through unchanged and no serialization happens here, so callers
     * must supply the finished body.
     */
    @Override
    public void getModelUrl(String url, String json) {
        RetrofitAndOkhttpAndRxAndriodUtil.put (url,json).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                textRecordPresenter.getModelData (data);
            }
        });

    }
}
