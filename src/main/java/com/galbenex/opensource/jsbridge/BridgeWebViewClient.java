/*
 * Routes WebView navigation for the JS bridge. Bridge urls go to the owning BridgeWebView, other
 * intercepted urls go to onInterceptUrl, and anything else loads normally. After each page load it
 * injects the bridge script from assets, then dispatches the messages queued before the page was
 * ready. Subclasses supply the intercept list and the font list, and the null defaults turn those
 * features off.
 */
package com.galbenex.opensource.jsbridge;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * JS 桥的 WebViewClient：处理 yy:// 消息，页面加载完成后注入 WebViewJavascriptBridge.js。
 * 子类可以拦截指定的地址（getInterceptUrls，以及 tel: 等非 http 地址，交给 onInterceptUrl），
 * 并用 assets 中的字体文件响应页面对 getFontList 中字体的请求。
 */
public class BridgeWebViewClient extends WebViewClient {
    /**
     * The owning bridge view, which receives return data, queue flushes and startup messages.
     */
    private BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Decoded before matching, so percent-encoded prefixes still match. If decoding fails,
            // the raw url is used. URLDecoder also turns '+' into a space.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Returning true tells the WebView not to load these bridge urls itself.
        if (url.startsWith(BridgeWebView.YY_RETURN_DATA)) {
            webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith(BridgeWebView.YY_OVERRIDE_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        } else if (isInterceptUrl(url)) {
            onInterceptUrl(view, url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    private boolean isInterceptUrl(String url) {
        // Any non-http scheme, such as tel: or mailto:, is intercepted. https passes this test
        // too, because it starts with "http".
        if (!url.startsWith("http")) {
            return true;
        }
        String[] interceptUrls = getInterceptUrls();
        if (interceptUrls != null) {
            for (String interceptUrl : interceptUrls) {
                // Substring match, so an entry "pay" catches any url containing it anywhere,
                // including in the query string.
                if (url.contains(interceptUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script is injected on every finished page, because a new page has no bridge.
        loadLocalJs(view, BridgeWebView.TO_LOAD_JS);
        if (webView.startupMessage != null) {
            List<Message> messages = webView.startupMessage;
            // Cleared before the loop, so a later onPageFinished finds nothing and the startup
            // batch is dispatched at most once.
            webView.startupMessage = null;
            for (Message m : messages) {
                webView.dispatchMessage(m);
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        List<FontWebBean> fontList = getFontList();
        if (fontList != null && url != null) {
            for (FontWebBean font : fontList) {
                // Matched by file-name suffix. The first font whose asset opens is served; if
                // opening fails, the next entry or the normal load is tried.
                if (url.endsWith(font.getFontFile())) {
                    try {
                        InputStream in = view.getContext().getAssets().open(font.getFontFile());
                        // The stream is handed to the WebView to read and is not closed here.
                        return new WebResourceResponse("application/x-font-ttf", "UTF-8", in);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    private static void loadLocalJs(WebView view, String path) {
        try {
            InputStream in = view.getContext().getAssets().open(path);
            // available() sizes the buffer from the asset, and one read fills it. Math.max turns a
            // -1 return into 0, giving an empty script.
            byte[] buffer = new byte[in.available()];
            int length = in.read(buffer);
            in.close();
            // The whole file runs as a single javascript: url.
            view.loadUrl("javascript:" + new String(buffer, 0, Math.max(length, 0), "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 需要拦截（不加载）的地址
     */
    protected String[] getInterceptUrls() {
        // null leaves only the non-http rule in isInterceptUrl.
        return null;
    }

    /**
     * 被拦截的地址
     */
    public void onInterceptUrl(WebView webView, String url) {
    }

    /**
     * 页面使用的本地字体
     */
    protected List<FontWebBean> getFontList() {
        // null turns off font serving in shouldInterceptRequest.
        return null;
    }
}
