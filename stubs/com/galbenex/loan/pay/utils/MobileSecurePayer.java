// Stand-in for the LianLian Pay (LLPay) SDK's MobileSecurePayer (not served): billing is not rebuilt, every payment answers unpaid.
package com.galbenex.loan.pay.utils;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

    /** Order JSON of the last payAuth call (stand-in accessor for tests). */
    public static String lastOrder;

    /** Posts the SDK's result message to the handler: the user left the payment unpaid. */
    public boolean payAuth(String order, Handler handler, int what, Activity activity, boolean isTestMode) {
        lastOrder = order;
        // Answers at once as unpaid; the LLPay SDK first runs its own payment screens.
        handler.sendMessage(handler.obtainMessage(what,
                "{\"ret_code\":\"1006\",\"ret_msg\":\"payment service not available\"}"));
        return true;
    }
}
