/*
 * Sends the four requests of the second forget flow, each through a different utility call. Each
 * successful reply goes to its own ForgetPresenter2 callback, which lets the presenter tell them
 * apart. Only onSuccess is handled, so a failed request produces no callback.
 */
package com.lordalix.app.forget.model;

import com.lordalix.app.forget.callback.Callback_Forget2;
import com.lordalix.app.forget.presenter.ForgetPresenter2;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class ForgetModel2 implements Callback_Forget2.getModel {

    /**
     * Despite the field name, this holds the ForgetPresenter2 passed to the constructor, and every
     * reply goes to it.
     */
    ForgetPresenter2 registerPresenter;

    public ForgetModel2(ForgetPresenter2 registerPresenter) {

        this.registerPresenter = registerPresenter;
    }

    @Override
    public void getModelUrl(String url, String mobileothers, String body) {

        // postrevise takes both the mobileothers string and the body. Their order here must match
        // what that utility expects.
        RetrofitAndOkhttpAndRxAndriodUtil.postrevise(url, mobileothers, body).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {

                registerPresenter.getModelData(result);
            }

        });
    }

    @Override
    public void getModelUrlCode(String url, String data) {

        // The second argument is sent as the request data through put. The interface names it
        // mobileother, but Java matches arguments by position only.
        RetrofitAndOkhttpAndRxAndriodUtil.put(url, data).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {

                registerPresenter.getModelCodeData(result);
            }

        });
    }

    @Override
    public void getModelUrlJudge(String url, String data) {

        RetrofitAndOkhttpAndRxAndriodUtil.postjudger(url, data).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {

                registerPresenter.getModelDataJudge(result);
            }

        });
    }

    @Override
    public void getModelUrlLogin(String url, Map<String, String> map) {

        // The map is passed to post as it is, and the reply is routed to getModelDataLogin,
        // separate from the other three callbacks.
        RetrofitAndOkhttpAndRxAndriodUtil.post(url, map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {

                registerPresenter.getModelDataLogin(result);
            }

        });
    }

}
