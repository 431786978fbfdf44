/*
 * Keeps the raw skin JSON in a preference store under one of two keys, chosen by login state, and
 * parses it into a Skin held in a static field. jsonToObject saves and parses newly received JSON,
 * while getSkinData rereads the stored string for the current state on every call. When the string
 * is empty or fails to parse, both methods return the previously cached Skin.
 */
package com.galbenex.loan.skin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galbenex.loan.skin.bean.Skin;
import com.galbenex.loan.utils.LogUtil;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.Utils;

/**
 * Loads and caches the skin configuration, stored separately for logged-in and logged-out users.
 */
public class SkinJsonHandler {
    /**
     * The last Skin that parsed successfully, shared by both methods; it is null until a parse
     * succeeds and may belong to the other login state.
     */
    private static Skin skin;

    public static Skin getSkinData(Context context) {
        String jsonString = "";
        if (Utils.isLogin()) {
            jsonString = SPUtils.getString(context, "kaolalicai_sp", "SMART_CONFIG_DATA_LOGIN", "");
        } else {
            jsonString = SPUtils.getString(context, "kaolalicai_sp", "SMART_CONFIG_DATA_UNLOGIN", "");
        }
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                skin = JSON.parseObject(jsonString, Skin.class);
            } catch (Exception e) {
                LogUtil.e("SkinJsonHandler", "skin json parse exception");
            }
        }
        return skin;
    }
    
    public static Skin jsonToObject(Context context, String str) {
        if (Utils.isLogin()) {
            // The string is saved before parsing, so even text that fails to parse replaces the
            // stored copy.
            SPUtils.setString(context, "kaolalicai_sp", "SMART_CONFIG_DATA_LOGIN", str);
        } else {
            SPUtils.setString(context, "kaolalicai_sp", "SMART_CONFIG_DATA_UNLOGIN", str);
        }
        try {
            skin = JSON.parseObject(str, Skin.class);
        } catch (Exception e) {
            LogUtil.e("SkinJsonHandler", "skin json parse exception");
        }
        return skin;
    }
}
