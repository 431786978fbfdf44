/*
 * Posts a map, serialized as the body by the Gson converter, to a URL given on each call, and
 * emits an InvokeResult wrapping SimpleWebBean.
 */
package com.galbenex.opensource.http;

import com.galbenex.opensource.bean.InvokeResult;
import com.galbenex.opensource.bean.SimpleWebBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitService {

    @POST
    Observable<InvokeResult<SimpleWebBean>> userAuthorization(
            @Url String url,
            @Body Map<String, Object> TS
    );
}
