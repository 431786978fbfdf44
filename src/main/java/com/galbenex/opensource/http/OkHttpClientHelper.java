/*
 * Builds OkHttp clients that add a User-Agent header to each request and log every request and
 * response at body level through LogUtil. The no-argument form builds the agent from the system
 * "http.agent" property plus the app version, which it reads via an ARouter lookup of
 * DataSetService. Each call builds a new client.
 */
package com.galbenex.opensource.http;

import android.support.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpClientHelper {
    public static OkHttpClient getOkHttpClient(){
        final DataSetService dataSetService = (DataSetService) ARouter.getInstance()
                .build("/opensource/DataSetService").navigation();
        // If the property is absent, string concatenation writes it as "null" at the start of the
        // agent.
        return getOkHttpClient(System.getProperty("http.agent")
                + " lenderapp/" + dataSetService.getVersionName());
    }

    public static OkHttpClient getOkHttpClient(final String userAgent){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Interceptor interceptor = new Interceptor() {

            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request original = chain.request();

                // addHeader adds a value without removing any User-Agent already on the request.
                Request request = original.newBuilder()
                        .addHeader("User-Agent", userAgent)
                        .build();

                return chain.proceed(request);
            }
        };
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(@NonNull String message) {
                        LogUtil.e("tag", message);
                    }
                });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order they are added, so the logger sees the request
        // after the User-Agent is set.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(httpLoggingInterceptor);
        return builder.build();
    }
}
