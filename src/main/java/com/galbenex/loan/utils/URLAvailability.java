/*
 * Checks whether a URL answers with HTTP 200, retrying only when opening or reading the connection
 * throws.
 */
package com.galbenex.loan.utils;

import com.galbenex.base.MpApplication;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 判断URL是否可以访问
 */
public class URLAvailability {

    private static URL url = null;
    private static HttpURLConnection con;
    private static int state = -1;
    
    // 四次重连
    public synchronized static boolean isConnect(String urlStr) {
        // A null or empty string returns false without a request. The method is synchronized
        // because url, con and state are shared static fields.
        if (urlStr != null && urlStr.length() > 0) {
            int counts = 0;
            // counts grows only in the catch, so up to five attempts are made. Three exceptions
            // followed by a 200 return true on the fourth attempt, while any non-200 status ends
            // the loop at once with false.
            while (counts < 5) {
                try {
                    url = new URL(urlStr);
                    con = (HttpURLConnection) url.openConnection();
                    state = con.getResponseCode();
                    System.out.println(counts + "= " + state);
                    if (state == 200) {
                        return true;
                    }
                } catch (Exception ex) {
                    Utils.postException(ex, MpApplication.instance);
                    counts++;
                    System.out.println("URL不可用，连接第 " + counts + " 次");
                    continue;
                }
                // 有响应但不是200，不再重试
                break;
            }
            return false;
        }
        return false;
    }

}
