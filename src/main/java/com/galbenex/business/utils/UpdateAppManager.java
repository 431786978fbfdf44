/*
 * Queries the server for the latest app version, stores the reply both in the shared
 * DataSetService and in shared preferences, and decides whether to show an update dialog. Both
 * entry points go through requestVersion, which sends the request on an IO thread and handles the
 * reply on the main thread. Only the settings-page path shows the dialog itself; the startup path
 * leaves that to the caller through isShowAppUpdateDialog. Every version test uses compare against
 * the installed version name held by DataSetService. Declining an update that is not mandatory
 * records that update's date, and isShowAppUpdateDialog then skips that same update.
 */
package com.galbenex.business.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galbenex.business.callback.VersionChangeCallback;
import com.galbenex.business.http.HttpHelper;
import com.galbenex.opensource.bean.AppVersionBean;
import com.galbenex.opensource.http.Api;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.galbenex.opensource.utils.JsonUtil;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.StatisticsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 版本更新：向服务器查询最新版本，保存版本信息，需要时弹出更新对话框
 */
public class UpdateAppManager {

    /**
     * Context the dialog is built on, and from which preferences are written and the update link
     * is launched; for checkVersion it is the Activity passed in.
     */
    private Context context;

    public UpdateAppManager(Context context) {
        this.context = context;
    }

