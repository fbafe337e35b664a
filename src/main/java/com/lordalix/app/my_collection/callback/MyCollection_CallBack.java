/*
 * Groups the interfaces into model, presenter and view contracts. A model method takes the request
 * path plus its parameters, the presenter method takes the reply, and the view method, where one
 * exists, takes the same string again. The two tab flows declare only a model and a presenter.
 */
package com.lordalix.app.my_collection.callback;

import java.util.Map;

/**
 * Contracts of the collection screens: the two collection tabs, the other user's album page and
 * its complaint form. Every reply is passed on as the raw response string.
 */
public class MyCollection_CallBack {

    public interface CollectionModel {
        /**
         * url is the request path and map holds the request's parameters.
         */
        void getCollectionUrl(String url, Map<String, String> map);
    }

    public interface CollectionPresenter {
        void getCollectionPresenter(String data);
    }

    public interface CollectionAlbumModel {
        void getCollectionAlbumUrl(String url, Map<String, String> map);
    }

    public interface CollectionAlbumPresenter {
        void getCollectionAlbumPresenter(String data);
    }

    /**
     * Declares six requests, each matched by name to a presenter method and then a view method;
     * for example, getAlbumRelation leads to getAlbumRelationPresenter and then
     * getAlbumRelationData.
     */
    public interface CollectionOtherAlbumModel {
        void getOtherAlbumUrl(String url);

        void getAlbumRelation(String url, String id);

        void getOtherAlbumUserUrl(String url);

        void getOtherAlbumListUrl(String url, Map<String, String> list);

        void deleteAlbumCollectionUrl(String url, String id);

        /**
         * Takes id before path, while putOtherAlbumReportUrl takes path before id; callers must
         * keep each order.
         */
        void putAlbumCollectionUrl(String url, String id, String path);
    }

    public interface CollectionOtherAlbumPresenter {
        void getOtherAlbumPresenter(String data);

        void getAlbumRelationPresenter(String data);

        void getOtherAlbumUserPresenter(String data);

        void getOtherAlbumListPresenter(String data);

        void deleteAlbumCollectionPresenter(String data);

        void putAlbumCollectionPresenter(String data);
    }

    public interface CollectionOtherAlbumMain {
        void getOtherAlbumData(String data);

        void getAlbumRelationData(String data);

        void getOtherAlbumUserData(String data);

        void getOtherAlbumListData(String data);

        void deleteAlbumCollectionData(String data);

        void putAlbumCollectionData(String data);
    }

    public interface otherAlbumReportModel {
        void putOtherAlbumReportUrl(String url, String path, String id);
    }

    public interface otherAlbumReportPresenter {
        void putOtherAlbumReportPresenter(String data);
    }

    public interface otherAlbumReportData {
        void putOtherAlbumReportData(String data);
    }
}
