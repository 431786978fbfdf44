package com.galbenex.loan.utils;

import com.networkbench.com.google.gson.Gson;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson解析数据工具类
 */
public class GsonUtil {

    /**
     * Json转换成Model
     */
    public static <T> T jsonToModel(String Json, Class<T> cls) {
        Gson gson = new Gson();
        // Empty or null JSON gives null, which the callers check for.
        return gson.fromJson(Json, cls);
    }


    /**
     * Model转换成Json
     */
    public static String modelToJson(Object model) {
        Gson gson = new Gson();
        String json = "";
        if (model == null) {
            return json;
        }
        json = gson.toJson(model);
        return json;
    }

    /**
     * JsonList化
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        Gson gson = new Gson();
        // The element class is passed in, as a type variable is erased and would give maps.
        T[] array = gson.fromJson(json, (Class<T[]>) Array.newInstance(cls, 0).getClass());
        List<T> list = new ArrayList<>();
        if (array != null) {
            list.addAll(Arrays.asList(array));
        }
        return list;
    }
}
