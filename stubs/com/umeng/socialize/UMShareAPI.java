// Stand-in for the Umeng share SDK (not served): takes the activity results meant for the share platforms, and drops them.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI sInstance;
    private int lastRequestCode = -1;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK forwards this; here it's recorded.
        lastRequestCode = requestCode;
    }

    /** Stand-in accessor: request code of the last result handed in, or -1. */
    public int getLastRequestCode() {
        return lastRequestCode;
    }
}
