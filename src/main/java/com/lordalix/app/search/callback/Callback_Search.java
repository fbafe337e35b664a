/*
 * Groups the contracts that join the search screens, models and presenters. A model interface
 * takes a URL and request params, its presenter interface takes the raw reply string, and the
 * view's data interface receives that same string. Text and user searches have a first-page and a
 * more-page method at each of the three steps, while audio has only the more-page one.
 */
package com.lordalix.app.search.callback;

import java.util.Map;

public class Callback_Search {
    public interface getSearchTextData{
        void getSearchTextData(String data);
        void getSearchTextMoreData(String data);
    }

    public interface getSearchAudioData{
        void getSearchAudioMoreData(String data);
    }


    public interface  getSearchUserData{
        void getSearchUserData(String data);
        void getSearchUserMoreData(String data);
    }

    /**
     * Each params map is passed to the request as given.
     */
    public interface getSearchTextModel{
        void getSearchTextUrl(String url, Map<String,String> params);
        void getSearchTextMoreUrl(String url, Map<String,String> params);


    }

    public interface getSearchTextPresenter{
        void getSearchTextPresenter(String data);
        void getSearchTextMorePresenter(String data);
    }


    public interface getSearchAudioModel{
        void getSearchAudioMoreUrl(String url, Map<String,String> params);
    }

    public interface getSearchAudioPresenter{
        void getSearchAudioMorePresenter(String data);
    }


    public interface getSearchUserModel{
        void getSearchUserUrl(String url, Map<String,String> params);
        void getSearchUserMoreUrl(String url, Map<String,String> params);

    }

    public interface getSearchUserPresenter{
        void getSearchUserPresenter(String data);
        void getSearchUserMorePresenter(String data);
    }

}
