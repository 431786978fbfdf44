/*
 * Text view that sets a typeface loaded through FontUtil, named by the ttf_name attribute or else
 * Akrobat-Bold.ttf.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galbenex.opensource.utils.FontUtil;

public class CustomFontTextView extends AppCompatTextView {
    private String fontName = "Akrobat-Bold.ttf";
    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read from the app namespace; when absent, the default font name stays.
        String customFont = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "ttf_name");
        if (customFont != null) {
            fontName = customFont;
        }
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(FontUtil.getFont(context, fontName));
    }
}
