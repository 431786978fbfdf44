/*
 * Thin static wrappers over fastjson for converting between JSON text and objects, lists and maps.
 */
package com.galbenex.opensource.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    public JsonUtil() {
    }

    public static <T> T jsonToModel(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    //将obj对象转化为json
    public static String modelToJson(Object o) {
        // A null object gives an empty string without calling fastjson.
        return o == null?"":JSON.toJSONString(o);
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> ts = JSON.parseArray(json, cls);
        // A null parse result becomes an empty list, so callers can iterate without a null check.
        return ts != null?ts:new ArrayList();
    }

    public static Map<String, Object> jsonToMap(String json) {
        return JSON.parseObject(json, Map.class);
    }

    public static void main(String[] args) {
    }
}
