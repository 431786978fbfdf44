/*
 * Exchanges JSON messages with page script through a WebView. callHandler sends through doSend,
 * which stores any response callback under a generated id and then either holds the message in
 * startupMessage or dispatches it as a javascript: URL. Traffic from the page comes back through
 * flushMessageQueue, whose fetch callback is stored by function name and later run by
 * handlerReturnData when the page returns its queue. Each fetched message is either a reply
 * matched to a stored callback, or a call routed to a registered handler or to the default one.
 * responseCallbacks serves both directions, and each entry is removed after its first use.
 */
package com.galbenex.opensource.jsbridge;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带 JS 桥的 WebView：页面通过 assets 中的 WebViewJavascriptBridge.js 调用原生的 handler，
 * 原生通过 callHandler 调用页面注册的 handler。
 * 页面有消息时跳转 yy://__QUEUE_MESSAGE__/，原生再取回消息队列 yy://return/_fetchQueue/[...]。
 */
public class BridgeWebView extends WebView {

    static final String YY_OVERRIDE_SCHEMA = "yy://";
    static final String YY_RETURN_DATA = "yy://return/";
    static final String YY_FETCH_QUEUE = "yy://return/_fetchQueue/";
    static final String TO_LOAD_JS = "WebViewJavascriptBridge.js";
    private static final String CALLBACK_ID_FORMAT = "JAVA_CB_%s";
    private static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    private static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";

    /**
     * Keys are callback ids such as JAVA_CB_1_<millis> for calls made to the page, and function
     * names such as _fetchQueue for returned data.
     */
    private Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    // 页面的 JS 加载完成之前发出的消息，在 onPageFinished 里发送
    List<Message> startupMessage = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.getSettings().setJavaScriptEnabled(true);
        this.setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * 处理页面返回的数据：yy://return/{function}/{data}
     */
    void handlerReturnData(String url) {
        String temp = url.replace(YY_RETURN_DATA, "");
        int index = temp.indexOf("/");
        String functionName = index < 0 ? temp : temp.substring(0, index);
        String data = index < 0 ? null : temp.substring(index + 1);
        CallBackFunction f = responseCallbacks.get(functionName);
        // A name with no stored callback is ignored. The callback is removed after it runs, so a
        // second return under the same name finds nothing until loadUrl stores one again.
        if (f != null) {
            f.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            // The counter makes ids unique within this view and the time is added to it; for
            // example, the third call at 1000 ms gives JAVA_CB_3_1000.
            String callbackStr = String.format(CALLBACK_ID_FORMAT, ++uniqueId + "_" + System.currentTimeMillis());
            responseCallbacks.put(callbackStr, responseCallback);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        // While startupMessage is non-null, messages wait in it in send order; once it is set to
        // null, each message is dispatched at once.
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    void dispatchMessage(Message m) {
        // The JSON goes inside a single-quoted JavaScript string, so backslashes are doubled first
        // and quotes are escaped after. In the other order, the backslash just added before each
        // quote would also be doubled.
        String messageJson = m.toJson().replace("\\", "\\\\").replace("'", "\\'");
        final String javascriptCommand = String.format(JS_HANDLE_MESSAGE_FROM_JAVA, messageJson);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
        } else {
            // A WebView is driven from the main thread only, so a message from another thread goes there.
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(javascriptCommand);
                }
            });
        }
    }

    /**
     * 取回页面的消息队列，交给对应的 handler 或回调
     */
    void flushMessageQueue() {
        // Off the main thread this returns without fetching, so the queue is read only when the
        // method is called on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        loadUrl(JS_FETCH_QUEUE_FROM_JAVA, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                List<Message> list;
                try {
                    list = Message.fromJsonList(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Data that fails to parse is logged and dropped, and a null or empty list ends
                // the callback here.
                if (list == null || list.size() == 0) {
                    return;
                }
                for (Message m : list) {
                    String responseId = m.getResponseId();
                    if (!TextUtils.isEmpty(responseId)) {
                        // 原生调用页面后，页面的回复
                        CallBackFunction function = responseCallbacks.get(responseId);
                        if (function != null) {
                            function.onCallBack(m.getResponseData());
                            responseCallbacks.remove(responseId);
                        }
                    } else {
                        // 页面调用原生
                        CallBackFunction responseFunction;
                        // With a callback id, the handler's answer is queued back to the page as a
                        // response carrying that id; without one, the answer is discarded.
                        final String callbackId = m.getCallbackId();
                        if (!TextUtils.isEmpty(callbackId)) {
                            responseFunction = new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                    Message responseMsg = new Message();
                                    responseMsg.setResponseId(callbackId);
                                    responseMsg.setResponseData(data);
                                    queueMessage(responseMsg);
                                }
                            };
                        } else {
                            responseFunction = new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                }
                            };
                        }
                        BridgeHandler handler = defaultHandler;
                        // A missing or unregistered handler name falls back to defaultHandler.
                        if (!TextUtils.isEmpty(m.getHandlerName()) && messageHandlers.get(m.getHandlerName()) != null) {
                            handler = messageHandlers.get(m.getHandlerName());
                        }
                        handler.handle(m.getData(), responseFunction);
                    }
                }
            }
        });
    }

    public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        this.loadUrl(jsUrl);
        // The callback key is the JavaScript function name.
        // javascript:WebViewJavascriptBridge._fetchQueue(); loses its prefix, then its parentheses
        // and semicolon, which leaves _fetchQueue, the name handlerReturnData reads back.
        String functionName = jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
        responseCallbacks.put(functionName, returnCallback);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, and a repeated name replaces the earlier handler.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用页面注册的 handler
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }
}
