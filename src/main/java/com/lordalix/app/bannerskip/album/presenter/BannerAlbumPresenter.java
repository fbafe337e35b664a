/*
 * Two request paths run through it. getDataUrl asks the model for the album header, and
 * getBannerAlbumData asks for its item list. The model's callbacks, getModelData and
 * getBannerAlbumModelData, forward each reply string to the activity's getPresenter and
 * getBannerAlbumData.
 */
package com.lordalix.app.bannerskip.album.presenter;

import MVP.BaseMvpPresenter;

import com.lordalix.app.activity.BannerAlbumDetailsActivity;
import com.lordalix.app.bannerskip.album.callback.Callback_BannerAlbum;
import com.lordalix.app.bannerskip.album.model.BannerAlbumModel;

import java.util.Map;

/**
 * Relays between BannerAlbumDetailsActivity and BannerAlbumModel. Replies reach the activity
 * unparsed.
 */
public class BannerAlbumPresenter extends BaseMvpPresenter<BannerAlbumDetailsActivity> implements Callback_BannerAlbum.getPresenter {
    /**
     * The model is built in the field initializer with this, before the constructor body sets the
     * activity. That order works because the model only stores the reference until a reply
     * arrives.
     */
    BannerAlbumModel bannerAlbumModel = new BannerAlbumModel(this);
    BannerAlbumDetailsActivity bannerAlbumDetailsActivity;

    public BannerAlbumPresenter(BannerAlbumDetailsActivity bannerAlbumDetailsActivity) {
        this.bannerAlbumDetailsActivity = bannerAlbumDetailsActivity;
    }

    public void getDataUrl(String albumId) {
        bannerAlbumModel.getModelUrl(albumId);
    }

    public void getBannerAlbumData(String url, Map<String, String> map) {
        bannerAlbumModel.getBannerAlbumUrl(url, map);
    }

    @Override
    public void getModelData(String data) {
        bannerAlbumDetailsActivity.getPresenter(data);
    }

    @Override
    public void getBannerAlbumModelData(String data) {
        bannerAlbumDetailsActivity.getBannerAlbumData(data);
    }
}
