/*
 * Connects the PacifyNoise screen to ClassifyNoiseModel. Each fetch builds a new model, and the
 * model's response comes back through getPacifyNoiseData to the stored screen.
 */
package com.lordalix.app.classify.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.classify.callback.Callback_Classify;
import com.lordalix.app.classify.model.ClassifyNoiseModel;
import com.lordalix.app.fragment.PacifyNoise;

import java.util.Map;

public class ClassNoisePresenter extends BaseMvpPresenter<PacifyNoise> implements Callback_Classify.getPacifyNoisePresenter {
    PacifyNoise pacifyLight;

    public ClassNoisePresenter(PacifyNoise pacifyLight){
           this.pacifyLight=pacifyLight;
    }
    public void getPacifyNoiseUrl(String url, Map<String, String> param){
         // Each call creates a new model tied to this presenter.
         ClassifyNoiseModel classifyLightModel=new ClassifyNoiseModel(this);
        classifyLightModel.getPacifyNoiseUrl(url,param);
    }


    @Override
    public void getPacifyNoiseData(String data) {
        // Passes the response string unchanged to the noise screen.
        pacifyLight.getPacifyNoisePresenter(data);
    }
}
