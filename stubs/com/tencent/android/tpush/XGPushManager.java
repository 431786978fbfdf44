// Stand-in for the Tencent XG push SDK (not served): registers nothing remotely; keeps the account and a local token.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class XGPushManager {

    /** Account bound by the last registerPush(Context, String), or null. */
    static String sAccount;

    public static void registerPush(Context context) {
        XGPushConfig.ensureToken();
    }

    public static void registerPush(Context context, String account) {
        XGPushConfig.ensureToken();
        sAccount = account;
    }

    /**
     * The result of a notification click that started this activity, read from its intent
     * (extra {@link XGPushClickedResult#EXTRA_CUSTOM_CONTENT}); null when it was not started from one.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        if (intent == null || !intent.hasExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT)) {
            return null;
        }
        return new XGPushClickedResult(intent.getStringExtra(XGPushClickedResult.EXTRA_CUSTOM_CONTENT));
    }

    /** Stand-in accessor: the account bound by registerPush, or null. */
    public static String getRegisteredAccount() {
        return sAccount;
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
