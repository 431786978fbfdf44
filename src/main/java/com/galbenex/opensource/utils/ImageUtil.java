/*
 * Converts bitmaps to and from Base64 text and writes downscaled, orientation-corrected copies of
 * image files. compressImage drives the file path: it makes sure the destination folder exists,
 * gets a bitmap from decodeSampledBitmapFromFile and compresses it into the destination file.
 * decodeSampledBitmapFromFile reads the image bounds first and lets calculateInSampleSize pick a
 * power-of-two reduction. It then decodes at that size and rotates the result by the EXIF
 * orientation tag.
 */
package com.galbenex.opensource.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageUtil {
    private ImageUtil() {
    }

    public static String getBitmapStrBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output, and Base64.DEFAULT
        // wraps the encoded text across several lines.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        String result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        return result;
    }

    public static Bitmap getBitmapFromBase64(String strBase64) {
        if (strBase64 == null) {
            return null;
        } else {
            String[] prefixs = new String[]{"data:image/png;base64,", "data:image/jpg;base64,", "data:image/jpeg;base64,"};//可能的头，增加一个容错处理
            // A known data-URI header is stripped if present, so a bare payload and a data:image
            // URL decode alike; any other header is left for the decoder.
            for (String prefix : prefixs) {
                if (strBase64.startsWith(prefix)) {//去掉头，把后面真正的base64提取出来
                    strBase64 = strBase64.replace(prefix, "");
                }
            }
        }
        byte[] bitmapArray;
        try {
            // Malformed Base64 throws here and the method returns null, while valid Base64 that is
            // not an image gets null from decodeByteArray.
            bitmapArray = Base64.decode(strBase64, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }

        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }


    static File compressImage(File imageFile, int reqWidth, int reqHeight, Bitmap.CompressFormat compressFormat, int quality, String destinationPath) throws IOException {
        FileOutputStream fileOutputStream = null;
        File file = new File(destinationPath).getParentFile();
        // Missing parent folders are created first, because FileOutputStream does not create them
        // itself.
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            fileOutputStream = new FileOutputStream(destinationPath);
            decodeSampledBitmapFromFile(imageFile, reqWidth, reqHeight).compress(compressFormat, quality, fileOutputStream);
        } finally {
            // This runs even when decoding throws, so the stream is flushed and closed before the
            // IOException reaches the caller.
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }

        return new File(destinationPath);
    }

    static Bitmap decodeSampledBitmapFromFile(File imageFile, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap scaledBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (scaledBitmap == null) {
            throw new IOException("Unable to decode image file: " + imageFile.getAbsolutePath());
        }
        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
        int orientation = exif.getAttributeInt("Orientation", 0);
        Matrix matrix = new Matrix();
        // EXIF orientations 6, 3 and 8 become rotations of 90, 180 and 270 degrees. Any other
        // value, including the default 0 for a missing tag, leaves the matrix as identity.
        if (orientation == 6) {
            matrix.postRotate(90.0F);
        } else if (orientation == 3) {
            matrix.postRotate(180.0F);
        } else if (orientation == 8) {
            matrix.postRotate(270.0F);
        }

        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        return scaledBitmap;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // The factor doubles while halving again would still leave both sides at or above the
        // target. For example, 4000x3000 with a 1000x1000 target stops at 2 and decodes to about
        // 2000x1500.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
