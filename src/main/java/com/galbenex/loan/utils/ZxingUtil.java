/*
 * Encodes text as a QR code with ZXing's QRCodeWriter and converts the bit matrix into an RGB_565
 * bitmap, black where a module is set and white elsewhere. Returns null when encoding throws
 * WriterException.
 */
package com.galbenex.loan.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class ZxingUtil {

	public static Bitmap generateQRCode(String contents, int width, int height) {
		try {
			BitMatrix bitMatrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height);
			return bitMatrix2Bitmap(bitMatrix);
		} catch (WriterException e) {
			return null;
		}
	}

	/**
	 * 将矩阵转换为位图
	 */
	private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
		int w = matrix.getWidth();
		int h = matrix.getHeight();
		int[] rawData = new int[w * h];
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				int color = Color.WHITE;
				if (matrix.get(i, j)) {
					color = Color.BLACK;
				}
				// The array is row-major to match setPixels with stride w: pixel (x=i, y=j) goes
				// to i + j*w, so in a 100-wide matrix (3, 2) lands at index 203.
				rawData[i + (j * w)] = color;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
		return bitmap;
	}
}
