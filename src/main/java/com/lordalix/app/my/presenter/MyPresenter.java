/*
 * Connects the My_Fragment view to MyModel for three requests. getDataUrl, getAllAudios and
 * getUserAudioUrl each delegate to the model, and each result returns through its matching
 * callback to the matching fragment method. The constructor creates the model with this presenter
 * as its target, so the presenter and the model are paired one to one.
 */
package com.lordalix.app.my.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.fragment.My_Fragment;
import com.lordalix.app.my.callback.Callback_My;
import com.lordalix.app.my.model.MyModel;

import java.util.Map;

public class MyPresenter extends BaseMvpPresenter<My_Fragment> implements Callback_My.getPresenter {

    private MyModel myModel;
    /**
     * Every result callback below delivers to this fragment, the one passed to the constructor.
     */
    private My_Fragment my_fragment;

    public MyPresenter(My_Fragment mMy_Fragment) {
        my_fragment = mMy_Fragment;
        myModel = new MyModel(this);
    }

    public void getDataUrl(String url) {
        myModel.getModelUrl(url);
    }


    @Override
    public void getModelData(String result) {
        my_fragment.getPresenter(result);
    }

    public void getAllAudios(String url, Map<String, String> params) {
        myModel.getAllAudios(url, params);
    }

    @Override
    public void getAllAudiosPresenter(String result) {
        my_fragment.getAllAudio(result);
    }

    public void getUserAudioUrl(String url, Map<String, String> params) {
        myModel.getMyAudioUrl(url,params);
    }

    @Override
    public void getMyAudioPresenter(String result) {
        my_fragment.getMyAudio(result);
    }


}
