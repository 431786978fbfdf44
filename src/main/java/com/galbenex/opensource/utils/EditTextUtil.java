/*
 * Keeps amount input to at most two decimals by rewriting the field; a false result tells the
 * caller the text was replaced.
 */
package com.galbenex.opensource.utils;

import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtil {

    /**
     * 金额输入最多两位小数：超出的小数被去掉，以 "." 开头时补 "0"，这两种情况改写输入框并返回 false
     */
    public static boolean validateEditTextDecimals(EditText editText, String str) {
        if (str.startsWith(".")) {
            editText.setText("0" + str);
            // Moves the cursor after the last character, since the text was just replaced.
            editText.setSelection(editText.getText().length());
            return false;
        }
        int dot = str.indexOf(".");
        // Example: "1.234" has its dot at 1 and three decimals, so it becomes "1.23".
        if (dot >= 0 && str.length() - dot - 1 > 2) {
            editText.setText(str.substring(0, dot + 3));
            editText.setSelection(editText.getText().length());
            return false;
        }
        return true;
    }
}
