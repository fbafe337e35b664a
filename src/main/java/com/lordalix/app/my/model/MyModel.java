/*
 * Issues the "my" screen's three network requests and hands each successful response string to the
 * matching presenter callback. The presenter is held from construction, so every result travels
 * back through it rather than straight to the view.
 */
package com.lordalix.app.my.model;

import com.lordalix.app.my.callback.Callback_My;
import com.lordalix.app.my.presenter.MyPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class MyModel implements Callback_My.getModel {
    MyPresenter myPresenter;

    public MyModel(MyPresenter myPresenter) {
        this.myPresenter = myPresenter;
    }

    @Override
    public void getModelUrl(String url) {
        // Uses getmy with only a URL, unlike the two requests below, which take parameters and
        // share the generic get call.
        RetrofitAndOkhttpAndRxAndriodUtil.getmy(url).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                myPresenter.getModelData(s);
            }
        });
    }

    @Override
    public void getAllAudios(String url, Map<String, String> params) {
        // This request and getMyAudioUrl make the same get call; they differ only in which
        // presenter callback receives the result.
        RetrofitAndOkhttpAndRxAndriodUtil.get(url, params).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                myPresenter.getAllAudiosPresenter(s);
            }
        });
    }

    @Override
    public void getMyAudioUrl(String url, Map<String, String> params) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url, params).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                myPresenter.getMyAudioPresenter(s);
            }
        });
    }
}
