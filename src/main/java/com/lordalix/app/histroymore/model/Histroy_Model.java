/*
 * Runs the play-history GET request and hands the raw response text back to the presenter that
 * created it.
 */
package com.lordalix.app.histroymore.model;

import com.lordalix.app.histroymore.callback.Callback_HistroyMore;
import com.lordalix.app.histroymore.presenter.Histroy_Presenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class Histroy_Model implements Callback_HistroyMore.getHistroyMoreModel {
    Histroy_Presenter histroy_presenter;

    public Histroy_Model(Histroy_Presenter histroy_presenter) {
        this.histroy_presenter = histroy_presenter;
    }

    @Override
    public void getHistroyMoreUrl(String url, Map<String, String> params) {
        // Only onSuccess is overridden, so only a successful response is forwarded to the
        // presenter from here.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url, params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String res) {
                        histroy_presenter.getHistroyMorePresenter(res);
                    }
                });
    }
}
