/*
 * Shows the launch image with a three-second countdown, then sends the user to the guide, a
 * gesture or fingerprint check, or the main screen. onCreate records the network state, pads the
 * window for a display cutout, binds the views and schedules the countdown, then loads stored data
 * and fires the startup requests. navigateToNextPage is reached from the countdown's last tick, a
 * tap on skip, or a tap on the image when a redirect URL is stored. Each path removes the pending
 * countdown first so navigation happens once, and navigation finishes this activity.
 */
package com.galbenex.business.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galbenex.business.R;
import com.galbenex.opensource.service.OpenSourceServiceHandler;
import com.galbenex.business.utils.CommonRequestUtil;
import com.galbenex.business.utils.Constant;
import com.galbenex.business.utils.UpdateAppManager;
import com.galbenex.opensource.base.GaHelper;
import com.galbenex.opensource.base.KLBaseActivity;
import com.galbenex.opensource.service.DataSetService;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 启动屏幕
 */
@Route(path = "/app/SplashActivity")
public class SplashActivity extends KLBaseActivity implements View.OnClickListener {
    // 跳转类型：0 倒计时结束或跳过进入，1 点击启动图进入活动页
    private int launchType = 0;
    // 需要去加载的Url
    private String reloadUrl;

    /**
     * Main-thread handler that drives the countdown; postDelayed and removeCallbacks must use this
     * same instance so a pending tick can be cancelled.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before automatic navigation; countdownRunnable takes one off per tick, so from
     * 3 the label reads 2s, then 1s, and the third tick navigates.
     */
    private int remainingSeconds = 3;
    // 启动图片的显示视图
    private ImageView adGifImageView;
    // 跳过按钮
    private TextView skipTextView;

