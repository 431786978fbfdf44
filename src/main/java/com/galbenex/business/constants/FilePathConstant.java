/*
 * Absolute directory paths under one app folder on external storage, all derived from ROOT_DIR.
 * ROOT_DIR is computed once, when the class first loads, from
 * Environment.getExternalStorageDirectory().
 */
package com.galbenex.business.constants;

import android.os.Environment;

/**
 * Only CRASH_LOG_DIR ends with a separator, so the others need "/" added before a file name, e.g.
 * PATCH_DIR + "/" + PATCH_APK_FILE_NAME gives ROOT_DIR/patch/patch_signed_7zip.apk.
 */
public class FilePathConstant {

    /**
     * SD卡根目录
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kaolalilcai";

    /**
     * 闪屏大图
     */
    public static final String SPLASH_IMAGE_DIR = ROOT_DIR + "/images/splash";

    /**
     * MainTab图标
     */
    public static final String MAIN_TAB_IMAGE_DIR = ROOT_DIR + "/images/maintab";

    /**
     * 临时图片目录
     */
    public static final String TEMP_IMAGE_DIR = ROOT_DIR + "/images/temp";

    /**
     * apk目录
     */
    public static final String APK_DIR = ROOT_DIR + "/apk";

    /**
     * 临时文件目录
     */
    public static final String TEMP_DIR = ROOT_DIR + "/temp";

    /**
     * crash日志目录
     */
    public static final String CRASH_LOG_DIR = ROOT_DIR + "/log/crash/";

    /**
     * 补丁目录
     */
    public static final String PATCH_DIR = ROOT_DIR + "/patch";

    /**
     * 补丁文件名
     */
    public static final String PATCH_APK_FILE_NAME = "patch_signed_7zip.apk";
}
