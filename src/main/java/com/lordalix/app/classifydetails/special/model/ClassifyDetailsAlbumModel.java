package com.lordalix.app.classifydetails.special.model;

import com.lordalix.app.classifydetails.special.callback.CallbackClassifyDetailsAlbum;
import com.lordalix.app.classifydetails.special.presenter.ClassifyDetailsAlbumPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

/**
 * Runs one GET request for albums and hands the raw body string to the presenter without parsing
 * it, or an empty string when the request fails.
 */
public class ClassifyDetailsAlbumModel implements CallbackClassifyDetailsAlbum.getModel {

    ClassifyDetailsAlbumPresenter classifyDetailsAlbumPresenter;

    public ClassifyDetailsAlbumModel(ClassifyDetailsAlbumPresenter classifyDetailsAlbumPresenter){this.classifyDetailsAlbumPresenter = classifyDetailsAlbumPresenter;}

    @Override
    public void getModelUrl(String str, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(str,map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                classifyDetailsAlbumPresenter.getModelData(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                classifyDetailsAlbumPresenter.getModelData("");
            }
        });
    }

}
