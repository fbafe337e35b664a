/*
 * Groups the callback contracts for the login screens, in three layers per screen: a model
 * interface that starts a request from a URL and parameters, a presenter interface that receives
 * the raw response string, and a view interface that the presenter forwards that string to. In the
 * shown classes each call in the model layer has a single matching presenter callback, and each
 * presenter callback has a single matching view method.
 */
package com.lordalix.app.login.callback;

import java.util.Map;

public class Callback_Login {

    /**
     * View side of the main login flow; each method receives a response body as an unparsed
     * String.
     */
    public interface getMian{


        void getPresenter(String data);
        void getauthorizationPresenter(String data);
        void getuserPresenter(String data);
        void getWeChatPresenter(String data);
        void getUserExistPresenter(String data);

        void getQQUserExistPresenter(String data);

        void getQQPresenter(String data);
    }

    /**
     * Presenter side of the main login flow; LoginModel calls one of these from each request's
     * onSuccess.
     */
    public interface getPresenter{


        void getModelData(String data);
        void getauthorizationData(String data);
        void getuserData(String data);
        void getWeChatData(String data);

        void getUserExistData(String data);

        void getQQUserExistData(String data);

        void getQQData(String data);
    }

    /**
     * Requests for the main login flow; the user-exist lookups take only a URL, and the rest also
     * take a map of parameters.
     */
    public interface getModel{
        void getModelUrl(String Url, Map<String, String> data);

        void getWeChatAuthorizationUrl(String Url, Map<String, String> data);
        void getWeChatUser(String Url, Map<String, String> data);
        void getWeChatUrl(String Url, Map<String, String> data);

        void getUserExistUrl(String Url);

        void getQQUserExistUrl(String Url);

        void getQQUrl(String Url, Map<String, String> data);
    }

    /**
     * View callback for the single send request of the first bind screen.
     */
    public interface WeChatBindData{
        void putSendData(String data);

    }

    public interface WeChatBindPresenter{
        void putSendPresenter(String data);

    }

    /**
     * Takes the request body as a String, unlike the map-based requests elsewhere.
     */
    public interface WeChatBindModel{
        void putSendModel(String Url,String data);

    }

    /**
     * View side of the second bind screen; WeChat2Presenter forwards its getWeChatData result to
     * getWeChatPresenter here.
     */
    public interface WeChatBind2Data{
        void putSendData(String data);
        void postVerifyValidData(String data);
        void putAddUserData(String data);
        void postLoginData(String data);
        void getWeChatPresenter(String data);

    }

    public interface WeChatBind2Presenter{
        void putSendPresenter(String data);
        void postVerifyValidPresenter(String data);
        void putAddUserPresenter(String data);
        void postLoginPresenter(String data);
        void getWeChatData(String data);
    }

    /**
     * Send, verify and add-user take String bodies, while login and getWeChatUrl take parameter
     * maps.
     */
    public interface WeChatBind2Model{
        void putSendModel(String Url, String data);
        void getWeChatUrl(String Url, Map<String, String> data);
        void postVerifyValidModel(String Url, String data);
        void putAddUserModel(String Url, String data);
        void postLoginModel(String Url, Map<String, String> data);
    }

}
