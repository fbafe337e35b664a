/*
 * Defines the callback contracts for four screens. Each screen has three interfaces: a model that
 * fetches data for a URL, a presenter that receives the raw response string, and a screen-side
 * interface that receives the same string. The light, noise and taegyo models also take a map of
 * request parameters, while the second model takes only a URL.
 */
package com.lordalix.app.classify.callback;

import java.util.Map;

public class Callback_Classify {

    /**
     * Light screen: the model fetches the data, and the response string passes through the
     * presenter to the screen.
     */
    public interface  getPacifyLightModel{
        void  getPacifyLightUrl(String url, Map<String, String> param);
    }
    public interface getPacifyLightPresenter{
        void   getPacifyLightData(String data);
    }
    public interface getPacifyLiginMian{
        void  getPacifyLightPresenter(String data);
    }

    public interface  getPacifyNosieModel{
        void  getPacifyNoiseUrl(String url, Map<String, String> param);
    }
    public interface getPacifyNoisePresenter{
        void   getPacifyNoiseData(String data);
    }
    public interface getPacifyNoiseMian{
        void  getPacifyNoisePresenter(String data);
    }

    public interface  getPacifyTaegyoModel{
        void  getPacifyTaegyoUrl(String url, Map<String, String> param);
    }
    public interface getPacifyTaegyoPresenter{
        void   getPacifyTaegyoData(String data);
    }
    public interface getPacifyTaegyoMian{
        void  getPacifyTaegyoPresenter(String data);
    }

    /**
     * The second screen's fetch takes only a URL, with no parameter map.
     */
    public interface  getPacifySecondModel{
        void  getPacifySecondUrl(String url);
    }
    public interface getPacifySecondPresenter{
        void   getPacifySecondData(String data);
    }
    public interface getPacifySecondMian{
        void  getPacifySecondPresenter(String data);
    }

}
