/*
 * Fragment version of the web screen, which puts a KLBaseWebView inside a layout with a toolbar.
 * onViewCreated finds the web view, registers its callbacks, and hides the toolbar if
 * setShowTitleBar(false) was called first. Page titles are always applied here, close requests
 * from the page do nothing, and going back never changes the back button. Back key handling in
 * onKey works only for views that have this fragment set as their key listener.
 */
package com.galbenex.opensource.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbenex.opensource.R;
import com.galbenex.opensource.callback.ShowMenuCallback;
import com.galbenex.opensource.callback.TitleViewCallback;
import com.galbenex.opensource.jsbridge.CallBackFunction;

import org.json.JSONObject;

public class KLBaseWebFragment extends KLBaseFragment implements  View.OnClickListener, View.OnKeyListener {
    protected KLBaseWebView webView;
    /**
     * 首页标签配置的 hideTitleBar 为 true 时不显示标题栏
     */
    private boolean showTitleBar = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment system adds the returned view
        // itself.
        return inflater.inflate(R.layout.activity_webview_main_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView(view);
        if (!showTitleBar) {
            view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        }

    }

    private void initWebView(View view) {
        webView = (KLBaseWebView) view.findViewById(R.id.kl_base_webview);
        webView.setCallback(new KLBaseWebView.BaseWebViewCallback() {
            @Override
            public void onLoadError() {
                // A failed load hides the menu text button.
                setLoginVisibility(View.GONE);
            }

            @Override
            public void onTitleReceived(String title) {
                // There is no syncTitle switch here, so every non-empty title from the page
                // replaces the toolbar text.
                if (!TextUtils.isEmpty(title))
                setTitleText(title);
            }

            // Left empty on purpose so that a close request from the page does not close the host.
            @Override
            public void onCloseRequested() {

            }

            @Override
            public ShowMenuCallback getShowMenuCallback() {
                return menuCallback;
            }

            @Override
            public void onGoBack(String title) {
                // Only the title is updated; the back button stays as it was after navigation.
                if (!TextUtils.isEmpty(title))
                setTitleText(title);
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
            // Uses the same rule as the activity: only "white" picks the alternate back icon.
            if(menuStyle != null && menuStyle.equals("white")) {
                setBackButtonImage(R.drawable.head_icon_back_sizhoutou);
            } else {
                setBackButtonImage(R.drawable.top_menu_back);
            }
            if (!TextUtils.isEmpty(title))
                setTitleText(title);
            if (!TextUtils.isEmpty(menuText))
                setLoginText(menuText);
            // refreshTitleBar runs only when the page sets doUpdate; otherwise the new values are
            // just set.
            if(doUpdate) {
                refreshTitleBar();
            }
        }
    };

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes the back key-down and turns it into a history step in the web view, reporting
        // it as handled even without a web view.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(webView!=null){
                webView.goBack();
            }
            return true;
        }
        // Every other key, and the back key-up, is passed on for default handling.
        return false;
    }

    private ShowMenuCallback menuCallback = new ShowMenuCallback() {
        @Override
        public void onShowMenu(int itemType, String menuText, String menuUrl, final String jsFunction) {
            // itemType 0 and 1 show a fixed right icon, 2 swaps it for a text button showing
            // menuText, and 3 loads the icon from menuUrl. Other values leave visibility
            // unchanged.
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

            // The right icon and the menu text are both rebound to the page's jsFunction on every
            // call, whatever itemType is.
            setWebviewShareClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends an empty JSON object, "{}", to the page handler named jsFunction
                    // without waiting for a reply.
                    webView.callHandler(jsFunction, new JSONObject().toString(), (CallBackFunction) null);
                }
            });

            setLoginClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    webView.callHandler(jsFunction, new JSONObject().toString(), (CallBackFunction) null);
                }
            });
        }
    };
}
