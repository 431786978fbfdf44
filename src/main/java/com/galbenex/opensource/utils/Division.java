package com.galbenex.opensource.utils;

import android.widget.EditText;

/**
 * 输入框分隔显示：手机号 3-4-4，银行卡号每 4 位一组（输入框的分隔同 loan 的 Division）
 */
public class Division extends com.galbenex.loan.utils.Division {

    public Division(EditText et, String tag) {
        super(et, tag);
    }

    /**
     * 按 tag 分隔 value，其他 tag 原样返回
     */
    public static String getValue(String value, String tag) {
        if (value == null) {
            return "";
        }
        // TAG_PHONE and TAG_CARE come from the parent Division. A null value gives "", not null.
        if (TAG_PHONE.equals(tag)) {
            return Utils.formPhone(value);
        } else if (TAG_CARE.equals(tag)) {
            return Utils.formBankCard(value);
        }
        return value;
    }
}
