/*
 * Handles a start-up response parsed with fastjson. The splash image URL is saved through SPUtils
 * under SPLASH_IMAGE_URL and its link stored as a tag on the splash view. Bottom-tab icons are
 * downloaded with Glide into a freshly cleared temp folder, or the cached tab icons are deleted
 * when the response lists none. Two further helpers draw onto a new bitmap the size of the base
 * image, one centring a generated QR code and one overlaying a second image.
 */
package com.galbenex.loan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbenex.loan.R;
import com.galbenex.loan.bean.MainTabIconBean;
import com.galbenex.loan.bean.SplashImageBean;
import com.galbenex.loan.bean.StartBannerPictureBean;

import java.io.File;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ImageHandleUtil {

    /**
     * 处理获取开机页的Response
     *
     * @param splashImageView 图片Imageview
     */
    public static void dealGetSplashImageData(Context mContext, String response, GifImageView splashImageView) {
        StartBannerPictureBean spImgBean = JSON.parseObject(response, StartBannerPictureBean.class);
        // A null parse result skips everything, including the tab-icon handling.
        if (spImgBean != null) {
            List<SplashImageBean> images = spImgBean.getImages();
            if (images != null) {
                // Every enabled entry with a non-empty URL overwrites the same tag and the same
                // key, so the last such entry wins. For enabled A, disabled B and enabled C, C's
                // URL and link are kept.
                for (int i = 0; i < images.size(); i++) {
                    SplashImageBean splashImageBean = images.get(i);
                    if (splashImageBean != null && splashImageBean.isEnable()) {
                        String imageURL = splashImageBean.getUrl();
                        if (!TextUtils.isEmpty(imageURL)) {
                            String linkURL = splashImageBean.getLinkUrl();
                            // A missing link is stored as an empty string so the tag always holds
                            // a String.
                            if (TextUtils.isEmpty(linkURL)) {
                                linkURL = "";
                            }
                            //保存跳转链接到控件
                            splashImageView.setTag(R.id.tag_splash_imageview, linkURL);
                            //保存闪屏图地址到SP
                            SPUtils.setString(mContext, "kaolalicai_sp", "SPLASH_IMAGE_URL", imageURL);
                        }
                    }
                }
            }
            //处理主页底部页签
            List<MainTabIconBean> tabIcons = spImgBean.getTabIcons();
            if (tabIcons != null && tabIcons.size() > 0) {
                saveMainTabIcons(mContext, tabIcons);
            } else {
                //如果服务器返回空的图标列表则删除本地已缓存的图标
                FileUtils.deleteDirectory(new File(FileUtils.MAIN_TAB_IMAGE_PATH));
            }
        }
    }

    /**
     * 处理主页底部页签图标
     */
    private static void saveMainTabIcons(final Context context, List<MainTabIconBean> tabIcons) {
        //创建文件夹
        File tempFolder = new File(FileUtils.TEMP_IMAGE_PATH);
        // The temp folder is deleted and recreated when it exists, so icons from an earlier
        // response do not remain beside the new ones.
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        } else {
            //当存在该目录的时候，首先需要清除该目录
            FileUtils.deleteDirectory(tempFolder);
            tempFolder.mkdirs();
        }
        for (int i = 0; i < tabIcons.size(); i++) {
            // Any exception for one entry, such as a null select or unselect URL, is swallowed and
            // only that entry is skipped.
            try {
                //保存
                MainTabIconBean bean = tabIcons.get(i);
                String name = bean.getName();
                String selectUrl = bean.getSelect();
                // The file name is the URL's last path segment, so ".../tab/a1.png" gives
                // "a1.png". The exception is a name matching one of four known tabs, which gets a
                // fixed name such as "main_selected.png".
                String selectedFileName = selectUrl.substring(selectUrl.lastIndexOf("/") + 1);
                String unSelectUrl = bean.getUnselect();
                String unselectedFileName = unSelectUrl.substring(unSelectUrl.lastIndexOf("/") + 1);

                if ("main".equals(name)) {
                    selectedFileName = "main_selected.png";
                    unselectedFileName = "main_unselected.png";
                } else if ("investment".equals(name)) {
                    selectedFileName = "investment_selected.png";
                    unselectedFileName = "investment_unselected.png";
                } else if ("treasure".equals(name)) {
                    selectedFileName = "treasure_selected.png";
                    unselectedFileName = "treasure_unselected.png";
                } else if ("people".equals(name)) {
                    selectedFileName = "people_selected.png";
                    unselectedFileName = "people_unselected.png";
                }

                final File imageSelectedFile = new File(FileUtils.TEMP_IMAGE_PATH, selectedFileName);
                // Glide loads asynchronously and only onResourceReady is overridden. So each file
                // is written when its bitmap arrives, and a load that yields no bitmap writes
                // nothing.
                Glide.with(context).load(selectUrl).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                FileUtils.saveBitmap(imageSelectedFile, bitmap);
                            }
                        });

                final File imageUnselectedFile = new File(FileUtils.TEMP_IMAGE_PATH, unselectedFileName);
                Glide.with(context).load(unSelectUrl).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                FileUtils.saveBitmap(imageUnselectedFile, bitmap);
                            }
                        });

            } catch (Exception e) {
            }
        }
    }

    /**
     * 图片合成（二维码与照片合成）
     */
    public static Bitmap compositeQRBitmap(Bitmap firstBitmap, String content) {
        // The input bitmap is drawn unchanged into a new bitmap of its size and config. The QR
        // code's side is a third of the shorter side and it is centred, so a 900x600 image gives a
        // 200-pixel code drawn at (350, 200).
        Bitmap newb = null;

        int firstBitmapWidth = firstBitmap.getWidth();
        int newBitmapHeight = firstBitmap.getHeight();
        int newBitmapWidth = firstBitmapWidth;

        newb = Bitmap.createBitmap(newBitmapWidth, newBitmapHeight, firstBitmap.getConfig());
        Paint p = new Paint();
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(firstBitmap, 0, 0, p);// 在 0，0坐标开始画入

        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // 二维码边长为原图短边的三分之一，居中绘制
        int qrLong = Math.min((firstBitmapWidth), (newBitmapHeight)) / 3;
        Bitmap qrBitmap = ZxingUtil.generateQRCode(content, qrLong, qrLong);
        int marginW = (firstBitmapWidth - qrLong) / 2;
        int marginH = (newBitmapHeight - qrLong) / 2;
        cv.drawBitmap(qrBitmap, marginW, marginH, p);
        return newb;
    }

    /**
     * 图片合成
     */
    public static Bitmap compositeBitmap(Bitmap topBitmap, Bitmap backgroundBitmap) {
        // The result takes the background's size and config. The top image is drawn over it from
        // the top-left corner, and any part beyond the background's bounds is cut off.
        Bitmap newb = Bitmap.createBitmap( backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), backgroundBitmap.getConfig());
        Paint p = new Paint();
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(backgroundBitmap, 0, 0, p);// 在 0，0坐标开始画入
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        cv.drawBitmap(topBitmap, 0, 0, p);
        return newb;
    }
}
