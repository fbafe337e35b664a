package com.lordalix.app.releaseRecord.callback;

public class Callback_ReleaseRecordActivity {
    /**
     * Requests that the model sends to the network. Results come back through getPresenter.
     */
    public interface getModel {
        /**
         * 获取上传的token
         *
         * @param token
         * @param type
         * @param key
         */
        void getTokenUpUrl(String token, String type, String key);

        /**
         * 获取分类
         */
        void getCatalogAll();

        /**
         * 获取专辑
         *
         * @param userId
         */
        void getAlbums(String userId);

        /**
         * 根据专辑获取音频
         *
         * @param albumId
         */
        void getAudiosByAlbumId(String albumId);

        /**
         * 发布录制的音频
         *
         * @param token
         * @param audioJson
         */
        void releaseRecord(String token, String audioJson);

        /**
         * 语音转文字和AAC转码接口
         *
         * @param audioId
         * @param encodedUrl
         */
        void post2AAC(String audioId, String encodedUrl);
    }

    /**
     * The model calls these on success, and the presenter relays them to the view through getMian.
     */
    public interface getPresenter {
        /**
         * 返回上传的token
         *
         * @param getMainData
         */
        void getTokenPresenter(String getMainData, String type);

        /**
         * 返回分类
         *
         * @param getMainData
         */
        void getCatalogAllSuccess(String getMainData);

        /**
         * 返回专辑
         *
         * @param getModelData
         */
        void getAlbumsSuccess(String getModelData);

        /**
         * 根据专辑获取音频返回
         *
         * @param audios
         * @param albumId
         */
        void getAudiosByAlbumIdSuccess(String audios, String albumId);

        /**
         * 发布成功返回
         *
         * @param getMainData
         */
        void releaseRecordSuccess(String getMainData);

        /**
         * 语音转文字和AAC转码接口
         *
         * @param getMainData
         */
        void post2AACSuccess(String getMainData);
    }

    /**
     * View-side callbacks that mirror getPresenter one for one. A change to one interface needs
     * the same change in the other.
     */
    public interface getMian {
        /**
         * 返回上传的token
         *
         * @param getMianData
         */
        void getTokenData(String getMianData, String type);

        /**
         * 返回分类
         *
         * @param getMianData
         */
        void getCatalogAllSuccess(String getMianData);

        /**
         * 返回专辑
         *
         * @param getMianData
         */
        void getAlbumsSuccess(String getMianData);

        /**
         * 根据专辑获取音频返回
         *
         * @param audios
         * @param albumId
         */
        void getAudiosByAlbumIdSuccess(String audios, String albumId);

        /**
         * 发布成功返回
         *
         * @param getMainData
         */
        void releaseRecordSuccess(String getMainData);

        /**
         * 语音转文字和AAC转码接口
         *
         * @param getMainData
         */
        void post2AACSuccess(String getMainData);
    }
}
