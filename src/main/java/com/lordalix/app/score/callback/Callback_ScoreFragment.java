/*
 * Declares callback contracts for three requests: a list by query map, a detail by id, and a music
 * URL by id. The presenter and the view each receive every response as a raw string through a
 * matching method.
 */
package com.lordalix.app.score.callback;

import java.util.Map;

public class Callback_ScoreFragment {
    public interface getModel {
        void getBgmList(Map<String,String> map);
        void getBgmDetail(String bgmId);
        void getBgmUrl(String bgmId);
    }

    public interface getPresenter {
        void getBgmListData(String data);
        void getBgmDetailData(String data);
        void getMusicData(String data);
    }

    public interface getMian {
        void getBgmListData(String data);
        void getBgmDetailData(String data);
        void getMusicData(String data);
    }
}
