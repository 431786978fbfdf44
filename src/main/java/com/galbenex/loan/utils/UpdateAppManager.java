/*
 * Asks the server for the latest version, shows an update prompt when it is newer, downloads the
 * APK with a progress dialog and launches the system installer. The reply to request id 32 stores
 * the server version and mandatory flag in Constant and shared preferences, then fills mHashMap
 * and opens the notice dialog if compare finds the server version higher. Confirming the notice
 * opens the download dialog, which starts DownloadApkThread. The thread reports progress and
 * completion through mHandler, whose DOWNLOAD_FINISH branch calls installApk. mHashMap, progress
 * and cancelUpdate are shared between the UI thread and the download thread.
 */
package com.galbenex.loan.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.callback.VersionChangeCallback;
import com.galbenex.loan.http.HttpRequestTask;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.http.RequestCallBack;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAppManager {
	/* 下载中 */
	private static final int DOWNLOAD = 1;
	/* 下载结束 */
	private static final int DOWNLOAD_FINISH = 2;

	/* 存储hashmap变量 */
	private HashMap<String, String> mHashMap;
	private Context mContext;
	/**
	 * Bound in showDownloadDialog; mHandler's DOWNLOAD branch writes to it, so progress messages
	 * must come only after that dialog is built.
	 */
	private ProgressBar update_progress;
	/**
	 * Created once in showNoticeDialog and reused; later calls only replace its content view.
	 */
	private Dialog updataDialog;
	private Dialog downloadDialog;
	/* 进度条 */
	private int progress;
	/**
	 * Written by the download dialog's cancel listener on the UI thread and read by the download
	 * loop on its own thread; volatile so the loop sees the change.
	 */
	private volatile boolean cancelUpdate = false;
	/* 更新接口的设置 */
	private VersionChangeCallback titleCaller;

	public UpdateAppManager(Context context) {
		this.mContext = context;
		// Runs in the constructor so Constant.VERSION holds the installed versionName before
		// either check sends it to the server.
		getVersion();
	}

	public void checkUpdateNew(VersionChangeCallback caller) {
		this.titleCaller = caller;
		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("version", Constant.VERSION);
		reqMap.put("os", "android");
		reqMap.put("phone", Constant.USER_PHONE);
		reqMap.put("deviceType", Build.MANUFACTURER);
		reqMap.put("channel", Utils.getChannelVaue(mContext));
		// The trailing 32 comes back as statusId in mpRequestCallBack.onSuccess, which handles
		// only that id.
		new HttpRequestTask(mContext).execute(MPHttpUrl.getUrl(MPHttpUrl.VERSION_CHECK, 0, "?os=android"), reqMap, mpRequestCallBack, 32);
	}

	/*********
	 * 导航头部更新
	 *********/
	public void checkIndexUpdateNew(VersionChangeCallback caller) {
		this.titleCaller = caller;
		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("version", Constant.VERSION);
		reqMap.put("os", "android");
		reqMap.put("phone", Constant.USER_PHONE);
		reqMap.put("deviceType", Build.MANUFACTURER);
		reqMap.put("channel", Utils.getChannelVaue(mContext));
		// Same request as checkUpdateNew plus an "index" flag. Both share mpRequestCallBack and
		// the titleCaller field, so whichever caller was set last receives the result.
		reqMap.put("index", true);
		new HttpRequestTask(mContext).execute(MPHttpUrl.getUrl(MPHttpUrl.VERSION_CHECK, 0, "?os=android"), reqMap, mpRequestCallBack, 32);
	}

	RequestCallBack mpRequestCallBack = new RequestCallBack() {

		@Override
		public void onSuccess(int statusId, Object object) {

			switch (statusId) {
			case 32:// 版本升级
				try {
					JSONObject jsonObject = NBSJSONObjectInstrumentation.init(object
							.toString());
					String url = jsonObject.optString("url");
					String version = jsonObject.optString("version");
					String osType = jsonObject.optString("osType");
					// 是否强制更新
					boolean mandatoryUpdate = jsonObject.optBoolean("mandatory_update");
					String title = jsonObject.optString("title");
					String desc = jsonObject.optString("desc");
					String cancelText = jsonObject.optString("cancelText");
					String updateText = jsonObject.optString("updateText");

					// The server version and mandatory flag are stored before the comparison, so
					// they are updated even when no newer version exists.
					Constant.SERIVCE_VERSION = version;
					Constant.MANDATORY_UPDATE = mandatoryUpdate;
					SPUtils.setString(mContext,
							"kaolalicai_sp",
							"SERIVCE_VERSION", version);
					SPUtils.setBoolean(mContext,
							"kaolalicai_sp",
							"MANDATORY_UPDATE", mandatoryUpdate);

					// 最新的版本号大于当前的,说明有更新
					if (UpdateAppManager.compare(version, Constant.VERSION) > 0) {
						// 获取下载的链接 和 版本号
						mHashMap = new HashMap<String, String>();
						// Reached only when compare(version, Constant.VERSION) > 0. For example,
						// server "1.2.10" against installed "1.2.9" gives 10 - 9 = 1. An empty
						// server version makes compare return 0, which leads to the else branch.
						mHashMap.put("url", url);
						mHashMap.put("version", version);
						mHashMap.put("osType", osType);
						mHashMap.put("title", title);
						mHashMap.put("desc", desc);
						mHashMap.put("cancelText", cancelText);
						mHashMap.put("updateText", updateText);
						// 放置apk的名称
						mHashMap.put("apkFileName", "kaolalicai-v" + version
								+ ".apk");

						if (titleCaller != null) {
							titleCaller.onVersionChecked(true);
						}
						// titleCaller hears true before the dialog opens; the dialog reads the
						// mHashMap entries filled just above.
						showNoticeDialog();
					} else {
						if (titleCaller != null) {
							titleCaller.onVersionChecked(false);
						}
					}
				} catch (JSONException e1) {
					// On a parse error, titleCaller is not notified and no dialog is shown.
					Utils.postException(e1, UpdateAppManager.this.mContext);
				}

				break;
			}
		}

		// A failed version request is dropped without calling titleCaller.
		@Override
		public void onFailure(int id, int errorCode, String errorInfo) {

			switch (id) {
			default:
				break;
			}
		}
	};

	// 判断是否需要强制更新
	private boolean isMandatoryUpdate() {
		// Reads the static flag written by the latest successful check, so both dialogs follow the
		// most recent server reply.
		return Constant.MANDATORY_UPDATE;
	}

	/**
	 * 下载apk
	 * 
	 */
	private void downloadApk() {
		new DownloadApkThread().start();
	}

	/**
	 * 下载apk的线程
	 * 
	 */
	private class DownloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				String state = Environment.getExternalStorageState();
				// 判断SD卡是否存在
				if (state.equals(Environment.MEDIA_MOUNTED)) {
					// Relies on onSuccess having filled mHashMap; the URL and file name both come
					// from the server reply.
					URL url = new URL(mHashMap.get("url"));
					// 创建连接
					HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
					conn.connect();
					// 获取文件的大小
					int length = conn.getContentLength();
					// 创建输入流
					InputStream is = conn.getInputStream();

					File dir = new File(FileUtils.APK_PATH);
					// 判断文件目录是否存在
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// The name "kaolalicai-v<version>.apk" is built in onSuccess; installApk
					// rebuilds the same path to find the file.
					File apkFile = new File(FileUtils.APK_PATH,
							mHashMap.get("apkFileName"));
					// 判断文件是否存在
					if(apkFile.exists()) 
						
					apkFile.delete();
					// An existing file of that name was deleted just above, so writing starts from
					// an empty file.
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						// The loop ends at end of stream or once cancelUpdate turns true after a
						// chunk. On cancel no DOWNLOAD_FINISH is posted, so installApk is not
						// called.
						int numread = is.read(buf);
						// 更新进度
						count += numread;
						// A percentage of bytes read over Content-Length: for example, 51200 of
						// 204800 bytes gives 25.
						progress = (int) (((float) count / length) * 100);
						// Each read posts DOWNLOAD so the bar updates on mHandler's thread. The
						// final non-positive read posts DOWNLOAD_FINISH as well, and that message
						// starts the install.
						mHandler.sendEmptyMessage(DOWNLOAD);
						if (numread <= 0) {
							// 下载完成
							mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!cancelUpdate);// 点击取消就停止下载.
					fos.close();
					is.close();
				}
			} catch (MalformedURLException e) {
			} catch (IOException e) {
			}
			// 取消下载对话框显示
			downloadDialog.dismiss();
		}
	}

	/* 下载对话框 */
	public void showDownloadDialog() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.dialog_download, null);
		LinearLayout downloadDialogView = (LinearLayout) v
				.findViewById(R.id.dialog_view);
		update_progress = (ProgressBar) v.findViewById(R.id.update_progress);

		// Built once and reused. The cancel listener is attached only when the update is optional,
		// but a listener from an earlier call remains on the reused dialog.
		if (downloadDialog == null) {
			downloadDialog = new Dialog(mContext, R.style.loading_frame);
		}
		// A mandatory download cannot be dismissed with back. An optional one can, and cancelling
		// sets cancelUpdate so the thread stops after its current chunk.
		if (isMandatoryUpdate()) {
			downloadDialog.setCancelable(false);
		} else {
			downloadDialog.setCancelable(true);
			downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancelUpdate = true;
				}
			});
		}

		downloadDialog.setContentView(downloadDialogView,
				new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.FILL_PARENT));
		downloadDialog.show();
		// Reset after show and before the thread starts, so a cancel left over from an earlier
		// download does not stop this one at its first chunk.
		cancelUpdate = false;
		downloadApk();
	}

	/* 展示更新对话框 */
	public void showNoticeDialog() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.dialog_update, null);
		TextView update_title = (TextView) v.findViewById(R.id.update_title);
		TextView update_details = (TextView) v.findViewById(R.id.update_details);
		Button update_none = (Button) v.findViewById(R.id.update_none);
		Button update_submit = (Button) v.findViewById(R.id.update_submit);

		update_title.setText(mHashMap.get("title"));
		update_details.setText(mHashMap.get("desc"));
		update_submit.setText(mHashMap.get("updateText"));
		// Optional updates show a dismiss button. Mandatory ones hide it, and since the dialog is
		// not cancelable, the update button is the only way out.
		if (!isMandatoryUpdate()) {
			update_none.setVisibility(View.VISIBLE);
			update_none.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					updataDialog.dismiss();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		} else {
			update_none.setVisibility(View.GONE);
		}
		if (updataDialog == null) {
			updataDialog = new Dialog(mContext, R.style.loading_frame);
		}
		updataDialog.setCancelable(false);
		if (isMandatoryUpdate()) {
			// Shown each time the notice opens for a mandatory update.
			ToastUtils.showToast(mContext, "您的版本过旧，请更新新版本", 0);
		}
		updataDialog.setContentView(v, new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT));
		update_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// 显示下载对话框
				showDownloadDialog();
				// 隐藏当前对话框
				updataDialog.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// Each time the notice is shown, today's date from Utils.getDate is written to
		// Constant.UPDATADATE and to the "UPDATE_DATE" preference, but only when it differs from
		// the stored one.
		String date = Utils.getDate();
		if (!Constant.UPDATADATE.equals(date)) {
			Constant.UPDATADATE = date;
			SPUtils.setString(mContext, "kaolalicai_sp",
					"UPDATE_DATE", Constant.UPDATADATE);
		}
		updataDialog.show();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds UpdateAppManager, so
	 * messages sent by the download thread are handled there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 正在下载
			case DOWNLOAD:
				// 设置进度条位置
				update_progress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				// 安装文件
				installApk();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 安装apk
	 * 
	 */

	private void installApk() {
		// Returns without action if the file is absent.
		File apkFile = new File(FileUtils.APK_PATH, mHashMap.get("apkFileName"));
		if (!apkFile.exists()) {
			return;
		}

		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
				"application/vnd.android.package-archive");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}

	/**
	 * Splits both strings on runs of non-alphanumeric characters and compares them part by part.
	 * Numeric parts compare as numbers, and a part that does not parse counts as
	 * Integer.MAX_VALUE, so it ranks above any number. Ties are broken with String.compareTo. An
	 * empty argument yields 0. When one string runs out first it is smaller, so "1.2" against
	 * "1.2.0" gives -1. The sign is what matters, not the magnitude.
	 */
	public static int compare(String strA, String strB) {

		final int NULL_EQUAL = 0;

		if (TextUtils.isEmpty(strA) || TextUtils.isEmpty(strB)) {
			return NULL_EQUAL;
		}

		String versionA[] = strA.split("[^a-zA-Z0-9]+");
		String versionB[] = strB.split("[^a-zA-Z0-9]+");

		int max = Math.min(versionA.length, versionB.length);

		// Runs up to max inclusive so the index equal to the shorter length can detect which array
		// ended first.
		for (int i = 0; i <= max; i++) {
			if (i == versionA.length) {
				return (i == versionB.length) ? 0 : -1;
			} else if (i == versionB.length) {
				return 1;
			}

			// 纯数字排在字母数字前面
			int intA = Integer.MAX_VALUE;
			try {
				intA = Integer.parseInt(versionA[i]);
			} catch (Exception ignored) {
			}
			int intB = Integer.MAX_VALUE;
			try {
				intB = Integer.parseInt(versionB[i]);
			} catch (Exception ignored) {
			}

			if (intA != intB) {
				// For example, "2" against "10" returns 2 - 10 = -8, and "beta" against "3"
				// returns Integer.MAX_VALUE - 3, which is positive.
				return intA - intB;
			}

			// 按ascii排序
			int diff = versionA[i].compareTo(versionB[i]);
			if (diff != 0) {
				return diff;
			}

		}
		return 0;
	}

	// 得到当前版本的版本name
	public void getVersion() {
		// Writes versionName and packageName into Constant; if the lookup fails, both keep their
		// previous values.
		PackageManager packageManager = mContext.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					mContext.getPackageName(), 0);
			Constant.VERSION = packageInfo.versionName;
			Constant.PACEAGE = packageInfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}
}
