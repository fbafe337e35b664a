package com.lordalix.app.bannerskip.album.callback;

import java.util.Map;

/**
 * Contracts of the banner album page: the view gets the album header and the album's item list
 * as raw reply strings.
 */
public class Callback_BannerAlbum {

    public interface getMain {
        void getPresenter(String data);

        void getBannerAlbumData(String data);
    }

    public interface getPresenter {
        void getModelData(String data);

        void getBannerAlbumModelData(String data);
    }

    public interface getModel {
        void getModelUrl(String albumId);

        void getBannerAlbumUrl(String url, Map<String, String> map);
    }
}
