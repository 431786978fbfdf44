// Stand-in for Apache Cordova 3.x (the served Cordova is a later, incompatible API): the chrome client that carries cordova.js's prompt() bridge.
package org.apache.cordova;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaChromeClient extends WebChromeClient {

    protected final CordovaInterface cordova;
    protected final CordovaWebView appView;

    public CordovaChromeClient(CordovaInterface cordova, CordovaWebView app) {
        this.cordova = cordova;
        this.appView = app;
        if (app != null) {
            app.bindCordova(cordova);
        }
    }

    /** cordova.js calls prompt(args, "gap:" + [service, action, callbackId, async]) to reach a plugin. */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (appView != null && defaultValue != null && defaultValue.startsWith("gap:")) {
            try {
                JSONArray array = new JSONArray(defaultValue.substring(4));
                appView.exec(array.getString(0), array.getString(1), array.getString(2), message);
                // The library confirms with the text exec returns here, not always an empty
                // string.
                result.confirm("");
            } catch (JSONException e) {
                result.cancel();
            }
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
