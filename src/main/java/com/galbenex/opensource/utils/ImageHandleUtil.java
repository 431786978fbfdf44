/*
 * Draws a ZxingUtil QR code over the centre of a bitmap. Loads images into an ImageView with
 * Glide, using a placeholder and error image or centre cropping.
 */
package com.galbenex.opensource.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片处理
 */
public class ImageHandleUtil {

    /**
     * 在图片中间画上 content 的二维码，二维码大小为 qrWidth x qrHeight
     */
    public static Bitmap compositeQRBitmap(Bitmap bitmap, int qrWidth, int qrHeight, String content) {
        // A new ARGB_8888 bitmap of the source size gets the source first and the QR code on top;
        // the source bitmap is only read.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);
        Bitmap qrBitmap = ZxingUtil.generateQRCode(content, qrWidth, qrHeight);
        if (qrBitmap != null) {
            // Offsets centre the code: a 600x800 image with a 200x200 code draws it at (200, 300).
            // With a null code the result is a plain copy of the source.
            canvas.drawBitmap(qrBitmap, (bitmap.getWidth() - qrWidth) / 2f, (bitmap.getHeight() - qrHeight) / 2f, paint);
        }
        return result;
    }

    /**
     * 加载图片，加载中和失败时显示 defaultResId
     */
    public static void loadImageView(Context context, ImageView imageView, int defaultResId, String url) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    public static void loadImageView(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 居中裁剪加载图片
     */
    public static void loadImageViewCenter(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
