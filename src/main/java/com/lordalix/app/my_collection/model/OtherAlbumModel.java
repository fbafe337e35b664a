/*
 * Sends an album report request through putheader with a URL, path and id, and hands the raw reply
 * string to OtherAlbumPresenter.
 */
package com.lordalix.app.my_collection.model;

import com.lordalix.app.my_collection.callback.MyCollection_CallBack;
import com.lordalix.app.my_collection.presenter.OtherAlbumPresenter;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

public class OtherAlbumModel implements MyCollection_CallBack.otherAlbumReportModel {
    OtherAlbumPresenter otherAlbumPresenter;
    public OtherAlbumModel(OtherAlbumPresenter otherAlbumPresenter) {
        this.otherAlbumPresenter=otherAlbumPresenter;
    }


    @Override
    public void putOtherAlbumReportUrl(String url, String path, String id) {
        // putheader receives path before id here, so callers of putOtherAlbumReportUrl must supply
        // them in that order.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader(url,path,id).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                otherAlbumPresenter.putOtherAlbumReportPresenter(data);
            }
        });
    }
}
