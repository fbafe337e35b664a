/*
 * Contracts for a four-request flow. The model has one method per request, and the presenter and
 * view each have a matching method for that request's raw reply. Matching follows declaration
 * order: plain, Code, Judge, Login.
 */
package com.lordalix.app.forget.callback;

import java.util.Map;

public class Callback_Forget2 {

    public interface getModel {

        void getModelUrl(String url, String mobileothers, String body);

        void getModelUrlCode(String url, String mobileother);

        void getModelUrlJudge(String url, String body);

        void getModelUrlLogin(String url, Map<String, String> map);
    }

    public interface getPresenter {

        void getModelData(String data);

        void getModelCodeData(String data);

        void getModelDataJudge(String data);

        void getModelDataLogin(String data);

    }

    public interface getMian {

        void getPresenter(String data);

        void getPresenterCode(String data);

        void getPresenterJudge(String data);

        void getPresenterLogin(String data);

    }


}
