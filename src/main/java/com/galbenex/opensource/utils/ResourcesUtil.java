/*
 * Looks up string resources, returning an empty string instead of failing when the context or its
 * resources are null.
 */
package com.galbenex.opensource.utils;

import android.content.Context;

/**
 * 资源文件获取的帮助类
 */
public class ResourcesUtil {
    /**
     * 字符串资源获取
     */
    public static String getString(Context context, int id) {
        if (context == null || context.getResources() == null) {
            return "";
        } else {
            return context.getResources().getString(id);
        }
    }
}
