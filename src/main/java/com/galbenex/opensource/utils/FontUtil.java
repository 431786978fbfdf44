/*
 * Loads a Typeface from a font file whose path is given relative to the app's assets folder.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 字体工具：字体文件放在 assets 中
 */
public class FontUtil {

    public static Typeface getFont(Context context, String fontName) {
        return Typeface.createFromAsset(context.getAssets(), fontName);
    }
}
