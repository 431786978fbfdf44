/*
 * Declares the login module's HTTP calls, each taking its whole address through @Url, so callers
 * build path and query with Api.getUrl. Every call returns an RxJava Observable of InvokeResult
 * that sends nothing until subscribed; GET calls carry their arguments in the query, and POST
 * calls send a parameter map as the body through the Retrofit instance's converter.
 */
package com.galbenex.login.http;

import com.galbenex.business.bean.IsRegisterBean;
import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.login.bean.SmsCodeBean;
import com.galbenex.login.bean.VerifyTokenBean;
import com.galbenex.opensource.bean.InvokeResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitService {

    @GET
    Observable<InvokeResult<IsRegisterBean>> isRegisterTask(@Url String url);

    @GET
    Observable<InvokeResult<VerifyTokenBean>> getVerifyTokenTask(@Url String url);

    @GET
    Observable<InvokeResult<String>> sendMessageNewTask(@Url String url);

    @POST
    Observable<InvokeResult<UserinfoBean>> executeLoginWithCodeTask(@Url String url, @Body Map<String, Object> params);

    /**
     * The SmsCodeBean returned here carries the server time that the code-sending chains encrypt
     * to request a verify token.
     */
    @GET
    Observable<InvokeResult<SmsCodeBean>> getServerTimeTask(@Url String url);

    @POST
    Observable<InvokeResult<String>> resetLoginPwdTask(@Url String url, @Body Map<String, Object> params);

    @POST
    Observable<InvokeResult<UserinfoBean>> executeLoginTask(@Url String url, @Body Map<String, Object> params);

    @POST
    Observable<InvokeResult<UserinfoBean>> registerTask(@Url String url, @Body Map<String, Object> params);
}
