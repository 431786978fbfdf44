/*
 * Holds one lazily created BaseHttpService for RetrofitService, shared by all callers. getInstance
 * builds it under a lock with a double null check. reCreate replaces it directly.
 */
package com.galbenex.bank.http;

import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.RetrofitHelper;

public class HttpHelper {

    private static final Object mLock = new Object();
    private static BaseHttpService<RetrofitService> httpService = null;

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

    /**
     * Swaps in a new service object without taking mLock; getInstance calls it only while holding
     * the lock.
     */
    public static void reCreate() {
        httpService = new BaseHttpService<RetrofitService>() {
            @Override
            public RetrofitService service() {
                // This override creates a new RetrofitHelper and Retrofit proxy, configured with
                // Api.BASE_URL and Api.VERSION, on each call.
                return new RetrofitHelper().setBaseUrl(Api.BASE_URL).setVersion(Api.VERSION).createRetrofit().create(RetrofitService.class);
            }
        };
    }
}
