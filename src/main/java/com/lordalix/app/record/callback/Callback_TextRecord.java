/*
 * Callback contracts for a record request whose model takes a URL plus a JSON body instead of a
 * parameter map, then relays the response string upward.
 */
package com.lordalix.app.record.callback;

/**
 * MVP 接口定义
 */
public class Callback_TextRecord {

    /**
     * model层接口
     */
    public interface getModel{
        void getModelUrl(String url, String json);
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
