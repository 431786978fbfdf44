/*
 * Parses the splash-image response, collects the addresses of enabled images and shows the first
 * one.
 */
package com.galbenex.loan.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.bean.SplashImageBean;
import com.galbenex.loan.bean.StartBannerPictureBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 启动页图片的下载与显示
 */
public class ImageDownShowUtil {

	/**
	 * 取出启用的启动页图片地址放入urlList，并显示第一张
	 */
	public static void dealGetSplashImageData(List<String> urlList, ImageLoader imageLoader,
			String response, ImageView imageView) {
		StartBannerPictureBean bean = JSON.parseObject(response, StartBannerPictureBean.class);
		// An unparseable or empty response leaves urlList and the image view untouched.
		if (bean == null || bean.getImages() == null) {
			return;
		}
		for (SplashImageBean image : bean.getImages()) {
			if (image != null && image.isEnable() && !TextUtils.isEmpty(image.getUrl())) {
				// Addresses are appended, so entries already in urlList stay ahead of the new
				// ones.
				urlList.add(image.getUrl());
			}
		}
		if (!urlList.isEmpty()) {
			// Shows urlList's first entry, which is an older entry if the list was not empty on
			// entry.
			imageLoader.displayImage(urlList.get(0), imageView);
		}
	}
}
