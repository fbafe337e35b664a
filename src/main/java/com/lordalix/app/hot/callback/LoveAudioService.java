/*
 * A Retrofit service that sends a GET to audio/audios, with each map entry as a query parameter,
 * and converts the reply into a LoveAudioBean.
 */
package com.lordalix.app.hot.callback;

import com.lordalix.app.hot.bean.LoveAudioBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface LoveAudioService {

    @GET("audio/audios")
    Call<LoveAudioBean> getString(@QueryMap Map<String, String> maps);
}
