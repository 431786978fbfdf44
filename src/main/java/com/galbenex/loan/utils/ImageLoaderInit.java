/*
 * Supplies one lazily configured ImageLoader and builds display options for caching, scaling and
 * placeholder images. getInstance configures the library singleton on first use, and disPlayOption
 * returns a fresh options object on every call.
 */
package com.galbenex.loan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderInit {
    private static ImageLoader imageLoader;

    private ImageLoaderInit() {}

    /**
     * Double-checked locking on the class configures the loader once; the context from the first
     * call is the one used, and later calls ignore theirs.
     */
    public static ImageLoader getInstance(Context context) {
         if(imageLoader == null) {
             synchronized (ImageLoaderInit.class) {
                 if(imageLoader == null) {
                     imageLoader = ImageLoader.getInstance();
                     setConfiguration(context, imageLoader);
                 }
             }
         }
         return imageLoader;
     }

    public static void setConfiguration(Context context, ImageLoader imageLoader) {
        // Memory and disk caches are each capped at 10*1024*1024 = 10485760 bytes, and disk cache
        // files are named by the MD5 of the image URI.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .memoryCacheSize(10*1024*1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(10*1024*1024)
                .denyCacheImageMultipleSizesInMemory()
                .writeDebugLogs()
                .build()
        );
    }

    /**
     * The three ints are drawable resource ids for the loading, empty-URI and failure
     * placeholders, each passed to its own builder call. RGB_565 decodes at 2 bytes per pixel,
     * half of ARGB_8888.
     */
    public static DisplayImageOptions disPlayOption(int loading, int empty, int fail) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loading) // 显示中
                .showImageOnFail(fail) // 显示加载失败
                .showImageForEmptyUri(empty) // 显示空uri
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .resetViewBeforeLoading(true)
                .build()
        ;
        return options;
    }
}
