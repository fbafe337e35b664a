/*
 * Builds one shared OkHttp client and a Retrofit-backed ApiService when the class is first loaded.
 * It then exposes static wrappers that return ApiService Observables, scheduled to run on the
 * RxJava io pool and to deliver results on the Android main thread. The static block needs
 * okHttpClient already built, which holds because static field initializers and static blocks run
 * in source order. The base URL comes from the api.base.url system property, which
 * qiniuConfiguration also reads to route uploads.
 */
package net;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/******
 * 基于 Retrofit + OkHttp + RxAndroid 的网络请求工具：
 * 请求在 io 线程执行，结果切回主线程回调。
 */
public class RetrofitAndOkhttpAndRxAndriodUtil {
    /**
     * Set once by the static block. Every wrapper reads this field at call time, so assigning
     * another ApiService implementation to it redirects all of them.
     */
    public static ApiService apiService;  //包含所有接口的网络请求
    /**
     * The 15-second limits apply separately to opening the connection and to each read and write,
     * not to the whole call. retryOnConnectionFailure lets OkHttp silently retry some failed
     * connection attempts.
     */
    public static OkHttpClient okHttpClient =
            new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Application interceptors run in the order they are added, so this one
                        // sees each request before LoggingInterceptor does.
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        // Building straight from newBuilder() with no calls in between yields a
                        // request with the same URL, method, headers and body as the incoming one.
                        Request request1 = builder.build();
                        // The response from the rest of the chain, meaning LoggingInterceptor and
                        // then the network call, is returned to Retrofit without changes.
                        return chain.proceed(request1);
                    })
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new LoggingInterceptor())
                    .build();
    static{
        // Converter factories are tried in the order added. The scalars converter claims String
        // and primitive types, so every Observable<String> here carries the raw response body
        // text, and Gson would only handle other types. The base URL must end with a slash or
        // Retrofit's builder throws.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(System.getProperty("api.base.url", "https://api.podcast.example/v1/"))
                .build();
        // Retrofit checks each interface method lazily by default, so a bad annotation fails when
        // that method is first called rather than here.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Qiniu upload settings. With the api.base.url setting, uploads go to that server's
     * qiniu/upload route; without it, to Qiniu's own hosts.
     */
    public static com.qiniu.android.storage.Configuration qiniuConfiguration() {
        // Read without a default, unlike the static block, so uploads are redirected only when the
        // property is actually set.
        String base = System.getProperty("api.base.url");
        com.qiniu.android.storage.Configuration.Builder builder = new com.qiniu.android.storage.Configuration.Builder();
        if (base != null) {
            builder.zone(new com.qiniu.android.common.FixedZone(new String[]{base.replaceFirst("^https?://", "") + "qiniu/upload"}));
        }
        // When the property is unset, the builder keeps its defaults and the Qiniu SDK chooses the
        // zone.
        return builder.build();
    }

    /**
     * Nothing is sent until a subscriber attaches, and each subscription issues a new HTTP request
     * on an io thread. Results and errors arrive on the main thread, so a subscription that
     * outlives its screen should be disposed.
     */
    public static Observable<String> get(String endUrl) {
        return apiService.get(endUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The map is forwarded unchanged. Whether its entries become query or form parameters is set
     * by the annotations on the ApiService method.
     */
    public static Observable<String> get(String endUrl, Map<String,String> params) {
        return apiService.get(endUrl,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same parameters as the two-argument get, but routed through the separate getMessageCenter
     * service method.
     */
    public static Observable<String> getMessageCenterData(String endUrl, Map<String,String> params) {
        return apiService.getMessageCenter(endUrl,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getmy(String endUrl) {
        return apiService.getmy(endUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> getPacifySecond(String endUrl) {
        return apiService.getPacifySecond(endUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getPodcastFollow(String endUrl,Map<String,String> params) {
        return apiService.getPodcastFollow(endUrl,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getPodcastFans(String endurl, Map<String,String> map){
        return apiService.getPodcastFans(endurl,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The id is forwarded as given, and an empty or null id reaches the ApiService method as is.
     */
    public static Observable<String> getUserRelation(String endurl, String id){
        return apiService.getUserRelation(endurl,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getMusicUrl(String endurl){
        return apiService.getMusicUrl(endurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getAudioMessage(String endurl){
        return apiService.getAudioMessage(endurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The two ids are forwarded in the order audio_id, then id. Both are Strings, so swapping them
     * still compiles.
     */
    public static Observable<String> getLikeRelation(String endurl,String audio_id,String id){
        return apiService.getLikeRelation(endurl,audio_id,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //点赞列表获取player页面点赞列表
    public static Observable<String> getLikeSize(String endurl,String id){
        // Returns the response body text as a String. Any counting or parsing is left to the
        // subscriber.
        return apiService.getLikeSize(endurl,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getCollectLikeSize(String endurl){
        // Delegates to getCollectList, not to a method named after this wrapper.
        return apiService.getCollectList(endurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getCollectRelation(String endurl, String id){
        return apiService.getCollectRelation(endurl,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getCommentList(String endurl,Map<String,String> map){
        return apiService.getCommentList(endurl,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getAuditAudioMessage(String endurl){
        return apiService.getAuditAudioMessage(endurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Takes a user id rather than an endurl, so the path is fixed by the ApiService method.
     */
    public static Observable<String> getAudioAlbum(String userId){
        return apiService.getAudioAlbum(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> getAlbumMessage(String endurl) {
        return apiService.getAlbumMessage(endurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getReplayList(String endurl) {
        // Delegates to getReplyList.
        return apiService.getReplyList(endurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards token, type and key in this order. All three are Strings, so a misordered call
     * compiles and only fails at the server.
     */
    public static Observable<String> getQiNiuUpToken(String token,String type,String key) {
        return apiService.getQiNiuUpToken(token,type,key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getCollectionAudio(String endurl,Map<String,String> maps) {
        return apiService.getCollectionAudio(endurl,maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> getCollectionAlbum(String endurl, Map<String, String> maps) {
        return apiService.getCollectionAlbum(endurl,maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getAlbumCollectionRelation(String endurl, String id) {
        return apiService.getAlbumCollectionRelation(endurl,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getUserExist(String endurl) {
        return apiService.getUserExist(endurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The map becomes the request content as the ApiService post method's annotations define.
     * Duplicate keys cannot occur because a Map holds one value per key.
     */
    public static Observable<String> post(String endurl, Map<String,String> maps) {
        return apiService.post(endurl,maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> delete(String endurl) {
        // The response body is still read as a String, so an empty body arrives as an empty string
        // from the scalars converter.
        return apiService.delete(endurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> deleteCancelFollow(String token, String userId, String followUserId) {
        // Delegates to cancelFollow with token, userId and followUserId in that order.
        return apiService.cancelFollow(token,userId,followUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //播放界面取消收藏
    public static Observable<String> deletePlayerCollect(String token, String id) {
        // Delegates to deleteCollect, taking a token and an id instead of an endurl.
        return apiService.deleteCollect(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> deleteAudio(String token,String id) {
        return apiService.deleteAudio(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> deleteAlbum(String token,String id) {
        return apiService.deleteAlbum(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> deleteAlbumCollection(String token,String id) {
        return apiService.deleteAlbumCollection(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The user_id travels as the second argument of ApiService.put. Where it lands in the request
     * depends on that method's annotation.
     */
    public static Observable<String> put(String endurl, String user_id) {
        return apiService.put(endurl,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> deleteCommentReply(String token, String id) {
        // Delegates to deleteCommentReplyData, while the next wrapper uses deleteCommentData. The
        // two are distinct service methods with the same argument shape.
        return apiService.deleteCommentReplyData(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> deleteComment(String token, String id){
        return  apiService.deleteCommentData(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> putheader(String endUrl, String headerOne, String headerTwo) {
        // Both header values are forwarded positionally, so their order must match the ApiService
        // parameters.
        return apiService.putheader(endUrl,headerOne,headerTwo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> putHeaderTextRank(String token,String id) {
        // Delegates to putTextRankHeader with token and id.
        return apiService.putTextRankHeader(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> putGetAlbumData(String endUrl) {
        // Delegates to putgetAlbumData, so the HTTP method is whatever that service method
        // declares.
        return apiService.putgetAlbumData(endUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> postjson(String endUrl, String id) {
        // Sends the id through ApiService.postjson, which decides how it is serialized into the
        // body.
        return apiService.postjson(endUrl,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> postjudger(String vcode, String json) {
        // The json argument is a String already, so it is not passed through Gson. The scalars
        // converter handles String bodies first.
        return apiService.postjudger(vcode,json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> postrevise(String endUrl, String id, String remarks){
        // Forwards endUrl, id and remarks positionally.
        return apiService.postrevise(endUrl, id, remarks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getBgmDetail(String endUrl){
        return apiService.getBgmDetail(endUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getCatalogAll(){
        // Takes no arguments, so the URL and parameters come entirely from the ApiService method.
        return apiService.getCatalogAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> getAudiosByAlbumId(Map<String,String> map){
        // The map is the only input, so the album id must be one of its entries under the key the
        // server expects.
        return apiService.getAudiosByAlbumId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Delegates to avthumb, passing type, audioUuid, qiniuKey and m4a in this order.
     */
    public static Observable<String> post2AAC(String type, String audioUuid, String qiniuKey, String m4a){
        // Results are delivered as plain response text, like every other wrapper here.
        return apiService.avthumb(type, audioUuid, qiniuKey,m4a)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> getBook(String token, String id) {
        // Forwards token and id to getBook.
        return apiService.getBook(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //音频详情
    public static Observable<String> getAudioDetail(String endUrl) {
        return apiService.getAudioDetail(endUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public static Observable<String> updateAudio(String endUrl,String id) {
        // Forwards endUrl and id to updateAudio, each as a String.
        return apiService.updateAudio(endUrl,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //音频审核详情
    public static Observable<String> getAuditAudioDetail(String endUrl) {
        return apiService.getAuditAudioDetail(endUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //添加播放量
    public static Observable<String> audioAddPlay(String endUrl){
        // Each subscription sends one request, so resubscribing or retrying the returned
        // Observable records the play again.
        return apiService.audioAddPlay(endUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //添加点击量
    public static Observable<String> audioAddClick(String endUrl){
        // Same one-request-per-subscription rule as audioAddPlay, so a retry counts another click.
        return apiService.audioAddClick(endUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //专辑是否已经被收藏
    public static Observable<String> getAlbumCollection(String endUrl,String id){
        // The answer arrives as raw body text. Deciding whether the album is collected is left to
        // the subscriber.
        return apiService.getAlbumCollection(endUrl,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
