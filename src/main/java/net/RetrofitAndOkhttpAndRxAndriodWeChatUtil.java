package net;

import io.reactivex.Observable;

import java.util.Map;

/**
 * GET requests to the WeChat open platform. The callers pass absolute URLs, which Retrofit sends
 * as given, so the shared client and its threading are reused.
 */
public class RetrofitAndOkhttpAndRxAndriodWeChatUtil {

    public static Observable<String> get(String url, Map<String, String> params) {
        return RetrofitAndOkhttpAndRxAndriodUtil.get(url, params);
    }
}
