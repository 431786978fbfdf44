// Stand-in for the Alrovan PP payment SDK (not served): billing is not rebuilt, every payment answers failed (-2).
package cn.alrovan.pppayment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.alrovan.pppayment.global.ResponseDataToMerchant;

import java.util.HashMap;

public class PPInterface {

    /** Code the SDK reports for a payment that was not completed. */
    public static final int RESPONSE_FAILED = -2;

    /** Order number of the last startPPPayment call (stand-in accessor for tests). */
    public static String lastOrder;

    public static void startPPPayment(Context context, String order, String phone, String merchantId,
                                      String merchantUserId, String payAmt, String productId, String payMethod,
                                      String notifyUrl, String orderDesc, HashMap<String, String> userInfo,
                                      String reserve, final ResponseDataToMerchant callback) {
        lastOrder = order;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.responseData(RESPONSE_FAILED, "payment service not available");
            }
        });
    }
}
