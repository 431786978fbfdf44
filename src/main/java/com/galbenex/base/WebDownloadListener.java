/*
 * Handles download requests from the web view by firing an ACTION_VIEW intent for the URL, so
 * Android picks an app to open it.
 */
package com.galbenex.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 网页中的下载交给系统浏览器
 */
public class WebDownloadListener implements DownloadListener {

	private MPBaseWebActivity activity;

	public WebDownloadListener(MPBaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Uri.parse does no validation, and startActivity throws ActivityNotFoundException when no
		// installed app handles the intent.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
