/*
 * Links ClassifyDetailsAlbumActivity to ClassifyDetailsAlbumModel. Each getDataUrl call creates a
 * new model bound to this presenter and starts its GET. getModelData relays the body to the
 * activity's getPresenter, or relays the empty string the model sends on failure. The activity
 * gets both outcomes through one method and can tell them apart only by that empty string.
 */
package com.lordalix.app.classifydetails.special.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.ClassifyDetailsAlbumActivity;
import com.lordalix.app.classifydetails.special.callback.CallbackClassifyDetailsAlbum;
import com.lordalix.app.classifydetails.special.model.ClassifyDetailsAlbumModel;

import java.util.Map;

public class ClassifyDetailsAlbumPresenter extends BaseMvpPresenter<ClassifyDetailsAlbumActivity> implements CallbackClassifyDetailsAlbum.getPresenter {

    ClassifyDetailsAlbumActivity classifyDetailsAlbumActivity;

    public ClassifyDetailsAlbumPresenter(ClassifyDetailsAlbumActivity classifyDetailsAlbumActivity){this.classifyDetailsAlbumActivity = classifyDetailsAlbumActivity;}

    public void getDataUrl(String str, Map<String,String> map){
        ClassifyDetailsAlbumModel albumModel = new ClassifyDetailsAlbumModel(this);
        albumModel.getModelUrl(str,map);
    }

    @Override
    public void getModelData(String data) {
        classifyDetailsAlbumActivity.getPresenter(data);
    }

}
