package com.galbenex.loan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.a.a.b.b;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;

public class ImageLoaderInit {
    private static d_2 imageLoader;

    private ImageLoaderInit() {}

    public static d_2 getInstance(Context context) {
         if(imageLoader == null) {
             synchronized (ImageLoaderInit.class) {
                 if(imageLoader == null) {
                     imageLoader = d_2.a();
                     setConfiguration(context, imageLoader);
                 }
             }
         }
         return imageLoader;
     }

    public static void setConfiguration(Context context, d_2 imageLoader) {
        imageLoader.a(new e_2.a(context)
                .a(3)
                .c(10*1024*1024)
                .b(new b())
                .f(10*1024*1024)
                .a()
                .b()
                .c()
        );
    }

    public static c_2 disPlayOption(int loading, int empty, int fail) {
        c_2 options = new c_2.a()
                .b(loading) // 显示中
                .c(fail) // 显示加载失败
                .d(empty) // 显示空uri
                .b(true)
                .d(true)
                .e(true)
                .a(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
                .a(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .a(true)
                .d()
        ;
        return options;
    }
}
