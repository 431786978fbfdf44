/*
 * Hosts a web payment page for the channel named by the TYPE extra and reports the outcome to the
 * caller through result codes. onCreate copies TYPE into mPageName, then sets up the title bar,
 * the web view and the data in that order. Closing by the title back control, by the hardware back
 * key or on a URL change sets 1002 when the URL contains one of the listed completion markers and
 * 1003 otherwise. For other types, back walks the web history instead. currentUrl, pageIndex,
 * numDo and the timer are inherited from MPBaseWebActivity and shared by these handlers.
 */
package com.galbenex.loan.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.galbenex.base.MPBaseWebActivity;
import com.galbenex.loan.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 第三方充值页面
 */
public class MPPayWebActivity extends MPBaseWebActivity {
    private String type = "";// 充值渠道
    private String webUri = "";// 跳转URI

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("TYPE");
            mPageName = type;
        }

        initTitleView();
        initWebView();
        initData();
    }

    /**
     * 初始化标题栏
     */
    public void initTitleView() {
        initCommonTitleLayout();
        isShowPageNameTv(View.VISIBLE);
        isShowCenterImageIv(View.GONE);
        isShowLeftImage(View.VISIBLE);
        isShowRightImage(View.GONE);
        isShowRightMessageTv(View.GONE);
        setLeftImage(R.drawable.top_menu_back);
        setCommTitleLayoutBg(R.color.color_orange_btn_enable);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Only these three types read the url extra and rename the page. For any other type webUri
        // stays "", the check below skips loading, and the loading view stays shown.
        if (type.equals("yeepay") || type.equals("pp_flashbean") || type.equals("test")) {
            setPageName("订单确认");
            webUri = getIntent().getStringExtra("url");
        }
        if (!webUri.equals("")) {
            cordovaWebView.loadUrl(webUri);
            cordovaWebView.setVisibility(View.VISIBLE);
            ll_shopping_loading.setVisibility(View.GONE);
        }
        // Schedules ProgressTimerTask on the inherited timer field, with the first run at once and
        // then one every 60 ms.
        timer = new Timer();
        timer.schedule(new ProgressTimerTask(), 0, 60);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mp_commomtitle_back_tv:
                // For these two types the current URL decides the result: 1002 if either marker
                // appears, 1003 otherwise. The screen closes in both cases.
                if (((type.equals("pp_flashbean")) || type.equals("test"))) {
                    if (currentUrl.indexOf("pay_finish.html?kllc_ppmoney=true") > -1 || currentUrl.indexOf("/html/success.html") > -1) {
                        setResult(1002);
                        finish();
                        overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
                    } else {
                        setResult(1003);
                        finish();
                        overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
                    }
                } else if (type.equals("yeepay") && currentUrl.indexOf("query/pay/success") > -1) {
                    setResult(1002);
                    finish();
                    overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
                } else if (type.equals("yeepay")) {
                    setResult(1003);
                    finish();
                    overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
                } else {
                    // Other types step back through web history while pageIndex is above 1; for
                    // example, pageIndex 3 goes back once to 2. At 1, or with no history, the
                    // screen closes.
                    if (cordovaWebView.canGoBack() && pageIndex > 1) {
                        cordovaWebView.goBack();
                        pageIndex--;
                    } else {
                        finish();
                        overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
                    }
                }
                break;
            case R.id.mp_commomtitle_login_tv:
                // Calls the page's JavaScript callback() function, then logs a feedback-submit
                // event with Umeng.
                cordovaWebView.loadUrl("javascript:callback()");
                map.clear();
                map.put("意见反馈页面", "提交反馈");
                MobclickAgent.onEvent(this, "意见反馈页面", map);
                break;
            case R.id.ll_shopping_loading:
                // Tapping the loading view retries loading webUri and shows the web view in its
                // place.
                cordovaWebView.loadUrl(webUri);
                cordovaWebView.setVisibility(View.VISIBLE);
                ll_shopping_loading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 物理按键事件
     *
     * @param view
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean cordovaKeyback(View view, int keyCode, KeyEvent event) {
        // Key events are handled only while isOnResume is set; otherwise returning false passes
        // them on. Every key event, not only back, increments numDo, and all of them are consumed
        // while resumed.
        if (isOnResume) {
            numDo++;
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (type.equals("pp_flashbean") || type.equals("test")) {
                    if (currentUrl.indexOf("pay_finish.html?kllc_ppmoney=true") > -1 || currentUrl.indexOf("/html/success.html") > -1) {
                        setResult(1002);
                        finish();
                        overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
                    } else {
                        setResult(1003);
                        finish();
                        overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
                    }
                } else {
                    if (type.equals("yeepay") && currentUrl.indexOf("query/pay/success") > -1) {
                        setResult(1002);
                        finish();
                        overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);

                    } else if (type.equals("yeepay")) {
                        setResult(1003);
                        finish();
                        overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
                    } else {
                        // numDo == 1 only for the first key event since the last reset. A second
                        // back press within 200 ms therefore fails this test and closes the screen
                        // instead of going back another page.
                        if (cordovaWebView.canGoBack() && pageIndex > 1 && numDo == 1) {
                            /* 可以返回上一页的url，返回上一页 */
                            pageIndex--;
                            cordovaWebView.goBack();
                            setSpinner();
                        } else {
                            finish();
                            overridePendingTransition(R.anim.nothing_anim, R.anim.slide_right_out);
                        }
                    }
                }
            }

            // Each event schedules its own reset on a new Timer, which clears numDo 200 ms later.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    numDo = 0;
                }
            }, 200);

            return true;
        }
        return false;
    }

    /**
     * webview跳转页面请求接口
     */
    @Override
    public void dealLoadUrl(WebView view, String url) {
        super.dealLoadUrl(view, url);
        // Runs on each navigation after the base handling. Reaching a completion page closes the
        // screen with 1002 without waiting for back, and for the two other types an error page
        // closes it with 1003.
        if (type.equals("yeepay")
                && url.indexOf("pay_finish.html?kllc_ppmoney=true") > -1) {
            setResult(1002);
            finish();
        }
        if (type.equals("pp_flashbean") || type.equals("test")) {
            if (url.indexOf("pay_finish.html?kllc_ppmoney=true") > -1) {
                setResult(1002);
                finish();
            } else if (url.indexOf("/pay_error.html") > -1) {
                setResult(1003);
                finish();
                overridePendingTransition(R.anim.nothing_anim, R.anim.slide_left_out);
            }
        }
    }

}
