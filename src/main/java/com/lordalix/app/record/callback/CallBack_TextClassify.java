/*
 * Three callback interfaces carry one classify request. The model fetches a URL with query
 * parameters and hands the response string to the presenter, which passes it on to the view.
 */
package com.lordalix.app.record.callback;

import java.util.Map;

/**
 * MVP 接口定义
 */
public class CallBack_TextClassify {

    /**
     * model层接口
     */
    public interface getModel{
        void getModelUrl(String url, Map<String, String> map);
    }

    /**
     * presenter层接口
     */
    public interface getPresenter{
        void getModelData(String data);
    }

    /**
     * mian层接口
     */
    public interface getMain{
        void getPresenter(String data);
    }

}
