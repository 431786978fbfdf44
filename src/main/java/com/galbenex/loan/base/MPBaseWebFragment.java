/*
 * Runs the same Cordova web page setup as the web activity, but inside a fragment whose host must
 * be MPMessageActivity. The host supplies the CordovaInterface and calls initWebView with the
 * inflated view. Share, close and back visibility changes are cast to MPMessageActivity and
 * applied there, and closing means finishing that activity. Page events update currentUrl and the
 * progress bar. The bridge's share-icon answer reaches the main thread through handler. The host
 * calls onShareBtnClick when its share button is tapped.
 */
package com.galbenex.loan.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.R;
import com.galbenex.loan.activity.MPMessageActivity;
import com.galbenex.loan.bean.ShareBean;
import com.galbenex.loan.callback.MyJavaScriptInterface;
import com.galbenex.loan.callback.ShareCallback;
import com.galbenex.loan.http.MPHttpUrl;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ShareUtil;
import com.galbenex.loan.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * web父类
 *
 */
public class MPBaseWebFragment extends MPBaseFragment implements MPMessageActivity.OnMessageActivityListener {

    /**
     * Filled by initWebView from the fragment's root view; null until then.
     */
    public CordovaWebView cordovaWebView;// 自定义WebView（继承WebView）
    protected LinearLayout ll_shopping_loading;// 网页加载错误图片
    protected ProgressBar webviewProgress;// webview加载百分比
    protected String mPageName = "WebPage";
    protected Map<String, String> map = new HashMap<String, String>();

    /**
     * Set in onPageStarted and read by cordovaKeyback; empty until the first page starts.
     */
    public String currentUrl = "";

    private MyJavaScriptInterface myJavaScriptInterface;

    /**
     * The view passed in must contain webview, webview_progress and ll_shopping_loading. The
     * cordova argument, not this fragment, backs the chrome client, so plugins use the host's
     * CordovaInterface.
     */
    public void initWebView(CordovaInterface cordova, View view) {
        Config.init(getActivity());
        cordovaWebView = (CordovaWebView) view.findViewById(R.id.webview);
        webviewProgress = (ProgressBar) view.findViewById(R.id.webview_progress);
        ll_shopping_loading = (LinearLayout) view.findViewById(R.id.ll_shopping_loading);
        ll_shopping_loading.setOnClickListener(this);
        // Consumes every BACK event so WebView never navigates back itself. The routing runs only
        // on ACTION_DOWN, giving one action per press.
        cordovaWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    cordovaKeyback();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Download URLs are opened in an external app via ACTION_VIEW.
        cordovaWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        WebSettings settings = cordovaWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        // Mixed-content settings exist only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        cordovaWebView.setWebChromeClient(new CailveClient(cordova, cordovaWebView));
        cordovaWebView.setWebViewClient(new PageClient());
        myJavaScriptInterface = new MyJavaScriptInterface();
        myJavaScriptInterface.setOnMyJavaScriptListener(onMyJavaScriptListener);
        // Pages call the bridge as window.androidwebview to store share content and report the
        // share-icon state.
        cordovaWebView.addJavascriptInterface(myJavaScriptInterface, "androidwebview");

        MobclickAgent.setDebugMode(Constant.IS_DEBUG);// 调试信息开关(仅debug状态用)
        MobclickAgent.openActivityDurationTrack(false);// 不自动采集页面信息
    }

