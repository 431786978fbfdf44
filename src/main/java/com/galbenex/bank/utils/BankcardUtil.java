/*
 * Maps bank codes to card display resources: a lowercased code names a drawable field found by
 * reflection, and a fixed list marks which codes use a red background.
 */
package com.galbenex.bank.utils;

import com.galbenex.bank.R;

import java.lang.reflect.Field;

public class BankcardUtil {

    /**
     * 通过银行名寻找银行卡背景图资源id
     *
     */
    public static int getBankImageIdByName(String bankCode) {
        int defaultId = R.drawable.bank_default;
        try {
            // For example "ICBC" reads R.drawable.icbc; a missing field or a null code throws and
            // falls back to bank_default.
            Field declaredField = R.drawable.class.getDeclaredField(bankCode.toLowerCase());
            // The field is static, so the object passed to getInt is ignored.
            int mipmapId = declaredField.getInt(declaredField.getName());
            return mipmapId;

        } catch (Exception e) {
            // 找不到对应资源时使用默认图
        }
        return defaultId;
    }

    public static boolean isBankBgRed(String bankCode) {

        String redBg[] = new String[]{"bjbank", "boc", "citic", "cmb", "czbank", "gcb", "gdb", "hxbank", "icbc", "nbbank", "spabank"};
        for (int i = 0; i < redBg.length; i++) {
            // Matching ignores case, and a null code never matches, so null returns false.
            if (bankCode != null && bankCode.toLowerCase().equals(redBg[i])) {
                return true;
            }
        }
        return false;
    }
}
