/*
 * Connects the PacifyLight screen to ClassifyLightModel. A fetch request creates a model bound to
 * this presenter, and the model's result comes back through getPacifyLightData and is passed on to
 * the screen.
 */
package com.lordalix.app.classify.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.classify.callback.Callback_Classify;
import com.lordalix.app.classify.model.ClassifyLightModel;
import com.lordalix.app.fragment.PacifyLight;

import java.util.Map;

public class ClassLightPresenter extends BaseMvpPresenter<PacifyLight> implements Callback_Classify.getPacifyLightPresenter {
    PacifyLight  pacifyLight;

    public ClassLightPresenter(PacifyLight pacifyLight){
           this.pacifyLight=pacifyLight;
    }
    public void getPacifyLightUrl(String url, Map<String, String> param){
         // A fresh model is created on every call; it holds this presenter so it can send the
         // result back.
         ClassifyLightModel classLightModel=new ClassifyLightModel(this);
         classLightModel.getPacifyLightUrl(url,param);
    }


    @Override
    public void getPacifyLightData(String data) {
        // Forwards the raw response string to the screen.
        pacifyLight.getPacifyLightPresenter(data);
    }
}
