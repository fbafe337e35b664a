/*
 * Turns the presenter's two requests into network calls through RetrofitAndOkhttpAndRxAndriodUtil.
 * Each successful reply string goes back to the matching presenter callback: getModelUrl feeds
 * getModelData, and getBannerAlbumUrl feeds getBannerAlbumModelData.
 */
package com.lordalix.app.bannerskip.album.model;

import com.lordalix.app.bannerskip.album.callback.Callback_BannerAlbum;
import com.lordalix.app.bannerskip.album.presenter.BannerAlbumPresenter;

import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

/**
 * Requests the album header and its item list; each raw reply goes to the presenter.
 */
public class BannerAlbumModel implements Callback_BannerAlbum.getModel {
    BannerAlbumPresenter bannerAlbumPresenter;

    public BannerAlbumModel(BannerAlbumPresenter bannerAlbumPresenter) {
        this.bannerAlbumPresenter = bannerAlbumPresenter;
    }

    @Override
    public void getModelUrl(String albumId) {
        // Each call subscribes a new BaseObserver. Only onSuccess is overridden here, so any other
        // outcome is left to BaseObserver and nothing reaches the presenter from this class.
        RetrofitAndOkhttpAndRxAndriodUtil.getAlbumMessage(albumId).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                bannerAlbumPresenter.getModelData(s);
            }
        });
    }

    @Override
    public void getBannerAlbumUrl(String url, Map<String, String> map) {
        RetrofitAndOkhttpAndRxAndriodUtil.get(url, map).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(String s) {
                bannerAlbumPresenter.getBannerAlbumModelData(s);
            }
        });
    }
}
