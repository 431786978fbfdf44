/*
 * Applies resolved skin styles to Android views. Each handler reloads the stored Skin through
 * SkinJsonHandler.getSkinData and returns without change when the view or the Skin is null.
 * Otherwise it asks SkinStyleHandler for the Css of the given tag and sets only the properties
 * that are present, so the view keeps its own values for the rest. The text and button handlers
 * set size and color. Every handler except handleLinearLayoutRoundConner sets a background color,
 * and handleConnerTextView and handleButton can put a rounded drawable in its place.
 */
package com.galbenex.loan.skin.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbenex.loan.skin.bean.Css;
import com.galbenex.loan.skin.bean.Skin;
import com.galbenex.loan.utils.Utils;

/**
 * View控件的样式配置，依据skin解析到的css
 */
public class SkinViewHandler {
    /**
     * Sets the font size in sp and the text color, then sets the background to a flat color.
     */
    public static void handleTextView(Context context, TextView textView, String styleTag) {
        // Rereads and reparses the stored JSON on every call, so styling many views in a row
        // repeats that work; an empty or unparseable string falls back to the cached Skin.
        Skin skin = SkinJsonHandler.getSkinData(context);
        if (textView == null || skin == null) {
            return;
        }
        Css style = SkinStyleHandler.getStyleCssByTag(styleTag, skin);
        int fontsize = style.getFontSize();
        if (fontsize > 0) {
            // COMPLEX_UNIT_SP follows the user's font scale, so a value of 14 means 14sp, not 14
            // pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        }
        String color = style.getColor();
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything else, which is not caught here.
            textView.setTextColor(Color.parseColor(color));
        }
        String backgroundcolor = style.getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundcolor)) {
            textView.setBackgroundColor(Color.parseColor(backgroundcolor));
        }
        String backgroundImage = style.getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {
        }
        int borderRadious = style.getBorderRadious();
        if (borderRadious != -1) {
        }
    }
    /**
     * Works like handleTextView, except that a background color becomes a pill-shaped drawable
     * instead of a flat color.
     */
    public static void handleConnerTextView(Context context, TextView textView, String styleTag) {
        Skin skin = SkinJsonHandler.getSkinData(context);
        if (textView == null || skin == null) {
            return;
        }
        Css style = SkinStyleHandler.getStyleCssByTag(styleTag, skin);
        int fontsize = style.getFontSize();
        if (fontsize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        }
        String color = style.getColor();
        if (!TextUtils.isEmpty(color)) {
            textView.setTextColor(Color.parseColor(color));
        }
        String backgroundcolor = style.getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundcolor)) {
            // The 25dp radius is fixed and does not come from the Css border radius; Utils.dp2px
            // gives the pixel value that GradientDrawable expects.
            int cornersRadius = Utils.dp2px(context,25);// 圆角半径
            int fillColor = Color.parseColor(backgroundcolor);// 内部填充颜色
            GradientDrawable gd = new GradientDrawable();// 创建drawable
            gd.setColor(fillColor);
            // setBackgroundDrawable is the older form of setBackground, and it replaces any
            // earlier background.
            gd.setCornerRadius(cornersRadius);textView.setBackgroundDrawable(gd);
        }
        String backgroundImage = style.getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {
        }
        int borderRadious = style.getBorderRadious();
        if (borderRadious != -1) {
        }
    }

    /**
     * Applies only the background color and the image, since text properties have no meaning for
     * an ImageView.
     */
    public static void handleImageView(Context context, ImageView imageView, String styleTag) {
        Skin skin = SkinJsonHandler.getSkinData(context);
        if (imageView == null || skin == null) {
            return;
        }
        Css style = SkinStyleHandler.getStyleCssByTag(styleTag, skin);
        String backgroundcolor = style.getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundcolor)) {
            imageView.setBackgroundColor(Color.parseColor(backgroundcolor));
        }
        String backgroundImage = style.getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {
            // Glide loads the string asynchronously and sets it as the ImageView's content, so the
            // image draws over the background color instead of replacing it.
            Glide.with(context).load(backgroundImage).into(imageView);
        }
        int borderRadious = style.getBorderRadious();
        if (borderRadious != -1) {

        }
    }

    /**
     * Sets text and background like handleTextView, then, when the radius is positive, may replace
     * the flat background with a rounded one.
     */
    public static void handleButton(Context context, Button button, String styleTag) {
        Skin skin = SkinJsonHandler.getSkinData(context);
        if (button == null || skin == null) {
            return;
        }
        Css style = SkinStyleHandler.getStyleCssByTag(styleTag, skin);
        int fontsize = style.getFontSize();
        if (fontsize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontsize);
        }
        String color = style.getColor();
        if (!TextUtils.isEmpty(color)) {
            button.setTextColor(Color.parseColor(color));
        }
        String backgroundcolor = style.getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundcolor)) {
            button.setBackgroundColor(Color.parseColor(backgroundcolor));
        }
        String backgroundImage = style.getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {

        }
        int borderRadious = style.getBorderRadious();
        // The radius goes into the shape as pixels with no dp conversion, so the same value looks
        // smaller on denser screens.
        if (borderRadious > 0) {
            ShapeDrawable shapedrawable = new ShapeDrawable();
            float radius = borderRadious;
            // RoundRectShape takes eight values, an x radius and a y radius for each of the four
            // corners; radius 8 gives eight entries of 8f, and the null inset draws a solid shape
            // with no inner cutout.
            float[] outerR = new float[] { radius, radius, radius, radius, radius,
                    radius, radius, radius };
            shapedrawable.setShape(new RoundRectShape(outerR, null, null));

            String fill = style.getBackgroundColor();
            // Without a fill color, the shape is not applied.
            if (!TextUtils.isEmpty(fill)) {
                int fillparse = Color.parseColor(fill);
                shapedrawable.getPaint().setColor(fillparse);
                // Replaces the flat color set above, so the button ends up with a rounded fill of
                // the same color.
                button.setBackgroundDrawable(shapedrawable);
            }

        }

    }

    /**
     * For a plain View, only the background color is applied.
     */
    public static void handleView(Context context, View view, String styleTag) {
        Skin skin = SkinJsonHandler.getSkinData(context);
        if (view == null || skin == null) {
            return;
        }
        Css style = SkinStyleHandler.getStyleCssByTag(styleTag, skin);
        style.getFontSize();
        String backgroundcolor = style.getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundcolor)) {
            view.setBackgroundColor(Color.parseColor(backgroundcolor));
        }
        String backgroundImage = style.getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {

        }
        int borderRadious = style.getBorderRadious();
        if (borderRadious != -1) {

        }

    }

    /**
     * Same as handleView, for a ScrollView.
     */
    public static void handleScrollView(Context context, ScrollView scrollView, String styleTag) {
        Skin skin = SkinJsonHandler.getSkinData(context);
        if (scrollView == null || skin == null) {
            return;
        }
        Css style = SkinStyleHandler.getStyleCssByTag(styleTag, skin);
        style.getFontSize();
        String backgroundcolor = style.getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundcolor)) {
            scrollView.setBackgroundColor(Color.parseColor(backgroundcolor));
        }
        String backgroundImage = style.getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {

        }
        int borderRadious = style.getBorderRadious();
        if (borderRadious != -1) {

        }

    }

    /**
     * Same as handleView, for a LinearLayout.
     */
    public static void handleLinearLayout(Context context, LinearLayout linearLayout, String styleTag) {
        Skin skin = SkinJsonHandler.getSkinData(context);
        if (linearLayout == null || skin == null) {
            return;
        }
        Css style = SkinStyleHandler.getStyleCssByTag(styleTag, skin);
        style.getFontSize();
        String backgroundcolor = style.getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundcolor)) {
            linearLayout.setBackgroundColor(Color.parseColor(backgroundcolor));
        }
        String backgroundImage = style.getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {

        }
        int borderRadious = style.getBorderRadious();
        if (borderRadious != -1) {

        }

    }

    public static void handleLinearLayoutRoundConner(Context context, LinearLayout linearLayout, String styleTag) {
        Skin skin = SkinJsonHandler.getSkinData(context);
        if (linearLayout == null || skin == null) {
            return;
        }
        Css style = SkinStyleHandler.getStyleCssByTag(styleTag, skin);
        style.getFontSize();
        String backgroundcolor = style.getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundcolor)) {
        }
        String backgroundImage = style.getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {

        }
        int borderRadious = style.getBorderRadious();
        if (borderRadious != -1) {

        }

    }

    /**
     * Same as handleView, for a RelativeLayout.
     */
    public static void handleRelativeLayout(Context context, RelativeLayout relativeLayout, String styleTag) {
        Skin skin = SkinJsonHandler.getSkinData(context);
        if (relativeLayout == null || skin == null) {
            return;
        }
        Css style = SkinStyleHandler.getStyleCssByTag(styleTag, skin);
        style.getFontSize();
        String backgroundcolor = style.getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundcolor)) {
            relativeLayout.setBackgroundColor(Color.parseColor(backgroundcolor));
        }
        String backgroundImage = style.getBackgroundImage();
        if (!TextUtils.isEmpty(backgroundImage)) {

        }
        int borderRadious = style.getBorderRadious();
        if (borderRadious != -1) {

        }

    }
}
