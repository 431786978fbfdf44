/*
 * Downloads a signed patch archive into the patch directory and hands it to Tinker for
 * installation, or asks Tinker to remove an installed patch. downloadApkPatch writes the file on a
 * background thread, and loadPatchAndLibrary later points Tinker at the same fixed file name. The
 * download must therefore finish before loading can pick up a new patch. A single shared instance
 * is created on first use.
 */
package com.galbenex.loan.utils;

import android.content.Context;
import android.os.Environment;

import com.galbenex.loan.http.MPHttpUrl;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TinkerInstallerManager {

	private static TinkerInstallerManager instance;

	public static TinkerInstallerManager getInstance() {
		if (instance == null) {
			instance = new TinkerInstallerManager();
		}
		return instance;
	}

	public void loadPatchAndLibrary(Context context) {
		// 加载补丁
		loadPatch(context);
		// 加载Library库
		loadLibrary(context);
	}

	/**
	 * 加载补丁
	 */
	private void loadPatch(Context context) {
		// The path must match what DownloadApkPatchThread writes: "patch_signed_7zip.apk" inside
		// APK_PATCH_PATH.
		TinkerInstaller.onReceiveUpgradePatch(context.getApplicationContext(), FileUtils.APK_PATCH_PATH + "/patch_signed_7zip.apk");
	}

	/**
	 * 加载Library库
	 */
	private void loadLibrary(Context context) {

	}

	/**
	 * 清除补丁
	 */
	public static void cleanPatch(Context context) {
		// Static, so it can be called without the shared instance; like loadPatch, it passes the
		// application context.
		Tinker.with(context.getApplicationContext()).cleanPatch();
	}

	/**
	 * 下载补丁
	 */
	public void downloadApkPatch() {
		// Returns at once and reports nothing back, so a caller cannot tell when the patch file is
		// complete.
		new DownloadApkPatchThread().start();
	}

	/**
	 * 下载APK补丁的线程
	 */
	private class DownloadApkPatchThread extends Thread {
		@Override
		public void run() {
			boolean mExternalStorageAvailable = false;
			String state = Environment.getExternalStorageState();
			// 外部(内部存储卡)是否有效
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mExternalStorageAvailable = true;
			}
			try {
				// The connection is opened only when external storage reports mounted; otherwise
				// the thread ends without touching the network.
				if (mExternalStorageAvailable) {
					URL url = new URL(MPHttpUrl.APK_PATCH_DOWNLOAD_URL);
					HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
					conn.connect();
					conn.getContentLength();
					InputStream is = conn.getInputStream();
					File droidPluginFile = new File(FileUtils.APK_PATCH_PATH);
					if (!droidPluginFile.exists()) {
						droidPluginFile.mkdirs();
					}
					File file = new File(FileUtils.APK_PATCH_PATH, "patch_signed_7zip.apk");
					// An older patch of the same name is deleted so the new bytes start an empty
					// file.
					if (file.exists()) {
						file.delete();
					}
					FileOutputStream fos = new FileOutputStream(file);
					byte[] buf = new byte[1024];
					int len = 0;
					// Copies in 1 KB chunks and stops on any non-positive read count, which
					// includes -1 at end of stream.
					do {
						len = is.read(buf);
						if (len <= 0) {
							break;
						}
						fos.write(buf, 0, len);
					} while (true);
					fos.close();
					is.close();
				}
			} catch (Exception e) {

			}

		}
	}
}
