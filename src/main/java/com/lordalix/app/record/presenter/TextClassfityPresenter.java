/*
 * Links the classify fragment to its model. getDataUrl starts a fetch, and getModelData pushes the
 * reply back to the fragment's getPresenter.
 */
package com.lordalix.app.record.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.fragment.textrecord.ClassifyFragment;
import com.lordalix.app.record.callback.CallBack_TextClassify;
import com.lordalix.app.record.model.TextClassfityModel;

import java.util.Map;

public class TextClassfityPresenter extends BaseMvpPresenter<ClassifyFragment> implements CallBack_TextClassify.getPresenter {
    ClassifyFragment classifyFragment;


    public TextClassfityPresenter(ClassifyFragment classifyFragment) {
        this.classifyFragment = classifyFragment;
    }

    /**
     * A fresh model bound to this presenter is built per call, so no model state carries over
     * between requests.
     */
    public void getDataUrl(String url,Map<String,String>parame){
        new TextClassfityModel (this).getModelUrl (url,parame);
    }

    @Override
    public void getModelData(String data) {
        classifyFragment.getPresenter (data);
    }
}