    /**
     * 比较两个版本号（如 "2.22.0" 与 "1.0.0"），前者大于后者时返回正数，相等返回0，小于返回负数；
     * 空的版本号和缺少的段都当作0
     */
    public static int compare(String version1, String version2) {
        // Null or empty input gives an empty array, so every segment of that side counts as 0; the
        // dot is escaped because split takes a regex and a bare "." would match any character.
        String[] v1 = TextUtils.isEmpty(version1) ? new String[0] : version1.split("\\.");
        String[] v2 = TextUtils.isEmpty(version2) ? new String[0] : version2.split("\\.");
        // Runs to the longer length, so "1.0" and "1.0.0" compare equal. For "2.22.0" against
        // "2.3" the first segments are 2 and 2, then 22 beats 3, so the loop returns 1 at the
        // second segment.
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int n1 = i < v1.length ? parse(v1[i]) : 0;
            int n2 = i < v2.length ? parse(v2[i]) : 0;
            if (n1 != n2) {
                // Only the sign carries meaning; the magnitude is always 1.
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Strips every non-digit before parsing, so "3-beta" becomes 3. A segment with no digits, or
     * one too long for an int, makes parseInt throw NumberFormatException, which the catch turns
     * into 0.
     */
    private static int parse(String number) {
        try {
            return Integer.parseInt(number.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 启动时检查更新：只保存版本信息，由首页决定是否弹出更新对话框
     */
    public static void checkIndexVersion(Context context, VersionChangeCallback callback) {
        // With showDialog false the reply is only stored and reported to the callback, so a
        // Context that is not an Activity is enough here.
        requestVersion(context, callback, false);
    }

    /**
     * 设置页检查更新：有新版本时弹出更新对话框，没有时回调 onVersionChecked(false)
     */
    public static void checkVersion(Activity activity, VersionChangeCallback callback, String from) {
        // The event name is the caller's source tag plus a fixed suffix, so statistics can tell
        // where the check started.
        StatisticsUtils.statisticsEvent(activity, from + "_检查更新");
        requestVersion(activity, callback, true);
    }

    private static void requestVersion(final Context context, final VersionChangeCallback callback, final boolean showDialog) {
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread, which the callback and the dialog built below require.
        HttpHelper.getInstance().service().updateVersion(Api.getUrl(Api.VERSION_CHECK, 3, ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponseObserver<AppVersionBean>(null) {
                    @Override
                    protected void onResponseSuccess(AppVersionBean bean) {
                        // A null body ends handling silently: nothing is saved and the callback is
                        // not called.
                        if (bean == null) {
                            return;
                        }
                        // Saving comes before the comparison, so the stored data reflect the
                        // latest reply even when there is no newer version.
                        saveVersion(context, bean);
                        // Only a strictly greater server version counts. An equal version, or an
                        // empty one (all segments 0), means no update.
                        boolean hasNewVersion = compare(bean.getVersion(), getDataSetService().getVersionName()) > 0;
                        if (callback != null) {
                            // The callback hears the result, true or false, before any dialog
                            // appears.
                            callback.onVersionChecked(hasNewVersion);
                        }
                        // This path skips isShowAppUpdateDialog, so a manual check shows the
                        // update even if the user declined it earlier.
                        if (showDialog && hasNewVersion) {
                            new UpdateAppManager(context).showAppUpdateDialog(bean, callback);
                        }
                    }

                    // Failures are ignored: no callback is made and the previously stored version
                    // data stay as they were.
                    @Override
                    protected void onResponseFailure(String message) {
                    }
                });
    }

    /**
     * Each field goes both to the in-memory service and to preferences, and the whole bean is also
     * stored as JSON beside its separate fields.
     */
    private static void saveVersion(Context context, AppVersionBean bean) {
        DataSetService dataSetService = getDataSetService();
        dataSetService.setDefaultAppVersion(bean);
        dataSetService.setServiceVersion(bean.getVersion());
        dataSetService.setLowestVersion(bean.getLowestVersion());
        dataSetService.setMandatoryUpdate(bean.isMandatoryUpdate());
        SPUtils.setString(context, "kaolalicai_sp", "DEFAULT_APP_VERSION", JsonUtil.modelToJson(bean));
        SPUtils.setString(context, "kaolalicai_sp", "SERIVCE_VERSION", bean.getVersion());
        SPUtils.setString(context, "kaolalicai_sp", "LOWEST_VERSION", bean.getLowestVersion());
        SPUtils.setBoolean(context, "kaolalicai_sp", "MANDATORY_UPDATE", bean.isMandatoryUpdate());
    }

    private static DataSetService getDataSetService() {
        return OpenSourceServiceHandler.getDataSetService();
    }

    /**
     * 当前版本低于最低支持版本，或服务器要求，必须更新
     */
    private boolean isMandatoryUpdate(AppVersionBean bean) {
        // Mandatory when the server flag is set or the installed version is below the lowest
        // supported one. For example, lowest "2.0.0" against installed "1.9.5" compares to 1, so
        // the update is forced. An empty lowest version counts as 0 and never forces.
        return bean.isMandatoryUpdate() || compare(bean.getLowestVersion(), getDataSetService().getVersionName()) > 0;
    }

    /**
     * 有新版本，且是强制更新或用户还没有放弃这次更新（UPDATE_DATE 记录放弃的那次更新）时显示
     */
    public boolean isShowAppUpdateDialog(AppVersionBean bean) {
        // With no newer version the dialog is never due, whatever the other flags say.
        if (bean == null || compare(bean.getVersion(), getDataSetService().getVersionName()) <= 0) {
            return false;
        }
        // The stored update date is the one the user declined. An update with a different date
        // shows again, and a mandatory one shows even when the dates match.
        return isMandatoryUpdate(bean) || !TextUtils.equals(bean.getUpdateDate(), getDataSetService().getUpdateDate());
    }

    public void showAppUpdateDialog(final AppVersionBean bean, final VersionChangeCallback callback) {
        // Computed once; it both blocks back-button cancelling and leaves out the negative button
        // below.
        final boolean mandatory = isMandatoryUpdate(bean);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(bean.getTitle())
                .setMessage(bean.getDesc())
                .setCancelable(!mandatory)
                .setPositiveButton(TextUtils.isEmpty(bean.getUpdateText()) ? "立即更新" : bean.getUpdateText(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StatisticsUtils.statisticsEvent(context, "版本更新_点击_立即更新");
                                // Opens the bean's url with a view intent. FLAG_ACTIVITY_NEW_TASK
                                // lets this start from a context that is not an Activity. As with
                                // any AlertDialog button, the dialog is then dismissed, so
                                // onUpdateDismissed also fires.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
        // A mandatory dialog gets no cancel button and cannot be cancelled, so updating is its
        // only button.
        if (!mandatory) {
            builder.setNegativeButton(TextUtils.isEmpty(bean.getCancelText()) ? "以后再说" : bean.getCancelText(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 放弃这次更新，同一次更新不再自动提示
                            getDataSetService().setUpdateDate(bean.getUpdateDate());
                            // Written both to the service and to preferences, matching how
                            // saveVersion stores its values.
                            SPUtils.setString(context, "kaolalicai_sp", "UPDATE_DATE", bean.getUpdateDate());
                        }
                    });
        }
        // Fires on every dismissal, whether it comes from a button or a back press.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onUpdateDismissed();
                }
            }
        });
        builder.show();
    }
}
