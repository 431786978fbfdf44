/*
 * Integer status codes: server results (0 success, 3 token expired) plus locally assigned
 * network-failure codes.
 */
package com.galbenex.loan.http;

/**
 * all response's code
 */
public class MPHttpStatusCode {

    public static final int SUCCESS = 0;

    public static final int FAILURE = -1;

    // Token过期
    public static final int MSG_EXPIRE = 3;

    //未连接网络
    public static final int NO_CONNECTION_ERROR = 1001;

    // 请求超时
    public static final int REQUEST_TIME_OUT = 1002;

}
