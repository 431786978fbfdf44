/*
 * Result codes that HttpResponseObserver compares with InvokeResult.getCode(). 0 means success,
 * and 3, 8 and 10 trigger presenter handling. 1001 and 1002 are marked client-defined.
 */
package com.galbenex.opensource.http;

/**
 * 描述:请求成功与失败标识
 */

public class HttpStatusCode {
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;
    //登录校验失败
    public static final int NO_USER_AUTH = 8;
    public static final int MSG_EXPIRE = 3;
    public static final String STRING_SUCCESS = "code=0";
    public static final int NO_CONNECTION_ERROR = 1001;//(自定义)网络不可用
    public static final int REQUEST_TIME_OUT = 1002;//(自定义)请求网络超时
    public static final int BLOCK_POPUP = 10;//阻断弹窗
    public static final int ERROR_404 = 404;
}
