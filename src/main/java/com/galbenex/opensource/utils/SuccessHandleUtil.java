/*
 * Reads and clears a per-action SuccessResultBean kept as a JSON string under the key actionName,
 * in the storage named by SPUtils.getNameStorageData(true).
 */
package com.galbenex.opensource.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.galbenex.opensource.bean.SuccessResultBean;

public class SuccessHandleUtil {

    public static SuccessResultBean getSuccessDisplayFromSP(Context activity, String actionName) {
        Gson gson = new Gson();
        SuccessResultBean tempSuccessResultBean = null;
        String result = SPUtils.getString(activity, SPUtils.getNameStorageData(true), actionName, "");
        // An empty string marks "no saved entry", so the method returns null;
        // clearSuccessDisplayFromSP writes that same empty string.
        if(!"".equals(result)) {
            tempSuccessResultBean = gson.fromJson(result, SuccessResultBean.class);
        }
        return tempSuccessResultBean;
    }

    public static void clearSuccessDisplayFromSP(Context activity, String actionName) {
        SPUtils.setString(activity, SPUtils.getNameStorageData(true), actionName, "");
    }

}
