// Stand-in for the LianLian Pay (LLPay) SDK demo's BaseHelper (not served): order to JSON, the string to sign, a message dialog.
package com.galbenex.loan.pay.utils;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONObject;

import java.util.Map;

public class BaseHelper {

    public static String toJSONString(PayOrder order) {
        return new JSONObject(order.fields).toString();
    }

    /** Non-empty fields except the signature, as name=value joined by "&" in name order. */
    public static String sortParam(PayOrder order) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : order.fields.entrySet()) {
            if (e.getKey().equals("sign") || e.getValue().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static void showDialog(Activity activity, String title, String message, int icon) {
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
