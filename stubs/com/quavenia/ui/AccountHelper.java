// Stand-in for the Jiaxin IM UI kit (not served): no customer-service server; the request succeeds once JXImManager has an app key.
package com.quavenia.ui;

import android.content.Context;

import com.quavenia.im.chat.manager.JXImManager;

public class AccountHelper {

    /** Result code of a successful customer-service login. */
    public static final int RESULT_SUCCESS = 1805;
    /** Result code when the IM manager was not initialised with an app key. */
    public static final int RESULT_NOT_INITIALIZED = 1804;

    public interface OnInitMcsRequestCallback {
        void onInitMcsResult(int result);
    }

    private static final AccountHelper INSTANCE = new AccountHelper();

    public static AccountHelper getInstance() {
        return INSTANCE;
    }

    public void initMcsRequest(Context context, OnInitMcsRequestCallback callback) {
        int result = JXImManager.getInstance().isInitialized() ? RESULT_SUCCESS : RESULT_NOT_INITIALIZED;
        if (callback != null) {
            callback.onInitMcsResult(result);
        }
    }
}
