/*
 * Holds one lazily created BaseHttpService whose service() returns a RetrofitService. getInstance
 * creates it on first use under mLock, with a second null check so concurrent first callers build
 * one instance. reCreate replaces the instance outright.
 */
package com.galbenex.business.http;

import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.RetrofitHelper;

public class HttpHelper {

    private static final Object mLock = new Object();

    private static BaseHttpService<RetrofitService> httpService;

    private HttpHelper() {
    }

    public static BaseHttpService<RetrofitService> getInstance() {
        if (httpService == null) {
            synchronized (mLock) {
                if (httpService == null) {
                    reCreate();
                }
            }
        }
        return httpService;
    }

    public static void reCreate() {
        httpService = new BaseHttpService<RetrofitService>() {
            @Override
            public RetrofitService service() {
                // Each call builds a new Retrofit client from Api.BASE_URL and Api.VERSION.
                return new RetrofitHelper()
                        .setBaseUrl(Api.BASE_URL)
                        .setVersion(Api.VERSION)
                        .createRetrofit().create(RetrofitService.class);
            }
        };
    }
}
