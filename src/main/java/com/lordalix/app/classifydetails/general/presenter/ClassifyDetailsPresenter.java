/*
 * Links ClassifyDetailsActivity to the model. Each getDataUrl call creates a new model bound to
 * this presenter and starts its request. getModelData hands the response string unchanged to the
 * activity's getPresenter. The activity is held in this class's own field, set by the constructor,
 * and the base class does not supply it.
 */
package com.lordalix.app.classifydetails.general.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.ClassifyDetailsActivity;
import com.lordalix.app.classifydetails.general.callback.CallbackClassifyDetails;
import com.lordalix.app.classifydetails.general.model.ClassifyDetailsModel;

import java.util.Map;

public class ClassifyDetailsPresenter extends BaseMvpPresenter<ClassifyDetailsActivity> implements CallbackClassifyDetails.getPresenter {

    ClassifyDetailsActivity detailsActivity;

    public ClassifyDetailsPresenter(ClassifyDetailsActivity detailsActivity){this.detailsActivity = detailsActivity;}

    public void getDataUrl(String str, Map<String,String> map){
        ClassifyDetailsModel classifyDetailsModel = new ClassifyDetailsModel(this);
        classifyDetailsModel.getModelUrl(str,map);
    }

    @Override
    public void getModelData(String data) {
        detailsActivity.getPresenter(data);
    }

}
