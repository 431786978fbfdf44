/*
 * Builds a Retrofit instance on baseUrl followed by version, using Gson conversion, RxJava2 call
 * adapters and a fresh OkHttpClientHelper client.
 */
package com.galbenex.opensource.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private String baseUrl = "";
    private String version = "";

    public RetrofitHelper setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RetrofitHelper setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * Both fields default to "". Retrofit rejects an empty or invalid base URL and requires it to
     * end in "/", so the two setters must first produce such a combined value.
     */
    public Retrofit createRetrofit(){
        return new Retrofit.Builder()
                .baseUrl(baseUrl + version)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpClientHelper.getOkHttpClient())
                .build();
    }
}
