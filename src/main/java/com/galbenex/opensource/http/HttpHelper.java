/*
 * Lazily builds a single RetrofitService from RetrofitHelper using Api.BASE_URL and Api.VERSION
 * and returns it to callers. reCreate replaces the cached instance.
 */
package com.galbenex.opensource.http;

/**
 * 描述: http请求
 */
public class HttpHelper {
    private static RetrofitService retrofitService;
    private static final Object mLock = new Object();

    private HttpHelper(){

    }

    /**
     * The outer null check avoids locking once the service exists. The inner check keeps two
     * racing threads from both building one.
     */
    public static RetrofitService getInstance() {
        if (retrofitService == null) {
            synchronized (mLock) {
                if (retrofitService == null) {
                    reCreate();
                }
            }
        }
        return retrofitService;
    }

    /**
     * Later getInstance calls return the service rebuilt from the current Api values.
     */
    public static void reCreate()
    {
        retrofitService = new RetrofitHelper()
                .setBaseUrl(Api.BASE_URL)
                .setVersion(Api.VERSION)
                .createRetrofit()
                .create(RetrofitService.class);
    }
}