    @Override
    public void onShareBtnClick(Activity activity) {
        String shareContent = myJavaScriptInterface.getShareContent();
        if (!TextUtils.isEmpty(shareContent)) {
            ShareBean bean = JSON.parseObject(shareContent, ShareBean.class);
            ShareUtil.startShare(getActivity(), bean, new ShareCallback() {
                @Override
                public void onShareSuccess(SHARE_MEDIA share_media) {
                    // Unlisted platforms send an empty platformName.
                    String platformName = "";
                    if (share_media == SHARE_MEDIA.WEIXIN) {
                        platformName = "weixin";

                    } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        platformName = "wxtimeline";

                    } else if (share_media == SHARE_MEDIA.QQ) {
                        platformName = "qq";

                    } else if (share_media == SHARE_MEDIA.QZONE) {
                        platformName = "qzone";

                    } else if (share_media == SHARE_MEDIA.SINA) {
                        platformName = "sina";
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("platformName", platformName);
                        jsonObject.put("phone", Constant.USER_PHONE);
                    } catch (JSONException e) {
                        // A failed put is reported, and the script still runs with the fields set
                        // so far.
                        Utils.postException(e,getActivity());
                    }
                    // The JSON text is spliced in as a JS object literal argument.
                    cordovaWebView.loadUrl("javascript:showShareSuccessCbf(" + jsonObject + ")");
                }

                @Override
                public void onShareFailure(SHARE_MEDIA platform, Throwable t) {
                    String platformName = "";
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        platformName = "weixin";

                    } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        platformName = "wxtimeline";

                    } else if (platform == SHARE_MEDIA.QQ) {
                        platformName = "qq";

                    } else if (platform == SHARE_MEDIA.QZONE) {
                        platformName = "qzone";

                    } else if (platform == SHARE_MEDIA.SINA) {
                        platformName = "sina";
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("platformName", platformName);
                        jsonObject.put("phone", Constant.USER_PHONE);
                    } catch (JSONException e) {
                        Utils.postException(e,getActivity());
                    }
                    cordovaWebView.loadUrl("javascript:showShareErrorCbf(" + jsonObject + ")");
                }

                // A cancelled share does not notify the page.
                @Override
                public void onShareCancel(SHARE_MEDIA platform) {

                }
            });
        }


    }


    /**
     * 按键返回
     */
    public void cordovaKeyback() {
        // Checks run in order and the first match wins: URLs with "success" or "error" anywhere,
        // trade URLs other than trade_detail, and cashflow URLs all finish the host activity
        // instead of going back.
        if (!TextUtils.isEmpty(currentUrl) && (currentUrl.indexOf("success") > -1 || currentUrl.indexOf("error") > -1)) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.nothing_anim,
                    R.anim.slide_right_out);
        } else if (!TextUtils.isEmpty(currentUrl) && currentUrl.indexOf(MPHttpUrl.TRADE) > -1 && currentUrl.indexOf("trade_detail") < 0) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.nothing_anim,
                    R.anim.slide_right_out);
        } else if (!TextUtils.isEmpty(currentUrl) && currentUrl.indexOf(MPHttpUrl.CASHFLOW) > -1) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.nothing_anim,
                    R.anim.slide_right_out);
        } else if (cordovaWebView.canGoBack()) {
            cordovaWebView.goBack();

            // The host's close button stays visible only while more history remains.
            if (cordovaWebView.canGoBack())
                ((MPMessageActivity) getActivity()).isShowCloseWebBtn(View.VISIBLE);
            else
                ((MPMessageActivity) getActivity()).isShowCloseWebBtn(View.GONE);
            // currentUrl still names the page being left, since only onPageStarted updates it.
            if (!TextUtils.isEmpty(currentUrl) && (currentUrl.indexOf("trade_detail") > -1)) {
                setSpinner();
            }
        } else {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.nothing_anim,
                    R.anim.slide_right_out);
        }
    }

    /**
     * Hook that subclasses override to see each URL passed to shouldOverrideUrlLoading; it does
     * not affect loading.
     */
    public void dealLoadUrl(WebView view, String url) {
    }

    /**
     * Called by the bridge object. It maps true to what = 0 and false to what = 1 so that handler
     * updates the host's share icon on the main thread.
     */
    MyJavaScriptInterface.OnMyJavaScriptListener onMyJavaScriptListener =  new MyJavaScriptInterface.OnMyJavaScriptListener() {
        @Override
        public void isShowShareIcon(boolean isShare) {
            if (isShare) {
                handler.sendEmptyMessage(0);
            }else {
                handler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Built during fragment construction on the main thread, so it posts to the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ((MPMessageActivity)getActivity()).showShareIcon(View.VISIBLE);
                    break;

                case 1:
                    ((MPMessageActivity)getActivity()).hideShareIcon(0);
                    break;
            }
        }
    };

    /**
     * Hook run after back navigation away from a trade_detail page; empty here.
     */
    public void setSpinner() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 缓存版本
     */
    public long getUrlCacheVersion(String key) {
        // Returns the long stored under key in the named preference file, or 0 when no value is
        // stored.
        return SPUtils.getLong(getActivity(),
                "kaolalicai_sp", key, 0L);
    }

    /**
     * 销毁webview
     */
    @Override
    public void onDestroy() {
        // A null view (initWebView never ran) or a teardown error is swallowed so super.onDestroy
        // still runs.
        try {
            this.cordovaWebView.handleDestroy();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private class PageClient extends NBSWebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Hides the page and shows the error layout; its clicks go to this fragment's click
            // listener.
            cordovaWebView.setVisibility(View.GONE);
            ll_shopping_loading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            currentUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ((MPMessageActivity) getActivity()).isShowCloseWebBtn(View.VISIBLE);
            dealLoadUrl(view, url);
            boolean isCall = false;
            // Only tel: links are intercepted. "tel:123456" opens the call dialog with "123456",
            // and returning true stops the WebView from loading it; all other URLs load normally.
            if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                Utils.callPhoneDialog(getActivity(), url.substring(4), "","");
                isCall = true;
            }
            return isCall;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Calls the page's isShowShareIcon function after each load.
            cordovaWebView.loadUrl("javascript:isShowShareIcon()");

        }
    }

    private class CailveClient extends CordovaChromeClient {
        public CailveClient(CordovaInterface ctx, CordovaWebView app) {
            super(ctx, app);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Hidden at 95 or above and shown again with the current value below that. For
            // example, 30 sets the bar to 30, and 95 hides it.
            if (newProgress >= 95) {
                webviewProgress.setVisibility(View.GONE);
            } else {
                if (webviewProgress.getVisibility() == View.GONE) {
                    webviewProgress.setVisibility(View.VISIBLE);
                }
                webviewProgress.setProgress(newProgress);
            }
        }

    }
}
