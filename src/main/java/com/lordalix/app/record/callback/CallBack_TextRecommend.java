/*
 * Callback contracts for the recommend screen, with two parallel chains that each pass a raw
 * response string: getModelUrl to getModelData to getPresenter, and getWenBenTuiJianModel to
 * getWenBenTuiJianData to getTextTuiJianPresenter.
 */
package com.lordalix.app.record.callback;

import java.util.Map;

/**
 * MVP 接口定义
 */
public class CallBack_TextRecommend {

    /**
     * model层接口
     */
    public interface getModel{
        void getModelUrl(String url, Map<String, String> map);
        void getWenBenTuiJianModel(String url, Map<String, String> map);
    }

    /**
     * presenter层接口
     */
    public interface getPresenter{
        void getModelData(String data);
        void getWenBenTuiJianData(String data);
    }

    /**
     * mian层接口
     */
    public interface getMain{
        void getPresenter(String data);
        void getTextTuiJianPresenter(String data);
    }

}
