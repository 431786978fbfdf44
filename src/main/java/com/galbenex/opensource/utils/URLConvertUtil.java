/*
 * Builds request and page URLs. Relative paths get the HttpUrl.getNetWork() prefix, query strings
 * are parsed into a HashMap, extra values are merged in, and the map is written back as key=value
 * pairs joined by '&'. handleURLParams adds user and signing fields from the data-set service and
 * HttpUrl, while composeURL adds isExpand and HttpUrl's common parameters. Because the map is a
 * HashMap, the order of query parameters in the result is not fixed. Nothing is URL-encoded or
 * decoded.
 */
package com.galbenex.opensource.utils;

import android.text.TextUtils;

import com.galbenex.opensource.http.HttpUrl;
import com.galbenex.opensource.service.OpenSourceServiceHandler;

import java.util.HashMap;
import java.util.Map;

public class URLConvertUtil {

    public static String getUrlHttpStr(String url) {
        // Absolute http and https URLs pass through unchanged. Anything else gets the network
        // base, with a '/' inserted when the path lacks one, so "a/b" becomes base + "/a/b".
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        } else if (url.startsWith("/")) {
            return HttpUrl.getNetWork() + url;
        } else {
            return HttpUrl.getNetWork() + "/" + url;
        }
    }

    public static String getUrlHost(String url) {
        String host = url;
        // A '?' at index 0 is not treated as a separator, so "?x=1" is returned whole.
        if (url.indexOf("?") > 0) {
            host = url.substring(0, url.indexOf("?"));
        }
        return host;
    }

    /**
     * 处理URL,添加通用参数
     *
     * @param url
     * @return
     */
    public static String handleURLParams(String url) {
        if (url.indexOf("?") < 0) {
            Map<String, Object> tempMap = new HashMap<>();
            tempMap.put("ud", OpenSourceServiceHandler.getDataSetService().getUID());
            tempMap.put("aToken", OpenSourceServiceHandler.getDataSetService().getAToken());
            tempMap.put("sign", HttpUrl.getSIGN());
            tempMap.put("ts", HttpUrl.getTS());
            return url + "?" + getUrlParamsByMap(tempMap);
        } else { //已有请求参数
            // Existing query pairs are kept, but a pair named ud, aToken, sign or ts is replaced
            // by the fresh value put below.
            int index = url.indexOf("?");
                String host = url.substring(0, index);
                String queryParam = url.substring(index +1);
                Map<String, Object> tempMap = getUrlParams(queryParam);
                tempMap.put("ud", OpenSourceServiceHandler.getDataSetService().getUID());
                tempMap.put("aToken", OpenSourceServiceHandler.getDataSetService().getAToken());
                tempMap.put("sign", HttpUrl.getSIGN());
                tempMap.put("ts", HttpUrl.getTS());
                return  host + "?" + getUrlParamsByMap(tempMap);
        }
    }

    /**
     * 将url参数转换成map
     * @param param aa=11&bb=22&cc=33
     * @return
     */
    public static Map<String, Object> getUrlParams(String param) {
        Map<String, Object> map = new HashMap<>(0);
        if (TextUtils.isEmpty(param) ) {
            return map;
        }
        String[] params = param.split("&");
        for (int i = 0; i < params.length; i++) {
            // Each pair is split at the first "=" only. Pairs without "=" are dropped. No URL
            // decoding is done.
            String[] p = params[i].split("=", 2);
            if (p.length == 2) {
                map.put(p[0], p[1]);
            }
        }
        return map;
    }

    /**
     * 将map转换成url
     *
     * @param map
     * @return
     */
    public static String getUrlParamsByMap(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        // Drops the single trailing separator, and an empty map gives "". String concatenation
        // above writes a null value as "null".
        if (s.endsWith("&")) {
            s = s.substring(0, s.lastIndexOf("&"));
        }
        return s;
    }

    /**
     * 组装url
     *
     * @param url
     * @return
     */
    public static String composeURL(String url) {

        if (url == null) {
            return "";
        }
        // URLs containing ".qq.com" are returned untouched, without the base prefix or any added
        // parameters.
        if (url.contains(".qq.com")) {
            return url;
        }
        url = getUrlHttpStr(url);
        String params = replaceSpecialDataInUrl(url);
        // Everything after the first '?' is replaced by the rebuilt parameter string. That string
        // is never empty, because isExpand is always added.
        return getUrlHost(url) + "?" + params;
    }

    /**
     * 根据输入url and params 进行组装
     */
    public static String composeURL(String url, String params) {
        if (url == null) {
            return "";
        }

        if (TextUtils.isEmpty(params)) {
            return composeURL(url);
        }

        if (url.endsWith("?")) {
            // params is expected to start with a separator character, which substring(1) drops. An
            // empty params is handled above.
            return composeURL(url + params.substring(1));
        } else {
            // Example with params "&x=1": "p" becomes "p?x=1", "p?" becomes "p?x=1", and "p?y=2"
            // becomes "p?y=2&x=1" before composeURL(url) rebuilds it.
            if (url.lastIndexOf("?") == -1) {
                return composeURL(url + "?" + params.substring(1));
            } else {
                return composeURL(url + params);
            }
        }
    }


    /**
     * 组装url参数
     *
     * @param url
     * @return
     */
    public static String replaceSpecialDataInUrl(String url) {
        Map<String, Object> urlParamsMap;
        if (url.indexOf("?") > 0) {
            urlParamsMap = getUrlParams(url.substring(url.indexOf("?") + 1));
        } else {
            urlParamsMap = new HashMap<>();
        }

        // 处理特殊数据
        urlParamsMap.put("isExpand", OpenSourceServiceHandler.getDataSetService().getUserInfoGlobal().isExpand());

        // 处理公共数据
        urlParamsMap.putAll(HttpUrl.getCommonParamsMap());

        return getUrlParamsByMap(urlParamsMap);
    }

}
