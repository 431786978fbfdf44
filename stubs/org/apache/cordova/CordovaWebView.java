// Stand-in for Apache Cordova 3.x (the served Cordova is a later, incompatible API): a WebView whose page reaches the native plugins through exec().
package org.apache.cordova;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Unlike Cordova, which queues plugin results for the page to collect, this stub delivers each
 * result itself and records the last one sent.
 */
public class CordovaWebView extends WebView {

    public PluginManager pluginManager;
    private PluginResult lastPluginResult;
    private String lastCallbackId;

    public CordovaWebView(Context context) {
        super(context);
        setup(context);
    }

    public CordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public CordovaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    private void setup(Context context) {
        if (isInEditMode()) {
            return;
        }
        getSettings().setJavaScriptEnabled(true);
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof CordovaInterface)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof CordovaInterface) {
            bindCordova((CordovaInterface) c);
        }
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String exec(String service, String action, String callbackId, String arguments) {
                CordovaWebView.this.exec(service, action, callbackId, arguments);
                // Cordova's bridge returns pending queued messages here; this stub always returns
                // an empty string.
                return "";
            }
        }, "_cordovaNative");
    }

    void bindCordova(CordovaInterface cordova) {
        if (pluginManager == null && cordova != null) {
            pluginManager = new PluginManager(this, cordova);
        }
    }

    /** Runs a plugin call as the page's cordova.exec() does. */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        if (pluginManager != null) {
            pluginManager.exec(service, action, callbackId, rawArgs);
        } else {
            sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION), callbackId);
        }
    }

    /** Hands a plugin's result to the page's cordova.callbackFromNative. */
    public void sendPluginResult(PluginResult result, String callbackId) {
        synchronized (this) {
            lastPluginResult = result;
            lastCallbackId = callbackId;
        }
        boolean success = result.getStatus() == PluginResult.Status.OK.ordinal()
                || result.getStatus() == PluginResult.Status.NO_RESULT.ordinal();
        final String js = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + success + ","
                + result.getStatus() + ",[" + result.getMessage() + "]," + result.getKeepCallback() + ");";
        // Each result is posted straight to the page with evaluateJavascript on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    public void handleDestroy() {
        loadUrl("about:blank");
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
    }

    /** Stand-in accessor: the last result a plugin sent to the page, or null. */
    public synchronized PluginResult getLastPluginResult() {
        return lastPluginResult;
    }

    /** Stand-in accessor: the callback id of the last result sent, or null. */
    public synchronized String getLastCallbackId() {
        return lastCallbackId;
    }
}
