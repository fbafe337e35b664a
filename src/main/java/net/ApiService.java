/*
 * Declares the HTTP endpoints of a remote service as a Retrofit interface: Retrofit builds an
 * implementation at runtime, and each call returns an RxJava Observable that performs the request
 * when subscribed. Every method yields the raw response body as a String, so callers parse the
 * JSON themselves. Fixed paths are resolved against the base URL of the Retrofit instance that
 * creates the service, while methods taking an @Url argument accept a caller-built address
 * instead. Authenticated calls carry the session value in a header named token, and list queries
 * pass paging or filter options through a query map.
 */
package net;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获得用户信息
     *
     * @param id
     * @return
     */
    @GET("user/{id}")
    Observable<String> getmy(@Path("id") String id);

    /**
     * 判断用户是否存在
     *
     * @param identity
     * @return
     */
    @GET("user.exist/{identity}")
    Observable<String> getUserExist(@Path("identity") String identity);

    /**
     * 发送delete请求
     *
     * @param url
     * @return
     */
    @DELETE
    Observable<String> delete(@Url String url);

    /**
     * bgm基本信息
     *
     * @param
     * @return
     */
    @GET("bgm/{id}")
    Observable<String> getBgmDetail(@Path("id") String id);

    /**
     * 获取全部分类
     *
     * @param
     * @return
     */
    @GET("catalog.all")
    Observable<String> getCatalogAll();


    /**
     * 获取分类信息
     *
     * @return
     */
    @GET("catalog/top_catalog/{tid}/second_catalog")
    Observable<String> getPacifySecond(@Path("tid") String tid);

    /**
     * 音频信息
     *
     * @param id
     * @return
     */
    @GET("audio/{id}")
    Observable<String> getAudioMessage(@Path("id") String id);

    /**
     * 音频信息
     *
     * @param id
     * @return
     */
    @GET("audio/{id}")
    Observable<String> getAudioDetail(@Path("id") String id);

    /**
     * 待审核音频信息
     *
     * @param id
     * @return
     */
    @GET("audio.audit/{id}")
    Observable<String> getAuditAudioDetail(@Path("id") String id);

    /**
     * 待审核音频信息
     *
     * @param id
     * @return
     */
    @GET("audio.audit/{id}")
    Observable<String> getAuditAudioMessage(@Path("id") String id);

    /**
     * album基本信息
     *
     * @param id
     * @return
     */
    @GET("album/{id}")
    Observable<String> getAlbumMessage(@Path("id") String id);

    /**
     * 请求七牛的up_token
     *
     * @return
     */
    @GET("storage/qiniu.get_up_token/{type}/{key}")
    Observable<String> getQiNiuUpToken(@Header("token") String token, @Path("type") String type, @Path("key") String key);

    /**
     * 删除某一条评论
     *
     * @param commentid
     * @return
     */
    @DELETE("comment/{commentid}")
    Observable<String> deleteCommentData(@Header("token") String token, @Path("commentid") String commentid);

    /**
     * 删除某一个音频
     *
     * @param id
     * @return
     */
    @DELETE("audio/{id}")
    Observable<String> deleteAudio(@Header("token") String token, @Path("id") String id);

    /**
     * 更新音频
     *
     * @param json
     * @return
     */
    @POST("audio")
    Observable<String> updateAudio(@Header("token") String token, @Body String json);

    /**
     * 发送put请求
     *
     * @param
     * @return
     */
    @PUT
    Observable<String> put(@Url String url, @Body String json);

    /**
     * 增加书籍点击量
     *
     * @param
     * @return
     */
    @PUT("book.add_click/{id}")
    Observable<String> putTextRankHeader(@Header("token") String token, @Path("id") String id);

    /**
     * 添加包含token的put请求
     *
     * @param
     * @return
     */
    @PUT
    Observable<String> putheader(@Url String url, @Header("token") String token, @Body String json);

    /**
     * 提交修改
     *
     * @param url
     * @param json
     * @return
     */
    @POST
    Observable<String> postrevise(@Url String url, @Header("token") String token, @Body String json);

    /**
     * 改变音频播放量
     *
     * @param id
     * @return
     */
    @PUT("audio.add_play/{id}")
    Observable<String> audioAddPlay(@Path("id") String id);

    /**
     * 改变音频点击量
     *
     * @param id
     * @return
     */
    @PUT("audio.add_click/{id}")
    Observable<String> audioAddClick(@Path("id") String id);


    /**
     * 获取用户的专辑列表
     *
     * @param userid
     * @return
     */
    @GET("album/albums/user/{userid}")
    Observable<String> getAudioAlbum(@Path("userid") String userid);

    //获取专辑数据
    @GET("album/{id}")
    Observable<String> putgetAlbumData(@Path("id") String id);

    /**
     * 删除专辑
     *
     * @param id
     * @return
     */
    @DELETE("album/{id}")
    Observable<String> deleteAlbum(@Header("token") String token, @Path("id") String id);

    //取消收藏音频
    @DELETE("audio.collection/{id}")
    Observable<String> deleteCollect(@Header("token") String token, @Path("id") String id);

    /**
     * Removes the user's collection entry for one album with a DELETE to album.collection/{id},
     * sending the token header. It is the album counterpart of deleteCollect, which does the same
     * for audio through audio.collection/{id}. The id goes into the path, and Retrofit URL-encodes
     * it by default. Callers can confirm the change by querying the collection state again with
     * getAlbumCollection for the same user and album. An empty or unexpected id still produces a
     * request, and whatever the server replies arrives as the String body.
     */
    @DELETE("album.collection/{id}")
    Observable<String> deleteAlbumCollection(@Header("token") String token, @Path("id") String id);

    /**
     * 收藏音频列表
     *
     * @param userid
     * @return
     */
    @GET("audio.collection/{userid}/audios")
    Observable<String> getCollectList(@Path("userid") String userid);

    /**
     * 收藏专辑列表
     *
     * @param
     * @return
     */
    @GET("album.collection/{userid}/albums")
    Observable<String> getCollectionAlbum(@Path("userid") String userid, @QueryMap Map<String, String> params);

    /**
     * 分页查询指定专辑的音频列表
     *
     * @param params
     * @return
     */
    @GET("audio/audios")
    Observable<String> getAudiosByAlbumId(@QueryMap Map<String, String> params);

    /**
     * 查看指定用户收藏的音频列表
     *
     * @param userid
     * @param params
     * @return
     */
    @GET("audio.collection/{userid}/audios")
    Observable<String> getCollectionAudio(@Path("userid") String userid, @QueryMap Map<String, String> params);


    /**
     * 获取七牛地址
     *
     * @param key
     * @return
     */
    @GET("storage/qiniu/audio/{key}")
    Observable<String> getMusicUrl(@Path("key") String key);

    /**
     * 用该接口向七牛云发送音频处理请求
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("storage/qiniu/audio.avthumb/{type}/{key}/{aid}")
    Observable<String> avthumb(@Path("type") String type, @Path("aid") String audiouuid, @Path("key") String qiniukey, @Field("m4a") String m4a);

    /**
     * 查询指定专辑的收藏状态
     *
     * @param
     * @return
     */
    @GET("album.collection.if/{userid}/{albumid}")
    Observable<String> getAlbumCollection(@Path("userid") String userid, @Path("albumid") String albumid);

    //查询专辑收藏关系
    @GET("album.collection.if/{userid}/{albumid}")
    Observable<String> getAlbumCollectionRelation(@Path("userid") String userid, @Path("albumid") String albumid);

    /**
     * 获取收藏与否
     *
     * @param userid
     * @param audioid
     * @return
     */
    @GET("audio.collection.if/{userid}/{audioid}")
    Observable<String> getCollectRelation(@Path("userid") String userid, @Path("audioid") String audioid);

    //获取评论数据
    @GET("comment/comments/audio/{audioid}")
    Observable<String> getCommentList(@Path("audioid") String audioid, @QueryMap Map<String, String> params);

    //删除评论回复
    @DELETE("comment.reply/{id}")
    Observable<String> deleteCommentReplyData(@Header("token") String token, @Path("id") String id);

    //获取评论回复数据
    @GET("comment.reply/{commentid}/replies")
    Observable<String> getReplyList(@Path("commentid") String commentid);

    /**
     * 判断验证码是否正确
     *
     * @param vcode
     * @param json
     * @return
     */
    @POST("vcode.verify_code/{vcode}")
    Observable<String> postjudger(@Path("vcode") String vcode, @Body String json);

    /**
     * 用在发送请求并获取JSON数据
     *
     * @param url
     */
    @GET
    Observable<String> get(@Url String url);

    /**
     * 发送json请求
     *
     * @param url
     * @return
     */
    @POST()
    Observable<String> postjson(@Url String url, @Body String json);

    /**
     * 查询书籍
     *
     * @param token
     * @param id
     * @return
     */
    @GET("book/{id}")
    Observable<String> getBook(@Header("token") String token, @Path("id") String id);

    /**
     * 用在发送请求并获取JSON数据
     *
     * @param url
     * @param option
     */
    @GET()
    Observable<String> get(@Url String url, @QueryMap Map<String, String> option);

    /**
     * 用于发送post请求
     *
     * @param url
     * @param option
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<String> post(@Url String url, @FieldMap Map<String, String> option);

    //查看点赞关系
    @GET("like.exist/{type}/{resourceid}/{userid}")
    Observable<String> getLikeRelation(@Path("type") String type, @Path("resourceid") String resourceid, @Path("userid") String userid);

    /**
     * Reads the like total for one resource with a GET to like.count/{type}/{resourceid}. It sends
     * no token and no user id, unlike getLikeRelation, which adds the user id to ask whether one
     * particular user has liked the resource. Pass the same type and resourceid to both methods so
     * that the count and the user's own state refer to one item. For example, type "x" and
     * resourceid "42" produce a GET to like.count/x/42 under the base URL. The count comes back
     * inside the raw String body, and the caller must parse it out.
     */
    @GET("like.count/{type}/{resourceid}")
    Observable<String> getLikeSize(@Path("type") String type, @Path("resourceid") String resourceid);

    /*获取粉丝列表*/
    @GET("user/{userid}/fans")
    Observable<String> getPodcastFans(@Path("userid") String podcastid, @QueryMap Map<String, String> option);

    /*获取关注列表*/
    @GET("user/{userid}/follows")
    Observable<String> getPodcastFollow(@Path("userid") String podcastid, @QueryMap Map<String, String> option);

    //查询用户关系
    @GET("user.relations/{user_id}/{target_user_id}")
    Observable<String> getUserRelation(@Path("user_id") String user_id, @Path("target_user_id") String target_user_id);

    /*删除关注*/
    @DELETE("user.follow/{user_id}/{follow_user_id}")
    Observable<String> cancelFollow(@Header("token") String token, @Path("user_id") String user_id, @Path("follow_user_id") String follow_user_id);

    /*消息中心*/
    @GET("msg/message/{userid}/messages")
    Observable<String> getMessageCenter(@Path("userid") String userid, @QueryMap Map<String, String> option);
}
