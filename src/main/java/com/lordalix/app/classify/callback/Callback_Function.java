/*
 * Callback contracts for the function screen, in three layers: model fetch, presenter receipt and
 * screen delivery. Each layer has three parallel methods, for the main data, an item request and a
 * "more" request.
 */
package com.lordalix.app.classify.callback;

import java.util.Map;

public class Callback_Function {

    public interface getFunctionModel{
      void getFunctionUrl(String url);
      void getFunctionItemUrl(String url, Map<String, String> param);
      void getFunctionMoreUrl(String url, Map<String, String> param);
    }
    public interface getFunctionPresenter{
        void getFunctionData(String data);
        void getFunctionMoreData(String data);
        void getFunctionItemData(String data);
    }
    public interface getFunctionMian{
        void getFunctionPresenter(String data);
        void getFunctionMorePresenter(String data);
        void getFunctionItemPresenter(String data);
    }
}
