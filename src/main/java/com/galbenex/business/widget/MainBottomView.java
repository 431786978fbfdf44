/*
 * Shows platform statistics in a bottom panel. saveOperationData writes turnover, user count and
 * operating days into shared preferences. refreshOperationData later reads them back, splits the
 * amounts into units and applies spans that color, size and style parts of each text. The two
 * methods are linked only through the stored strings, so a refresh before any save turns turnover
 * and user count into "---".
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbenex.business.R;
import com.galbenex.business.bean.OpertionDataBean;
import com.galbenex.opensource.utils.CommonUtil;
import com.galbenex.opensource.utils.SPUtils;

import java.math.BigDecimal;

public class MainBottomView extends LinearLayout {

    @BindView(2131493782)
    View mViewBottomLayoutMiddleLine;
    @BindView(2131493715)
    TextView mTvTotalTurnoverTitle;
       @BindView(2131493714)
    TextView mTvTotalTurnover;
       @BindView(2131493716)
    TextView mTvTotalUser;
    @BindView(2131493717)
    TextView mTvTotalUserTitle;
    @BindView(2131493661)
    TextView mTvOperateDay;
    /**
     * Kept for the preference reads and writes.
     */
    private Context context;
    
    public MainBottomView(Context context) {
        super(context);
        initView(context);
    }

    public MainBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Binding must follow inflation so the annotated fields find their views in the inflated
     * layout.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.main_login_bottom_layout, this);
        ButterKnife.bind(this);
    }


    /**
     * Null data is ignored. Amounts are stored through BigDecimal.toPlainString, which writes
     * digits without exponent notation; days are stored only when positive, so zero or less keeps
     * the previous value.
     */
    public void saveOperationData(OpertionDataBean data) {
        if (data != null)
        {
            SPUtils.setString(context, "kaolalicai_sp", "TOTAL_TURNOVER_v2", new BigDecimal(data.getTotalTurnover()).toPlainString());
            SPUtils.setString(context, "kaolalicai_sp", "TOTAL_USER_v2", new BigDecimal(data.getTotalUser()).toPlainString());
            if (data.getTotalOperatingDays() > 0) {
                SPUtils.setString(context, "kaolalicai_sp", "TOTAL_OPERATE_DAY_v2", data.getTotalOperatingDays() + "");
            }
        }
    }

    public void refreshOperationData() {
        try {
            // Keys must match those written by saveOperationData.
            String totalTurnover = SPUtils.getString(context, "kaolalicai_sp", "TOTAL_TURNOVER_v2", "");
            String totalUser = SPUtils.getString(context, "kaolalicai_sp", "TOTAL_USER_v2", "");
            String day = CommonUtil.getOperateDay(context);
            if (TextUtils.isEmpty(totalTurnover)) {
                totalTurnover = "---";
            } else {
                try {
                    // Example: 1234567890 gives yi 12 and wan 3456, shown as "12 亿 3456 万"; the
                    // last four digits are dropped. Text that parseLong rejects, such as a stored
                    // decimal fraction, becomes "---".
                    Long amount = Long.parseLong(totalTurnover);
                    Long yi = amount / 100000000;
                    Long wan = amount % 100000000 / 10000;
                    totalTurnover =  String.format("%d 亿 %d 万",yi, wan );
                } catch (Exception e) {
                    e.printStackTrace();
                    totalTurnover = "---";
                }
            }


            if (TextUtils.isEmpty(totalUser)) {
                totalUser = "---";
            } else {
                try {
                    // Example: 123456 gives 12 and 3456, shown as "12 万 3456"; only the divisor
                    // 10000 is used here.
                    Long amount = Long.parseLong(totalUser);
                    Long yi = amount / 10000 ;
                    Long wan = amount % 10000 ;
                    totalUser =  String.format("%d 万 %d",yi, wan );
                } catch (Exception e) {
                    e.printStackTrace();
                    totalUser = "---";
                }
            }

            // For "已稳健运营 100 天" the span runs from just past 运营, the space at index 5, up to 天, so
            // " 100 " is dark grey, 16dp and bold.
            String dayStr = String.format("已稳健运营 %s 天", day);
           SpannableStringBuilder ssb = new SpannableStringBuilder(dayStr);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), dayStr.indexOf("运营")+2, dayStr.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
            ssb.setSpan(new AbsoluteSizeSpan(16, true), dayStr.indexOf("运营")+2, dayStr.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), dayStr.indexOf("运营")+2, dayStr.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvOperateDay.setText(ssb);
               SpannableStringBuilder ssb2 = new SpannableStringBuilder(totalUser);
            // Only the unit character is restyled: dark grey, 12dp, normal weight.
            ssb2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), totalUser.indexOf("万"), totalUser.indexOf("万")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
            ssb2.setSpan(new AbsoluteSizeSpan(12, true), totalUser.indexOf("万"), totalUser.indexOf("万")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb2.setSpan(new StyleSpan(Typeface.NORMAL), totalUser.indexOf("万"), totalUser.indexOf("万")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTotalUser.setText(ssb2);
            SpannableStringBuilder ssb3 = new SpannableStringBuilder(totalTurnover);
            // Both unit characters in the turnover text get the same styling.
            ssb3.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), totalTurnover.indexOf("亿"), totalTurnover.indexOf("亿")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
            ssb3.setSpan(new AbsoluteSizeSpan(12, true), totalTurnover.indexOf("亿"), totalTurnover.indexOf("亿")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb3.setSpan(new StyleSpan(Typeface.NORMAL), totalTurnover.indexOf("亿"), totalTurnover.indexOf("亿")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb3.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), totalTurnover.indexOf("万"), totalTurnover.indexOf("万")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置字体颜色
            ssb3.setSpan(new AbsoluteSizeSpan(12, true), totalTurnover.indexOf("万"), totalTurnover.indexOf("万")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb3.setSpan(new StyleSpan(Typeface.NORMAL), totalTurnover.indexOf("万"), totalTurnover.indexOf("万")+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTotalTurnover.setText(ssb3);

        } catch (Exception e) {
            // Anything thrown while parsing or setting spans ends up here and is only logged;
            // views not yet set keep their old text, and they are set in the order day, users,
            // turnover.
            e.printStackTrace();
        }
    }
    
}
