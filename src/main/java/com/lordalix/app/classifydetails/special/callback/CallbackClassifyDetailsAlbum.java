/*
 * Three single-method callbacks for the album flow: the model takes a path and a query map, and
 * the presenter and view take response text.
 */
package com.lordalix.app.classifydetails.special.callback;

import java.util.Map;

public class CallbackClassifyDetailsAlbum {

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
