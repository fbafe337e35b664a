/*
 * Four parallel callback chains for registration steps. Each model method pairs with one presenter
 * method and one view method in the same order, so each step's response reaches its own view
 * method.
 */
package com.lordalix.app.register.callback;

import java.util.Map;

/**
 * MVP 接口定义
 */
public class Callback_Register2 {

    /**
     * model层接口
     */
    public interface getModel{
        void getModelUrl(String url,String json);
        void getModelUrlCode(String url,String json);
        void getModelUrlJudge(String url,String json);
        /**
         * The only chain that takes a parameter map instead of a JSON string.
         */
        void getModelUrlLogin(String url,Map<String,String>parame);
    }

    /**
     * presenter层接口
     */
    public interface getPresenter{
        void  getModelData(String data);
        void  getModelCodeData(String data);
        void  getModelDataJudge(String data);
        void  getModelDataLogin(String data);
    }

    /**
     * mian层接口
     */
    public interface getMian{
        void getPresenter(String data);
        void getPresenterCode(String data);
        void getPresenterJudge(String data);
        void getPresenterLogin(String data);
    }

}
