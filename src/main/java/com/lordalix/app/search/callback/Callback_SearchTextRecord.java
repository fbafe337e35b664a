/*
 * Declares the record screen's more-page chain: the model fetches, the presenter relays, and the
 * view receives the reply string.
 */
package com.lordalix.app.search.callback;

import java.util.Map;

public class Callback_SearchTextRecord {
    public interface getModel{
        void getSearchTextMoreUrl(String url, Map<String,String> params);
    }

    public interface getPresenter{
        void getSearchTextMorePresenter(String data);
    }

    public interface getMain{
        void getSearchTextMoreData(String data);
    }
}