    // 获取全局的数据集
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // getActiveNetworkInfo may return null when there is no connection; Utils.getNetworkState
        // receives it as is and the result is stored in the shared data set.
        NetworkInfo info = ((ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Looks the service up directly through the router, so this call does not depend on the
        // annotated field having been injected.
        DataSetService dataSetService = (DataSetService) ARouter.getInstance().build("/opensource/DataSetService").navigation();
        dataSetService.setNetworkState(Utils.getNetworkState(info));

        adaptDisplayCutout();

        initViews();
        initBusinessData();
    }


    private void adaptDisplayCutout() {
        if (Build.VERSION.SDK_INT >= 28) {
            final View decorView = getWindow().getDecorView();
            // Posting defers the inset read until the decor view is attached, because
            // getRootWindowInsets returns null before then.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        // 有刘海时，顶部留出安全区域的高度
                        decorView.setPadding(0, displayCutout.getSafeInsetTop(), 0, 0);
                        // Static flag in Constant recording that the top padding was applied; this
                        // code only ever sets it to true.
                        Constant.isCutout = true;
                    }
                }
            });
        }
    }

    /**
     * 初始化视图
     */
    public void initViews() {
        skipTextView = (TextView) findViewById(R.id.time_skip_view);
        skipTextView.setOnClickListener(this);

        adGifImageView = (ImageView) findViewById(R.id.ad_gif_imageview);
        adGifImageView.setOnClickListener(this);


        // The stored splash image URL defaults to the empty string; DiskCacheStrategy.SOURCE makes
        // Glide cache the downloaded original rather than a resized copy.
        String gifImageUrl = SPUtils.getString(this, "kaolalicai_sp", "SPLASH_IMAGE_URL", "");
        // 加载启动图片
        Glide.with(this).load(gifImageUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(adGifImageView);

        // Scheduling from a post on the skip label delays the first tick until the label has been
        // laid out, so the roughly three-second wait counts from then.
        skipTextView.post(new Runnable() {
            @Override
            public void run() {
                // 开始倒计时
                handler.postDelayed(countdownRunnable, 1000);
            }
        });
    }

    /**
     * 倒计时
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            if (remainingSeconds > 0) {
                skipTextView.setText(remainingSeconds + "s 跳过");
                handler.postDelayed(this, 1000);
            } else {
                // Clears any other pending post of this runnable before leaving the screen.
                handler.removeCallbacks(this);
                navigateToNextPage();
            }
        }
    };

    /**
     * 初始化业务数据
     */
    public void initBusinessData() {
        // The whole preference file is wiped whenever the stored business version is not
        // "custodian", which includes a first run with no value stored.
        String businessVersion = SPUtils.getString(this, "kaolalicai_sp", "BUSSINESS_VERSION", "");
        if (!"custodian".equals(businessVersion)) {
            SPUtils.clear(this, "kaolalicai_sp");
        }
        // The marker is written after the check so later launches skip the wipe; the wipe also
        // runs before the local user data is read below, so that read sees the cleared file.
        SPUtils.setString(this, "kaolalicai_sp", "BUSSINESS_VERSION", "custodian");

        // 从本地获取用户信息
        dataSetService.getLocalData(this);

        // 获取配置
        CommonRequestUtil.getConfigMsg(this);

        // 获取用户的实验组别
        CommonRequestUtil.getAbtestGroup(this);

        // 获取更新的信息
        UpdateAppManager.checkIndexVersion(getApplicationContext(), null);

        //Tab切换入口,名称等
        CommonRequestUtil.getInvestTabConfig(this);
        // 获取用户的标记
        CommonRequestUtil.getUserFeature(this);
        // 已登录时设置统计用的用户ID
        if (Utils.isLogin()) {
            // Crash reporting and analytics both get the same UID from the global data set, and
            // only when the user is logged in.
            CrashReport.setUserId(OpenSourceServiceHandler.getDataSetService().getUID());
            GaHelper.getInstance().setUserId(OpenSourceServiceHandler.getDataSetService().getUID());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatisticsUtils.onPause so that session statistics cover the time this
        // screen is shown.
        StatisticsUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPause(this);
    }

    /**
     * 处理页面的跳转
     */
    public void navigateToNextPage() {

        // 如果是第一次打开应用
        boolean firstLaunch = SPUtils.getBoolean(this, "kaolalicai_sp", "IS_FIRST_LAUNCH", true);
        // IS_FIRST_LAUNCH defaults to true, so a missing key or a wiped preference file sends the
        // user to the guide; this method only reads the flag.
        if (firstLaunch) {
            ARouter.getInstance().build("/app/GuideActivity").navigation();
        } else {
            // The gesture password key is prefixed with the user's phone, so each account keeps its
            // own password.
            String gesturePwd = SPUtils.getString(this, "kaolalicai_sp", dataSetService.getUserInfoGlobal().getUserPhone() + "NEW_GESTURE_PWD", "");
            // 手势验证
            if (Utils.isLogin() && dataSetService.getGestureStatus() && !TextUtils.isEmpty(gesturePwd)) {
                // Gesture verification takes precedence over fingerprint and needs a login, the
                // gesture switch on and a non-empty stored gesture password; either check screen
                // receives launchType and reloadUrl.
                ARouter.getInstance().build(
                        "/app/GestureVerifyActivity")
                        .withInt("type", launchType)
                        .withString("reloadURL", reloadUrl)
                        .navigation();
            } else if (Utils.isLogin() && dataSetService.getFingerPrintAuthStatus()) {
                ARouter.getInstance().build("/app/FingerprintSettingActivity")
                        .withBoolean("isOpenningActivity", true).withInt("type", launchType).withString("reloadURL", reloadUrl).navigation();
            } else {
                // 进入主页
                ARouter.getInstance()
                        .build("/app/MainActivity")
                        .withInt("type", launchType)
                        .withString("reloadURL", reloadUrl)
                        .navigation();
            }
        }
        // Runs after every branch, so the splash is closed whichever screen was opened.
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // 点击图片
        if (id == R.id.ad_gif_imageview) {
            // 获取链接
            reloadUrl = SPUtils.getString(this, "kaolalicai_sp", "SPLASH_IMAGE_REDIRECT_URL", "");
            // With no redirect URL stored, the tap is ignored and the countdown keeps running.
            if (!TextUtils.isEmpty(reloadUrl)) {
                StatisticsUtils.statisticsEvent(this, "启动页", "进入活动:" + reloadUrl);
                // launchType is set only here, so it becomes 1 only after an image tap with a
                // non-empty URL.
                launchType = 1;
                // 移除倒计时
                handler.removeCallbacks(countdownRunnable);
                // 跳转下一页
                navigateToNextPage();
            }
        // 点击跳过
        } else if (id == R.id.time_skip_view) {
            // This path does not touch launchType or reloadUrl, so they keep whatever values were
            // last set.
            StatisticsUtils.statisticsEvent(this, "启动页", "跳过");
            // 移除倒计时
            handler.removeCallbacks(countdownRunnable);

            // 跳转下一页
            navigateToNextPage();
        }
    }

    /**
     * 回收资源
     *
     * @see com.galbenex.opensource.base.KLBaseActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending tick so the countdown cannot navigate after the activity is destroyed,
        // for example when the user leaves during the wait.
        if (countdownRunnable != null && handler != null) {
            // 移除任务列表
            handler.removeCallbacks(countdownRunnable);
        }
    }

}
