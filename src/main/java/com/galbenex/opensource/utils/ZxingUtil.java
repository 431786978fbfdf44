/*
 * Turns a string into a QR code bitmap. generateQRCode encodes the string with ZXing's
 * QRCodeWriter at the requested size. bitMatrix2Bitmap then crops the white margin, paints black
 * and white pixels and scales the result back to the encoded matrix size.
 */
package com.galbenex.opensource.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Zxing 二维码工具
 */

public class ZxingUtil {

    /**
     * 根据url生成二维码Bitmap
     * @param url 转换成二维码的url地址
     * @param widthPixels 宽度像素
     * @param heightPixels 高度像素
     * @return
     */
    public static Bitmap generateQRCode(String url ,int   widthPixels ,int heightPixels){
        try {


            QRCodeWriter qrCodeWriter = new QRCodeWriter();

            BitMatrix encode = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, widthPixels, heightPixels);

            Bitmap bitmap = bitMatrix2Bitmap(encode);
            return bitmap;


        } catch (WriterException e) {
        }

        // Reached only when encoding throws WriterException, so callers must handle null.
        return null;
    }

    /** 裁掉白边后缩放回原尺寸 */
    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // The rectangle holds left, top, width and height of the dark modules. Adding 1 makes the
        // crop one pixel wider and taller than that box.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }

        int w1 = resMatrix.getWidth();
        int h1 = resMatrix.getHeight();
        int[] pixels = new int[w1 * h1];
        // y walks columns and x walks rows. offset = row * width + column gives the row-major
        // layout that setPixels expects.
        for (int y = 0; y < w1; y++) {
            for (int x = 0; x < h1; x++) {
                int offset = x * w1 + y;
                if (resMatrix.get(y, x))
                    pixels[offset] = Color.BLACK;
                else
                    pixels[offset] = Color.WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w1, 0, 0, w1, h1);

        Matrix m = new Matrix();
        // Scales the cropped image back to the original matrix size. For example, a 500 by 500
        // matrix cropped to 430 by 430 scales by about 1.163 on each axis. Passing true to
        // createBitmap smooths the enlarged edges.
        m.postScale((w * 1.0f) / resWidth, (h * 1.0f) / resHeight);

        Bitmap resBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return resBitmap;
    }


}
