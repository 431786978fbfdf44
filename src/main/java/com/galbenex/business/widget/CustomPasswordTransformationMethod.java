package com.galbenex.business.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class CustomPasswordTransformationMethod extends PasswordTransformationMethod {

    String mask;

    @Override
    public CharSequence getTransformation(CharSequence s, View view) {
        return new PasswordCharSequence(s);
    }

    public CustomPasswordTransformationMethod(String mask) {
        this.mask = mask;
    }

    private class PasswordCharSequence implements CharSequence {
        private CharSequence source;

        public PasswordCharSequence(CharSequence source) {
            this.source = source; // Store char sequence
        }

        public int length() {
            return source.length(); // Return default
        }

        public char charAt(int index) {
            // Every position returns the first character of mask, so mask must be non-empty. The
            // length still matches the real text, so the cursor and selection stay aligned.
            return mask.charAt(0); // This is the important part
        }

        public CharSequence subSequence(int start, int end) {
            // The subsequence returns mask characters, not the unmasked source characters.
            return new PasswordCharSequence(source.subSequence(start, end)); // Keep masked
        }
    }
}
