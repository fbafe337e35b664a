/*
 * Three single-method callbacks for the classify details flow: the model takes a path and a query
 * map, and the presenter and view take response text.
 */
package com.lordalix.app.classifydetails.general.callback;

import java.util.Map;

public class CallbackClassifyDetails {

    public interface getMain{
        void getPresenter(String data);
    }

    public interface getModel{
        void getModelUrl(String str, Map<String,String> map);
    }

    public interface getPresenter{
        void getModelData(String data);
    }

}
