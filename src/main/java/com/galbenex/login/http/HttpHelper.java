/*
 * Lazily builds one shared BaseHttpService for the login module, whose service() makes a new
 * RetrofitHelper set to Api.BASE_URL and Api.VERSION and creates a RetrofitService from it on
 * every call. getInstance builds the holder on first use under a lock, while reCreate replaces it
 * outright and leaves callers with the old one untouched.
 */
package com.galbenex.login.http;

import com.galbenex.opensource.base.BaseHttpService;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.RetrofitHelper;

public class HttpHelper {

    private HttpHelper() {
    }

    private static BaseHttpService<RetrofitService> httpService;
    private static final Object mLock = new Object();


    public static BaseHttpService<RetrofitService> getInstance() {
        if (httpService == null) {
            synchronized (mLock) {
                // Checked again inside the lock so two threads that both saw null build the holder
                // only once.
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
                return new RetrofitHelper().
                        setBaseUrl(Api.BASE_URL).
                        setVersion(Api.VERSION).
                        createRetrofit().
                        create(RetrofitService.class);
            }
        };

    }
}
