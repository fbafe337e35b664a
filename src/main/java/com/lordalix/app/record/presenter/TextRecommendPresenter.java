/*
 * Connects the recommend fragment to its model, which each getDataUrl call creates anew and
 * getTextRecommendModel then reuses. Replies return to the fragment through two separate
 * callbacks.
 */
package com.lordalix.app.record.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.fragment.textrecord.TextrecommendedFragment;
import com.lordalix.app.record.callback.CallBack_TextRecommend;
import com.lordalix.app.record.model.TextRecommendModel;

import java.util.Map;

public class TextRecommendPresenter extends BaseMvpPresenter<TextrecommendedFragment> implements CallBack_TextRecommend.getPresenter {
    private TextrecommendedFragment textrecommendedFragment;
    private TextRecommendModel textRecommendModel;

    public TextRecommendPresenter(TextrecommendedFragment textrecommendedFragment) {
        this.textrecommendedFragment = textrecommendedFragment;
    }

    /**
     * Replaces the model on every call, so it must run before getTextRecommendModel, which
     * dereferences textRecommendModel.
     */
    public void getDataUrl(String url, Map<String,String>parame){
        textRecommendModel = new TextRecommendModel (this);
        textRecommendModel.getModelUrl (url,parame);
    }

    /**
     * Reuses the model from the latest getDataUrl call, and its reply arrives in
     * getWenBenTuiJianData.
     */
    public void getTextRecommendModel(String url,Map<String,String>map){
        textRecommendModel.getWenBenTuiJianModel (url,map);
    }

    @Override
    public void getModelData(String data) {
        textrecommendedFragment.getPresenter (data);
    }

    @Override
    public void getWenBenTuiJianData(String data) {
        textrecommendedFragment.getTextTuiJianPresenter (data);
    }
}
