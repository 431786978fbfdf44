/*
 * Asks the server for a user authorization page and passes the result to a callback supplied by
 * the caller. requestUserAuthorization sends returnUrl as its only parameter, runs the request on
 * the io scheduler and delivers the result on the Android main thread. On success the response's
 * HTML goes to onSuccess, and on failure the message goes to onFailure. With a null callback, both
 * outcomes are dropped.
 */
package com.galbenex.opensource.manager;

import com.galbenex.opensource.bean.SimpleWebBean;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpHelper;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/*
 *   用于申请用户授权
 */
public class NoUserAuthManage {
    //回调接口
    private NoUserAuthCallback callback;

    public NoUserAuthManage(NoUserAuthCallback callback) {
        this.callback = callback;
    }

    //请求用户授权
    public void requestUserAuthorization(String returnUrl) {
        HashMap<String, Object> parms = new HashMap<String, Object>();
        parms.put("returnUrl", returnUrl);
        HttpHelper.getInstance()
                .userAuthorization(Api.getUrl(Api.USER_AUTHORIZATION, 1, ""), parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver(null) {
                    @Override
                    protected void onResponseSuccess(Object responseData) {
                        // The untyped response is cast to SimpleWebBean; a response of any other
                        // type throws ClassCastException here.
                        handleAuthorization((SimpleWebBean) responseData);
                    }

                    protected void handleAuthorization(SimpleWebBean data) {
                        if (callback != null) {
                            callback.onSuccess(data.getHtml());
                        }
                    }

                    @Override
                    protected void onResponseFailure(String msg) {
                        if(callback != null) {
                            callback.onFailure(msg);
                        }
                    }
                });
    }

    /**
     * Because of observeOn, both methods are called on the main thread.
     */
    public interface NoUserAuthCallback {
        void onSuccess(String html);
        void onFailure(String msg);
    }
}
