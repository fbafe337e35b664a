/*
 * Groups the three callback contracts of the "my" screen: the model issues requests, the presenter
 * receives each raw response string, and the view receives it in turn, with one method per request
 * at each layer.
 */
package com.lordalix.app.my.callback;

import java.util.Map;

public class Callback_My {
    public interface getModel{
        void getModelUrl(String url);

        void getAllAudios(String url, Map<String,String> params);

        void getMyAudioUrl(String url, Map<String,String> params);
    }

    public interface getPresenter{
        void getModelData(String result);

        void getAllAudiosPresenter(String result);

        void getMyAudioPresenter(String result);
    }

    public interface getMian{
        void getPresenter(String result);

        void getAllAudio(String result);

        void getMyAudio(String result);
    }
}
