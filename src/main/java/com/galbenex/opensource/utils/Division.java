package com.galbenex.opensource.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框分隔显示：手机号 3-4-4，银行卡号每 4 位一组
 */
public class Division {
    public static final String TAG_PHONE = "PHONE";
    public static final String TAG_CARE = "CARE";

    private EditText et;
    private boolean flag = false;
    private String TAG = "";

    public Division(EditText et, String tag) {
        this.et = et;
        this.et.addTextChangedListener(new FormPhone());
        this.TAG = tag;
    }

    /**
     * 按 tag 分隔 value，其他 tag 原样返回
     */
    public static String getValue(String value, String tag) {
        if (value == null) {
            return "";
        }
        if (TAG_PHONE.equals(tag)) {
            return Utils.formPhone(value);
        } else if (TAG_CARE.equals(tag)) {
            return Utils.formBankCard(value);
        }
        return value;
    }

    private class FormPhone implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText 会再次回调，flag 避免重复处理
            if (flag) {
                flag = false;
                et.setText(getValue(s.toString(), TAG));
                et.setSelection(et.getText().toString().length());
            } else {
                flag = true;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
