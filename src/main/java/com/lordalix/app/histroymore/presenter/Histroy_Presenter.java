/*
 * Relays the play-history request from the activity to Histroy_Model and passes the response
 * string back to the activity's getHistroyMoreData. Control runs from the activity to the
 * presenter, then the model and the network, and returns through getHistroyMorePresenter.
 */
package com.lordalix.app.histroymore.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.histroymore.activity.HistroyMoreActivity;
import com.lordalix.app.histroymore.callback.Callback_HistroyMore;
import com.lordalix.app.histroymore.model.Histroy_Model;

import java.util.Map;

/**
 * 调佣Model层方法
 */
public class Histroy_Presenter extends BaseMvpPresenter<HistroyMoreActivity> implements Callback_HistroyMore.getHistroyMorePresenter {
    /**
     * Field initializers run before the constructor body, so the model already exists, wired back
     * to this presenter, before the activity reference is set.
     */
    Histroy_Model histroy_model = new Histroy_Model(this);
    HistroyMoreActivity histroyMoreActivity;

    public Histroy_Presenter(HistroyMoreActivity histroyMoreActivity) {
        this.histroyMoreActivity = histroyMoreActivity;
    }

    public void getHistroyMoreUrl(String url, Map<String, String> params) {
        histroy_model.getHistroyMoreUrl(url, params);
    }

    @Override
    public void getHistroyMorePresenter(String data) {
        histroyMoreActivity.getHistroyMoreData(data);
    }
}
