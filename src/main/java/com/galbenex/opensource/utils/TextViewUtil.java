/*
 * Applies span-based styling to TextView text: it sets color or size on index ranges, or size and
 * bold on every number matched by the pattern \d+(\.\d+)?. Each method wraps the string in a
 * SpannableStringBuilder, sets spans on it and passes it to setText. The rate and amount methods
 * also set the view's base text size in dp, so the spans enlarge the numbers while other
 * characters keep that base size. getRateNums counts the same numeric matches, and that count
 * picks between two span sizes.
 */
package com.galbenex.opensource.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewUtil {

    /**
     * 以cutIndex为界，前后两部分分别设置颜色
     *
     * @param str
     */
    public static void setSpannableLeftRightColorTextView(TextView textview, String str, int cutIndex, int frontColor, int afterColor) {
        if (textview == null || str == null) {
            return;
        }
        // cutIndex may equal 0 or the length; outside that range the string is shown without
        // color. Example: "ab12" with cutIndex 2 colors "ab" with frontColor and "12" with
        // afterColor.
        if (cutIndex < 0 || cutIndex > str.length()) {
            textview.setText(str);
        } else {

            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(frontColor);
            builder.setSpan(redSpan, 0, cutIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(afterColor);
            builder.setSpan(whiteSpan, cutIndex, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textview.setText(builder);
        }
    }


    /**
     * 局部设置字体颜色
     *
     * @param textview
     * @param str
     * @param start
     * @param end
     */
    public static void setSpannableTextView(TextView textview, String str, int start, int end) {
        if (textview == null || str == null) {
            return;
        }
        if (start < 0 || end < 0 || start > end || end > str.length()) {//start值是被包括进去的,end是不会被包括进去的
            textview.setText(str);
        } else {
            // Only [start, end) gets the fixed color; for example "abcdef" with start 2 and end 4
            // colors "cd" and leaves the rest in the view's own color.
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            //ForegroundColorSpan为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f1973c"));
            builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textview.setText(builder);
        }
    }

    /**
     * 局部设置字体颜色
     *
     * @param textview
     * @param str
     * @param start
     * @param end
     */
    public static void setSpannableTextView(TextView textview, String str, int start, int end, int color) {
        if (textview == null || str == null) {
            return;
        }
        if (start < 0 || end < 0 || start > end || end > str.length()) {//start值是被包括进去的,end是不会被包括进去的
            textview.setText(str);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            //ForegroundColorSpan为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textview.setText(builder);
        }
    }

    /**
     * Uses the same range check as the other overloads, then colors [start, end) and sets its size
     * to dpsize, read as dp because AbsoluteSizeSpan gets true for dip.
     */
    public static void setSpannableTextView(TextView textview, String str, int start, int end, int color, int dpsize) {
        if (textview == null || str == null) {
            return;
        }
        if (start < 0 || end < 0 || start > end || end > str.length()) {//start值是被包括进去的,end是不会被包括进去的
            textview.setText(str);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            //ForegroundColorSpan为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(dpsize, true);
            builder.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textview.setText(builder);
        }
    }


    /**
     * 处理产品页面百分号字体变化
     *
     * @param textview
     * @param str
     */
    public static void setSpannableRateText(TextView textview, String str) {
        //设置收益~到期收益的百分号字体大小
        int first = str.indexOf(".");
        // first is the index of the first '.'; when it is above 0, the characters before it are
        // set to 18dp. Example "5.50~8.00%": first is 1, so "5" is enlarged.
        SpannableStringBuilder builder = new SpannableStringBuilder(str);

        if (first > 0) {
            if (first > 0) {
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
                builder.setSpan(sizeSpan, 0, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // mini is one past the '~', so with no '~' it is 0 and this span is skipped; max is the
        // last '.'. In "5.50~8.00%" mini is 5 and max is 6, which enlarges "8".
        int mini = str.indexOf("~") + 1;
        int max = str.lastIndexOf(".");
        if (mini > 0 && max > 0 && mini < max) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
            builder.setSpan(sizeSpan, mini, max, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textview.setText(builder);
    }


    /**
     * 智能存续期textview 样式随字数变化
     */
    public static void setSpannableSmartRateText(TextView targetTv, String tvStr) {
        // Null or empty input shows a placeholder and returns before the text size is changed.
        if (tvStr == null || tvStr.length() == 0) {
            targetTv.setText("--.--");
            return;
        }
        // Two or more numbers get 24dp spans and a single number gets 30dp; for example "6.5~7.2"
        // has two matches and uses 24. The 18dp set below applies to all other characters.
        int size = getRateNums(tvStr) > 1 ? 24 : 30;

        SpannableStringBuilder builder = new SpannableStringBuilder(tvStr);
        Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
        Matcher matcher = pattern.matcher(tvStr);
        while (matcher.find()) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
            builder.setSpan(sizeSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        targetTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        targetTv.setText(builder);
    }


    /**
     * 普通定期textview 样式随字数变化
     */
    public static void setSpannableNormalRateText(TextView targetTv, String tvStr) {
        if (tvStr == null || tvStr.length() == 0) {
            targetTv.setText("-.--");
            return;
        }
        // Same scheme with larger sizes: 40dp for two or more numbers, 50dp for one, on a 28dp
        // base.
        int size = getRateNums(tvStr) > 1 ? 40 : 50;

        SpannableStringBuilder builder = new SpannableStringBuilder(tvStr);
        Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
        Matcher matcher = pattern.matcher(tvStr);
        while (matcher.find()) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
            builder.setSpan(sizeSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        targetTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        targetTv.setText(builder);
    }

    /**
     * 金额定期textview 样式随字数变化
     */
    public static void setNumStyleText(TextView targetTv, String tvStr, int bigSize, int smallSize) {
        if (tvStr == null || tvStr.length() == 0) {
            targetTv.setText("--.--");
            return;
        }

        // Each numeric match gets bigSize and bold; the smallSize set below becomes the base for
        // the remaining characters, such as units or signs.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvStr);
        Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
        Matcher matcher = pattern.matcher(tvStr);
        while (matcher.find()) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(bigSize, true);
            builder.setSpan(sizeSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置为粗体
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            builder.setSpan(boldStyle, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        targetTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smallSize);
        targetTv.setText(builder);
    }

    /**
     * @param tv
     * @param str
     * @param size
     */
    public static void setText(TextView tv, String str, int size) {
        // Plain text with its size set in dp; no spans are added.
        tv.setText(str);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * 处理项目状态
     * 为空则显示默认文字，否则设置数字样式
     *
     * @param str
     */
    public static void setProductStrStyle(TextView view, String str, String defStr, int defSize, int Size) {
        // An empty string shows defStr at defSize. Otherwise defSize is passed as the number size
        // and Size as the base size, so numbers and the default text share one size.
        if (android.text.TextUtils.isEmpty(str)) {
            setText(view, defStr, defSize);
        } else {
            setNumStyleText(view, str, defSize, Size);
        }
    }

    /**
     * 获取字符串中数字的个数
     *
     * @param tvStr
     * @return
     */
    private static int getRateNums(String tvStr) {
        // Counts matches of the same pattern the styling methods use, so a sign is never part of a
        // number: "12.5-3" gives 2, and "1.2.3" also gives 2 ("1.2" and "3").
        int cnt = 0;
        if (tvStr == null || tvStr.length() == 0) {
            return cnt;
        }
        Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
        Matcher matcher = pattern.matcher(tvStr);
        while (matcher.find()) {
            cnt++;
        }

        return cnt;
    }

}
