/*
 * A plain ImageView subtype with only the (Context, AttributeSet) constructor, the one layout
 * inflation calls.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 购买页收益率旁的规则图标
 */
public class RuleImageView extends ImageView {

    public RuleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
