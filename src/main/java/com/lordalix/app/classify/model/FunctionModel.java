/*
 * Runs the three fetches for the function screen and routes each response string to its own
 * FunctionPresenter callback. The main fetch uses getPacifySecond with only a URL. The item and
 * "more" fetches use a GET request with parameters, so the three results stay separate by the
 * callback they reach.
 */
package com.lordalix.app.classify.model;

import com.lordalix.app.classify.callback.Callback_Function;
import com.lordalix.app.classify.presenter.FunctionPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class FunctionModel implements Callback_Function.getFunctionModel {
    FunctionPresenter functionPresenter;
    public FunctionModel(FunctionPresenter functionPresenter){
           this.functionPresenter=functionPresenter;
    }

    @Override
    public void getFunctionUrl(String url) {
        // The main data request takes no parameter map.
        RetrofitAndOkhttpAndRxAndriodUtil.getPacifySecond(url).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                functionPresenter.getFunctionData(result);
            }
        });
    }

    @Override
    public void getFunctionItemUrl(String url, Map<String, String> param) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,param).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                // Item responses go to getFunctionItemData, so they are never mixed with the main
                // or "more" results.
                functionPresenter.getFunctionItemData(result);
            }
        });
    }

    @Override
    public void getFunctionMoreUrl(String url, Map<String, String> param) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url,param).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                // "More" responses are routed to their own callback.
                functionPresenter.getFunctionMoreData(result);
            }
        });
    }


}
