/*
 * Connects the PacifyTaegyo screen to ClassifyTaegyoModel. A new model is made for each fetch, and
 * its response comes back through getPacifyTaegyoData to the stored screen.
 */
package com.lordalix.app.classify.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.classify.callback.Callback_Classify;
import com.lordalix.app.classify.model.ClassifyTaegyoModel;
import com.lordalix.app.fragment.PacifyTaegyo;

import java.util.Map;

public class ClassTaegyoPresenter extends BaseMvpPresenter<PacifyTaegyo> implements Callback_Classify.getPacifyTaegyoPresenter {
    PacifyTaegyo pacifyTaegyo;

    public ClassTaegyoPresenter(PacifyTaegyo pacifyTaegyo){
           this.pacifyTaegyo=pacifyTaegyo;
    }
    public void getPacifyTaegyoUrl(String url, Map<String, String> param){
        // A fresh model per request, bound to this presenter for the callback.
        ClassifyTaegyoModel classifyLightModel=new ClassifyTaegyoModel(this);
        classifyLightModel.getPacifyTaegyoUrl(url,param);
    }


    @Override
    public void getPacifyTaegyoData(String data) {
        // Sends the unchanged response string to the taegyo screen.
        pacifyTaegyo.getPacifyTaegyoPresenter(data);
    }
}
