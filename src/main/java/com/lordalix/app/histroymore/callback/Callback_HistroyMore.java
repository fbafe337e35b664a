/*
 * Declares the three callback steps of the play-history request. The model fetches a url with
 * query parameters, the presenter receives the raw response string, and the view gets that string
 * to render.
 */
package com.lordalix.app.histroymore.callback;

import java.util.Map;

/**
 * 回调
 */
public interface Callback_HistroyMore {

    /**
     * MVP--Model层回调
     **/
    interface getHistroyMoreModel {
        void getHistroyMoreUrl(String url, Map<String, String> params);
    }

    /**
     * MVP--Presenter层回调
     **/
    interface getHistroyMorePresenter {
        void getHistroyMorePresenter(String data);
    }

    /**
     * MVP--View层回调--UI处理
     **/
    interface getRecommendMoreData {
        void getHistroyMoreData(String data);
    }
}
