/*
 * Collects callback contracts for the audio and album screens as nested interfaces, grouped in
 * sets named Data, Model and Presenter per screen. Model methods take request inputs such as URLs,
 * ids, tokens and header maps. Data and Presenter methods receive the response as a raw JSON
 * string, so each implementer parses it itself, as MyAlbumFragment does with Gson. The outer class
 * has no members of its own and serves only as a namespace.
 */
package com.lordalix.app.my_Audio.callback;

import java.util.Map;

public class CallBack_MyAudio {

    //返回我的音频列表数据
    public interface getMyAudioSizeData{
        /**
         * Each Data method receives the unparsed response body. No parsed object or error value is
         * passed separately, so success or failure has to be read from the JSON.
         */
        void getMyAudio(String json);
        void getAllAudio(String json);
        void deleteAudioSuccess(String json);
        void audioAddClickSuccess(String json);
    }
    public interface getMyAudioSizeModel{
        /**
         * The header map is passed in by the caller so the request can carry extra HTTP headers.
         * getAllAudios takes the same pair of arguments.
         */
        void getMyAudioUrl(String audioUrl, Map<String,String> header);
        void getAllAudios(String audioUrl,Map<String,String> header);
        void deleteAudioById(String audioUrl , String audioId);
        void audioAddClick(String audioId);
    }
    public interface getMyAudioSizePresenter{
        void getMyAudioPresenter(String json);
        void getAllAudiosPresenter(String json);
        void getDeleteAudioPresenter(String json);
        void audioAddClickSuccess(String json);
    }


    //获取专辑详情信息
    public interface getAlbumMessageData{
        void getAlbumMessageData(String json);
        void getAlbumListData(String json);
        void getAlbumUserData(String json);
        void addCollectionSuccess(String json);
        void deleteCollectionSuccess(String json);
        void getCollectionSuccess(String json);
    }
    public interface getAlbumMessageModel{
        void getAlbumMessageUrl(String audioUrl);
        void getAlbumListUrl(String userId ,Map<String,String> header);
        void getAlbumUserUrl(String userId );
        void addCollection(String audioAddCollectionUrl, String userId);
        /**
         * Unlike addCollection and getCollection, which take a URL and a user id, deleting a
         * collection takes a token and an id.
         */
        void deleteCollection(String token, String id);
        void getCollection(String audioAddCollectionUrl, String userId);
    }
    public interface getAlbumMessagePresenter{
        void getAlbumMessagePresenter(String json);
        void getAlbumListPresenter(String json);
        void getAlbumUserPresenter(String json);
        void addCollectionSuccess(String json);
        void deleteCollectionSuccess(String json);
        void getCollectionSuccess(String json);
    }


    //我的专辑详情页面接口
    public interface getAlbumEditMessageData{
        void getAlbumEditMessageData(String json);
        /**
         * Receives the response to getTokenUpUrl in the Model interface below.
         */
        void getTokenUpData(String json);
        void postAlbumAmendData(String json);
    }
    public interface getAlbumEditMessageModel{
        void getAlbumEditMessageUrl(String audioUrl);
        void getTokenUpUrl(String audioUrl,String keyUrl,String albumId);
        void postAlbumAmendUrl(String audioUrl,String albumId ,String Json);
    }
    public interface getAlbumEditMessagePresenter{
        void getAlbumEditMessagePresenter(String json);
        void getTokenUpPresenter(String json);
        void postAlbumAmendPresenter(String json);
    }

    //我的专辑详情
    public interface getAudioAlbumData{
        /**
         * MyAlbumFragment implements this interface. getAuditAlbumData receives the album list
         * JSON, and deleteAlbumData receives the result of a delete.
         */
        void getAuditAlbumData(String json);
        void deleteAlbumData(String json);
    }
    public interface getAudioAlbumModel{
        void getAuditAlbumMessage(String userId);
        /**
         * Deleting an album needs the login token and the album id, while loading the list in
         * getAuditAlbumMessage needs only the user id.
         */
        void deltedAlbumUrl(String token,String albumId);
    }
    public interface getAudioAlbumPresenter{
        void getAuditAlbumPresenter(String json);
        void deleteAlbumPresenter(String json);
    }

    //音频详情页面接口
    public interface getAudioAuditData{
        void getAlbumsSuccess(String json);
        /**
         * The album id is passed next to the JSON so the receiver knows which album the returned
         * audios belong to.
         */
        void getAudiosByAlbumIdSuccess(String json,String albumId);
        void updateAudioSuccess(String json);
        /**
         * keyUrl is passed back with the JSON, matching the keyUrl argument given to
         * getTokenUpUrl.
         */
        void getTokenData(String json,String keyUrl);
    }
    public interface getAudioAuditModel{
        void getAlbums(String audioUrl);
        void getAudiosByAlbumId(String audioUrl);
        void updateAudio(String audioUrl,String esc);
        void getTokenUpUrl(String audioUrl,String keyUrl,String audioId);
    }
    public interface getAudioAuditPresenter{
        void getAlbumsSuccess(String json);
        void getAudiosByAlbumIdSuccess(String json,String pic);
        void updateAudioSuccess(String json);
        void getTokenPresenter(String json,String keyUrl);
    }


    //我的专辑添加页面接口方法
    public interface PutAlbumData{
        void putAlbumData(String json);
        void getTokenUpData(String json);
    }
    public interface PutAlbumModel{
        /**
         * Takes the same three arguments as getTokenUpUrl; each result arrives through its own
         * Data method.
         */
        void putAlbumUrl(String audioUrl,String keyUrl,String albumId);
        void getTokenUpUrl(String audioUrl,String keyUrl,String albumId);
    }
    public interface PutAlbumPresenter{
        void putAlbumPresenter(String json);
        void getTokenUpPresenter(String json);
    }
}
