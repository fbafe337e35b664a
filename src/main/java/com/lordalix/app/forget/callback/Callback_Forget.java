/*
 * Contracts for a single request: the model sends url and data, and the presenter and view each
 * receive the raw reply string.
 */
package com.lordalix.app.forget.callback;

public class Callback_Forget {

    public interface getModel {

        void getModelUrl(String url, String data);

    }

    public interface getPresenter {

        void getModelData(String data);
    }

    public interface getMian {

        void getPresenter(String data);
    }


}
