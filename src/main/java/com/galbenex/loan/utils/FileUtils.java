/*
 * Provides helpers for files under a fixed folder on external storage, whose path constants are
 * built once when the class loads. The helpers measure and format folder sizes, delete files or
 * folders recursively or one level deep, move trees by rename, write a Bitmap as PNG, and clear
 * WebView cache data in app-private storage. Several of them print exceptions instead of throwing,
 * and the boolean ones report failure as false.
 */
package com.galbenex.loan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class FileUtils {

    //SD卡根目录
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kaolalilcai";
    //启动页图片保存路径
    public static final String SPLASH_IMAGE_PATH = ROOT_PATH + "/images/splash";
    //首页底部页签图片保存路径
    public static final String MAIN_TAB_IMAGE_PATH = ROOT_PATH + "/images/maintab";
    //图片保存临时路径
    public static final String TEMP_IMAGE_PATH = ROOT_PATH + "/images/temp";
    //Apk路径
    public static final String APK_PATH = ROOT_PATH + "/apk";
    //Apk补丁文件
    public static final String APK_PATCH_NAME = "patch_signed_7zip.apk";
    //Apk补丁文件保存路径
    public static final String APK_PATCH_PATH = ROOT_PATH + "/patch";
    //临时文件保存路径
    public static final String TEMP_PATH = ROOT_PATH + "/temp";
    //崩溃日志存储路径
    public static final String CRASH_PATH = ROOT_PATH + "/log/crash/";


    /**
     * 获取目录大小
     */
    public static long getFolderSize(File file) {
        // Sums file lengths recursively. listFiles returns null for a path that is not a readable
        // directory, and the resulting exception is caught, so a missing folder or a plain file
        // contributes 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取目录下的文件个数
     */
    public static int getFilesSumInFolder(File file) {
        // a folder that does not exist yet (no icons downloaded) holds no files
        if (file != null && file.listFiles() != null) {
            // Counts only direct entries, files and subfolders alike, without recursing.
            return file.listFiles().length;
        } else {
            return 0;
        }
    }

    /**
     * 删除目录下的所有文件
     *
     * @param deleteSelf 是否删除自己
     */
    public void deleteFolderFile(String filePath, boolean deleteSelf) {
        // Unlike the rest, this is an instance method and needs a FileUtils object. Children are
        // always deleted with deleteSelf true, and a folder is removed only once it is empty. So a
        // child that fails to delete keeps every folder above it, and deleteSelf false empties the
        // folder but keeps it.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                //判断是否为文件夹
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        File f = files[i];
                        deleteFolderFile(f.getAbsolutePath(), true);
                    }
                }
                if (deleteSelf) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 转换文件大小
     */
    public static String getFormatSize(double size) {
        String fileSizeString = "";
        // Each step divides by 1024 and stops at the first unit below 1. For example, 500 gives
        // "500.0Byte(s)" because a double is concatenated, 1536 gives "1.50KB", and anything of
        // 1024 GB or more is shown in TB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            fileSizeString = size + "Byte(s)";
            return fileSizeString;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            fileSizeString = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
            return fileSizeString;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            fileSizeString = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
            return fileSizeString;
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            fileSizeString = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
            return fileSizeString;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        fileSizeString = result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
        return fileSizeString;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        // Returns false without deleting when given a folder or a missing path.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除目录
     */
    public static boolean deleteDirectory(File dir) {
        boolean isDeleted = false;
        // Deletes depth-first. The result reflects only the final delete of dir, which fails if
        // any child could not be removed, and it is false when dir is absent or not a folder.
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    deleteFile(new File(files[i].getAbsolutePath()));
                } else {
                    deleteDirectory(new File(files[i].getAbsolutePath()));
                }
            }
            if (dir.delete()) {
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    /**
     * 将 bitmap写入文件
     */
    public static void saveBitmap(File file, Bitmap b) {
        try {
            // The parent folder must already exist; otherwise the FileNotFoundException is only
            // printed and nothing is written.
            FileOutputStream out = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动目录
     */
    public static boolean moveDirectory(String srcPath, String destPath) {
        // Rebuilds the tree under destPath, moving files by rename and recursing into subfolders
        // with a matching destination path. srcPath is deleted at the end only if it became empty,
        // so true means every entry was moved.
        boolean isMove = false;
        File srcFile = new File(srcPath);
        if (srcFile.exists() && srcFile.isDirectory()) {
            File destFile = new File(destPath);
            if (!destFile.exists()) {
                destFile.mkdirs();
            }
            for (File file : srcFile.listFiles()) {
                if (file.isFile()) {
                    moveFile(file.getAbsolutePath(), destFile.getAbsolutePath());
                } else if (file.isDirectory()) {
                    moveDirectory(file.getAbsolutePath(), destFile.getAbsolutePath() + File.separator + file.getName());
                }
            }
            isMove = srcFile.delete();
        }
        return isMove;
    }

    /**
     * 移动文件
     */
    public static boolean moveFile(String srcPath, String destPath) {
        // destPath names the target folder, not the file: it is created if needed and the file
        // keeps its name, so moving /a/x.png to /b gives /b/x.png.
        boolean isMove = false;
        File srcFile = new File(srcPath);
        if (srcFile.exists() && srcFile.isFile()) {
            File destFile = new File(destPath);
            if (!destFile.exists()) {
                destFile.mkdirs();
            }
            isMove = srcFile.renameTo(new File(destPath + File.separator + srcFile.getName()));
        }
        return isMove;
    }

    /**
     * 清除WebView缓存
     */
    public static void clearWebViewCache(Context context) {
        // A null context is ignored. Otherwise the two WebView databases are deleted by name, and
        // then the two cache folders go through deleteAllFile.
        if (context != null) {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
            File file = new File(context.getFilesDir().getAbsolutePath() + "/webcache");
            File webviewCacheDir = new File(context.getCacheDir().getAbsolutePath()
                    + "/webviewCache");
            if (webviewCacheDir.exists()) {
                deleteAllFile(webviewCacheDir);
            }
            if (file.exists()) {
                deleteAllFile(file);
            }
        }
    }

    /**
     * 删除文件/文件夹（文件夹只删除其下一层的文件）
     */
    public static void deleteAllFile(File file) {
        // Deletes direct children only through deleteFile, which skips folders. So a folder
        // containing a subfolder keeps that subfolder, and the final delete of the folder itself
        // then fails.
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            for (int i = 0; i < childFiles.length; i++) {
                deleteFile(childFiles[i]);
            }
        }
        file.delete();
    }
}
