/*
 * Sends a phone number and URL from the forget screen to a new ForgetModel, and passes the model's
 * string reply back to that screen through its getPresenter method.
 */
package com.lordalix.app.forget.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.ForgetActivity;
import com.lordalix.app.forget.callback.Callback_Forget;
import com.lordalix.app.forget.model.ForgetModel;

public class ForgetPresenter extends BaseMvpPresenter<ForgetActivity> implements Callback_Forget.getPresenter {

    ForgetActivity forgetActivity;

    public ForgetPresenter(ForgetActivity forgetActivity) {
        this.forgetActivity=forgetActivity;
    }


    /**
     * Each call builds a fresh ForgetModel with this presenter as its callback, so the reply
     * arrives in getModelData.
     */
    public void getDataUrl(String url,String phonenumber){
        new ForgetModel(this).getModelUrl(url,phonenumber);
    }


    @Override
    public void getModelData(String data) {
        forgetActivity.getPresenter(data);
    }
}
