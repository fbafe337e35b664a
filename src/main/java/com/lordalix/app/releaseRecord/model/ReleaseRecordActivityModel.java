package com.lordalix.app.releaseRecord.model;

import com.lordalix.app.releaseRecord.callback.Callback_ReleaseRecordActivity;
import com.lordalix.app.releaseRecord.presenter.ReleaseRecordActivityPresenter;

import java.util.HashMap;
import java.util.Map;

import net.BaseObserver;
import net.RetrofitAndOkhttpAndRxAndriodUtil;

/**
 * Each method subscribes once and overrides only onSuccess, so the presenter is called only with
 * successful response strings.
 */
public class ReleaseRecordActivityModel implements Callback_ReleaseRecordActivity.getModel {
    ReleaseRecordActivityPresenter releaseRecordActivityPresenter;

    public ReleaseRecordActivityModel(ReleaseRecordActivityPresenter releaseRecordActivityPresenter) {
        this.releaseRecordActivityPresenter = releaseRecordActivityPresenter;
    }

    /**
     * 获取上传token
     *
     * @param token
     * @param type
     * @param key
     */
    @Override
    public void getTokenUpUrl(String token, String type, String key) {
        // type is captured by the callback and sent back with the token, because the token
        // response alone does not say which file it was for.
        RetrofitAndOkhttpAndRxAndriodUtil.getQiNiuUpToken(token, type, key)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String getdata) {
                        releaseRecordActivityPresenter.getTokenPresenter(getdata, type);
                    }
                });
    }

    /**
     * 获取分类
     */
    @Override
    public void getCatalogAll() {
        RetrofitAndOkhttpAndRxAndriodUtil.getCatalogAll()
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String getdata) {
                        releaseRecordActivityPresenter.getCatalogAllSuccess(getdata);
                    }
                });
    }

    /**
     * 获取专辑
     */
    @Override
    public void getAlbums(String userId) {
        RetrofitAndOkhttpAndRxAndriodUtil.getAudioAlbum(userId)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String getdata) {
                        releaseRecordActivityPresenter.getAlbumsSuccess(getdata);
                    }
                });
    }

    /**
     * 根据专辑获取音频
     *
     * @param albumId
     */
    @Override
    public void getAudiosByAlbumId(String albumId) {
        Map<String, String> params = new HashMap<>();
        // The server parameter name is the lowercase "albumid", not the Java field name.
        params.put("albumid", albumId);
        RetrofitAndOkhttpAndRxAndriodUtil.getAudiosByAlbumId(params)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String getdata) {
                        // albumId comes back with the result, so the presenter can match
                        // overlapping responses to their album.
                        releaseRecordActivityPresenter.getAudiosByAlbumIdSuccess(getdata, albumId);
                    }
                });
    }

    /**
     * 发布录制的音频
     */
    @Override
    public void releaseRecord(String token, String audioJson) {
        // The fixed "audio" value is the first argument to putheader. The token and JSON
        // follow unchanged.
        RetrofitAndOkhttpAndRxAndriodUtil.putheader("audio", token, audioJson)
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String getdata) {
                        releaseRecordActivityPresenter.releaseRecordSuccess(getdata);
                    }
                });
    }

    /**
     * 转文字和AAC转码接口
     *
     * @param audioId
     * @param encodedUrl
     */
    @Override
    public void post2AAC(String audioId, String encodedUrl) {
        // The constant arguments "1" and "true" are passed as is on every call. Only the audio id
        // and encoded URL vary.
        RetrofitAndOkhttpAndRxAndriodUtil.post2AAC(String.valueOf(1), audioId, encodedUrl, "true")
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(String getdata) {
                        releaseRecordActivityPresenter.post2AACSuccess(getdata);
                    }
                });
    }
}
