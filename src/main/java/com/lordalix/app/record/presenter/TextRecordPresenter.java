/*
 * Lets the record activity send a JSON body through a per-call model, whose reply is delivered to
 * getModelData.
 */
package com.lordalix.app.record.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.TextRecordActivity;
import com.lordalix.app.record.callback.Callback_TextRecord;
import com.lordalix.app.record.model.TextRecordModel;

public class TextRecordPresenter extends BaseMvpPresenter<TextRecordActivity> implements Callback_TextRecord.getPresenter {
    public TextRecordActivity textRecordActivity;

    public TextRecordPresenter(TextRecordActivity textRecordActivity) {
        this.textRecordActivity = textRecordActivity;
    }

    /**
     * Each call builds a new model bound to this presenter, so separate requests never share a
     * model instance.
     */
    public void getDataUrl(String url, String json){
        new TextRecordModel (this).getModelUrl (url,json);
    }

    @Override
    public void getModelData(String data) {

    }
}
