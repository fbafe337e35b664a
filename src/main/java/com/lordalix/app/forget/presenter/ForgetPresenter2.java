/*
 * Connects the second forget screen to ForgetModel2 for four requests: sending a code, checking a
 * phone, submitting a new password, and logging in with a parameter map. Each request creates a
 * new ForgetModel2 bound to this presenter. Each model callback forwards its raw string to the
 * matching getPresenter method on the screen.
 */
package com.lordalix.app.forget.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.Forget2Activity;
import com.lordalix.app.forget.callback.Callback_Forget2;
import com.lordalix.app.forget.model.ForgetModel2;

import java.util.Map;

public class ForgetPresenter2 extends BaseMvpPresenter<Forget2Activity> implements Callback_Forget2.getPresenter{

    Forget2Activity forget2Activity;

    public ForgetPresenter2(Forget2Activity forget2Activity) {
        this.forget2Activity=forget2Activity;
    }

    /**
     * Replies are told apart only by which callback the model invokes, since each one is a plain
     * string.
     */
    public void getModelUrlCode(String url,String phonenumber){
        new ForgetModel2(this).getModelUrlCode(url,phonenumber);
    }

    public void getModelUrlJudge(String url,String phone){
        new ForgetModel2(this).getModelUrlJudge(url,phone);
    }

    public void getDataUrl(String url,String phone,String password){
        new ForgetModel2(this).getModelUrl(url,phone,password);
    }

    public void getDataUrlLogin(String url, Map<String,String> by){
        new ForgetModel2(this).getModelUrlLogin(url,by);
    }


    /**
     * The string is handed over unparsed, so the screen does all decoding.
     */
    @Override
    public void getModelData(String data) {
        forget2Activity.getPresenter(data);
    }

    @Override
    public void getModelCodeData(String data) {
        forget2Activity.getPresenterCode(data);
    }

    @Override
    public void getModelDataJudge(String data) {
        forget2Activity.getPresenterJudge(data);
    }

    @Override
    public void getModelDataLogin(String data) {
        forget2Activity.getPresenterLogin(data);
    }
}
