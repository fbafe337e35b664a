/*
 * Callback contracts for registration: the model sends a URL with a JSON body, and the response
 * string passes to the presenter and then to the view's getPresenter.
 */
package com.lordalix.app.register.callback;

/**
 * MVP 接口定义
 */
public class Callback_Register  {

    /**
     * model层接口
     */
    public interface getModel{
        void getModelUrl(String url,String json);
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
    public interface getMian{
        void getPresenter(String data);
    }

}
