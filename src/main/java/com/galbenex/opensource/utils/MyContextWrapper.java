/*
 * Sets the font scale of the given context's resources back to 1 before wrapping the context, so
 * text sizes ignore the system font-size setting.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

public class MyContextWrapper extends ContextWrapper {
    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context) {
        Configuration config = context.getResources().getConfiguration();
        config.fontScale = 1;//1 设置正常字体大小的倍数
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return new MyContextWrapper(context);
    }
}
