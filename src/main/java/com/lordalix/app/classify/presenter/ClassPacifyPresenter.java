/*
 * Connects PacifyActivity to ClassifyPacifyModel. A URL-only fetch goes out through the model, and
 * the response string returns through getPacifySecondData to the activity.
 */
package com.lordalix.app.classify.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.PacifyActivity;
import com.lordalix.app.classify.callback.Callback_Classify;
import com.lordalix.app.classify.model.ClassifyPacifyModel;

public class ClassPacifyPresenter extends BaseMvpPresenter<PacifyActivity> implements Callback_Classify.getPacifySecondPresenter {
    PacifyActivity pacifyActivity;
    private ClassifyPacifyModel classifyPacifyModel;

    public ClassPacifyPresenter(PacifyActivity pacifyActivity){
           this.pacifyActivity=pacifyActivity;
    }
    public void getPacifySecondUrl(String url){
         // The model field is replaced on every call, so it always refers to the most recent
         // request's model.
         classifyPacifyModel=new ClassifyPacifyModel(this);
         classifyPacifyModel.getPacifySecondUrl(url);
    }


    @Override
    public void getPacifySecondData(String data) {
        // Forwards the raw result string to the activity.
        pacifyActivity.getPacifySecondPresenter(data);
    }
}
