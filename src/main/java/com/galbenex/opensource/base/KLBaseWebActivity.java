/*
 * Shows a KLBaseWebView as a full screen and links the page's events to the title bar it inherits.
 * onCreate sets the layout and then calls initWebView, which gives the web view one callback
 * object. That object passes load errors, page titles, back navigation and close requests to this
 * activity. It also hands the web view the titleCallback and menuCallback fields, so the page can
 * restyle the bar and ask for a menu button. A back key press goes to the web view's history, and
 * activity results are also passed to UMShareAPI.
 */
package com.galbenex.opensource.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.galbenex.opensource.R;
import com.galbenex.opensource.callback.ShowMenuCallback;
import com.galbenex.opensource.callback.TitleViewCallback;
import com.galbenex.opensource.jsbridge.CallBackFunction;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;

public class KLBaseWebActivity extends KLBaseActivity implements  View.OnClickListener {
    protected KLBaseWebView webView;
    protected String pageUrl = "";
    protected String pageName = "WebPage";

    /**
     * When false, titles reported by the page through onTitleReceived and onGoBack are ignored,
     * but a title sent through titleCallback is still applied.
     */
    protected boolean syncTitle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // Must run after setContentView, because before that findViewById finds no web view and
        // setCallback would fail on null.
        initWebView();
    }

    public void initWebView() {
        webView = (KLBaseWebView) findViewById(R.id.kl_base_webview);
        webView.setCallback(new KLBaseWebView.BaseWebViewCallback() {
            @Override
            public void onLoadError() {
                // A failed load hides the menu text button, so no page handler can be triggered
                // from a page that did not load.
                KLBaseWebActivity.this.setLoginVisibility(View.GONE);
            }

            @Override
            public void onTitleReceived(String title) {
                if (syncTitle && !TextUtils.isEmpty(title))
                setTitle(title);
            }

            @Override
            public void onGoBack(String title) {
                if (syncTitle && !TextUtils.isEmpty(title))
                    setTitle(title);
                // Shows the back button only while the web view reports an earlier valid page;
                // after going back to the first page it is hidden again.
                if (webView.canGoBackToValidPage())
                    setBackButtonVisibility(View.VISIBLE);
                else
                    setBackButtonVisibility(View.GONE);
            }

            @Override
            public void onCloseRequested() {
                // Every close request from the web view closes this screen through closeWebPage;
                // subclasses override closeWebPage to keep the screen open.
                closeWebPage();
            }

            @Override
            public ShowMenuCallback getShowMenuCallback() {
                // Both callback fields are set when the object is built, so they already exist by
                // the time onCreate reaches here.
                return menuCallback;
            }

            @Override
            public TitleViewCallback getTitleViewCallback() {
                return titleCallback;
            }
        });
    }

    private TitleViewCallback titleCallback = new TitleViewCallback() {
        @Override
        public void updateTitleBar(String menuStyle, String title, String menuText, boolean doUpdate) {
            // Only the exact, case-sensitive style "white" picks the alternate back icon; null or
            // any other style gets the default one.
            if(menuStyle != null && menuStyle.equals("white")) {
                setBackButtonImage(R.drawable.head_icon_back_sizhoutou);
            } else {
                setBackButtonImage(R.drawable.top_menu_back);
            }
            // An empty title or menu text leaves the current value in place instead of clearing
            // it.
            if (!TextUtils.isEmpty(title))
                setTitle(title);
            if (!TextUtils.isEmpty(menuText))
                setLoginText(menuText);
            // The new values are set either way; refreshTitleBar runs only when the page asks for
            // it.
            if(doUpdate) {
                refreshTitleBar();
            }
        }
    };

    private ShowMenuCallback menuCallback = new ShowMenuCallback() {
        @Override
        public void onShowMenu(int itemType, String menuText, String menuUrl, final String jsFunction) {
            // itemType 0 and 1 show the right icon with a fixed image, 2 hides the icon and shows
            // menuText as a text button, and 3 loads the icon from menuUrl. Any other value
            // changes no visibility, but the listeners below are still rebound.
            switch (itemType) {
                case 0:
                    setWebviewShareImage(R.drawable.icon_info_another);
                    setWebviewShareVisibility(View.VISIBLE);
                    break;
                case 1:
                    setWebviewShareImage(R.drawable.mp_icon_share);
                    setWebviewShareVisibility(View.VISIBLE);
                    break;
                case 2:
                    setLoginText(menuText);
                    setWebviewShareVisibility(View.GONE);
                    setLoginVisibility(View.VISIBLE);
                    break;
                case 3:
                    loadWebviewShareImage(menuUrl);
                    setWebviewShareVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }

            setWebviewShareClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the page handler named jsFunction with an empty JSON object, "{}", and
                    // asks for no reply.
                    webView.callHandler(jsFunction, new JSONObject().toString(), (CallBackFunction) null);
                }
            });

            // The menu text is rebound to the same page handler too, so after a menu request it
            // no longer does its earlier job.
            setLoginClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    webView.callHandler(jsFunction, new JSONObject().toString(), (CallBackFunction) null);
                }
            });
        }
    };

    public void closeWebPage() {
        finishPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down of the back key is taken here; it becomes a history step in the web
        // view and is reported as handled even when webView is null.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            if(webView!=null){
                webView.goBack();
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base handling so that share flows started through UMShareAPI also receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
