/*
 * Runs four registration requests through the shared network util, each with its own util method
 * and presenter callback: put for the code and main requests, postjudger for the judge step, and
 * post with a map for login.
 */
package com.lordalix.app.register.model;

import com.lordalix.app.register.callback.Callback_Register2;
import com.lordalix.app.register.presenter.RegisterPresenter2;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class RegisterModel2 implements Callback_Register2.getModel {

    RegisterPresenter2 registerPresenter;

    public RegisterModel2(RegisterPresenter2 registerPresenter) {
        this.registerPresenter = registerPresenter;
    }


    /**
     * parame fills the interface's json slot and is sent with put; the reply goes to
     * getModelCodeData.
     */
    @Override
    public void getModelUrlCode(String url, String parame) {
        RetrofitAndOkhttpAndRxAndriodUtil.put(url,parame).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                registerPresenter.getModelCodeData(data);
            }
        })
        ;
    }

    /**
     * Uses postjudger instead of put and routes the reply to getModelDataJudge.
     */
    @Override
    public void getModelUrlJudge(String url,String json) {
        RetrofitAndOkhttpAndRxAndriodUtil.postjudger(url,json).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                registerPresenter.getModelDataJudge(data);
            }
        });
    }

    /**
     * Makes the same put call as getModelUrlCode, and only the callback differs, which lets the
     * presenter tell the two replies apart.
     */
    @Override
    public void getModelUrl(String url,String json) {

        RetrofitAndOkhttpAndRxAndriodUtil.put(url,json).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                registerPresenter.getModelData(data);
            }
        });
    }

    /**
     * Posts the parameter map and routes the reply to getModelDataLogin.
     */
    @Override
    public void getModelUrlLogin(String url ,Map<String,String>parame) {
        RetrofitAndOkhttpAndRxAndriodUtil.post(url,parame).subscribe (new BaseObserver<String> () {
            @Override
            public void onSuccess(String data) {
                registerPresenter.getModelDataLogin (data);
            }
        });
    }
}
