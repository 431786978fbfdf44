/*
 * Attaches a TextWatcher to an EditText that rewrites its text through Utils.formPhone (TAG_PHONE)
 * or Utils.formBankCard (TAG_CARE) and then puts the cursor after the new text.
 */
package com.galbenex.loan.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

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

    private class FormPhone implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // flag absorbs the nested onTextChanged that et.setText fires. A user edit seen with
            // flag true reformats the text and clears flag, and the setText callback sets it back
            // to true. So after the first keystroke, which only sets flag, every user edit is
            // reformatted without endless recursion.
            if (flag) {
                flag = false;
                if(TAG.equals(TAG_PHONE)) {
                    et.setText(Utils.formPhone(s.toString()));
                }else{
                    if(TAG.equals(TAG_CARE)) {
                        et.setText(Utils.formBankCard(s.toString()));
                    }
                }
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
