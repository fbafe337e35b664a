/*
 * Sits between the fragment and a single model. The three request methods pass straight to the
 * model, and the three callbacks pass raw response strings straight back to the fragment. The
 * model is created once in the constructor and reused for every request.
 */
package com.lordalix.app.score.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.fragment.ScoreOtherFragment;
import com.lordalix.app.score.callback.Callback_ScoreFragment;
import com.lordalix.app.score.model.ScoreFragmentModel;

import java.util.Map;

public class ScoreFragmentPresenter extends BaseMvpPresenter<ScoreOtherFragment> implements Callback_ScoreFragment.getPresenter{
    private ScoreFragmentModel scoreFragmentModel;
    private ScoreOtherFragment scoreOtherFragment;

    public ScoreFragmentPresenter(ScoreOtherFragment scoreOtherFragment) {
        // Passing this lets the model call back into the presenter when a response arrives.
        scoreFragmentModel = new ScoreFragmentModel(this);
        this.scoreOtherFragment = scoreOtherFragment;
    }

    public void getBgmList(Map<String, String> map){
        scoreFragmentModel.getBgmList(map);
    }

    public void getBgmDetail(String bgmId){
        scoreFragmentModel.getBgmDetail(bgmId);
    }

    public void getBgmUrl(String bgmId){
        scoreFragmentModel.getBgmUrl(bgmId);
    }

    @Override
    public void getBgmListData(String data){
        scoreOtherFragment.getBgmListData(data);
    }

    @Override
    public void getBgmDetailData(String data) {
        scoreOtherFragment.getBgmDetailData(data);
    }

    @Override
    public void getMusicData(String data) {
        scoreOtherFragment.getMusicData(data);
    }

}
