// Stand-in for the Alrovan financing pay SDK (not served): billing is not rebuilt, every payment answers failed.
package cn.alrovan.sdk.financing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class PPPay {

    /** Order number of the last startPay call (stand-in accessor for tests). */
    public static String lastOrderNum;

    public static void startPay(Activity activity, String merId, String orderNum, String verifyCode,
                                HashMap custom, final PPResponse response) {
        lastOrderNum = orderNum;
        if (response == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                response.OnResponse(PPResponse.RESPONSE_UNKOWN_ERROR, "payment service not available");
            }
        });
    }
}
