/*
 * Binds debt beans into rows of the smart product layout. Each row shows the rate, name, term and
 * remaining amount formatted through NumberUtil. A rate-up label is shown only when the bonus rate
 * is positive, and the group header and the grey blank view are always hidden. A tap on the
 * product area is passed to OnClickInvestmentListener with the row position, if a listener is set.
 */
package com.galbenex.business.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.DebtBean;
import com.galbenex.business.widget.FlowLayout;
import com.galbenex.business.widget.RemainTimeView;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.utils.NumberUtil;

import java.util.List;

public class InvestmentDebtAdapter extends BaseQuickAdapter<DebtBean> {
    /**
     * May be null; it is checked when a click happens, so it can be set after the rows are bound.
     */
    private OnClickInvestmentListener listener;
    private Activity activity;
    private List<DebtBean> dataList;

    public OnClickInvestmentListener getListener() {
        return listener;
    }

    public void setListener(OnClickInvestmentListener listener) {
        this.listener = listener;
    }

    public InvestmentDebtAdapter(Activity activity, List<DebtBean> dataList) {
        super(activity, dataList);
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_list_item_layout_smart;
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, final int position) {
        final View groupTypeLayout = viewHolderHelper.findView(R.id.group_type_layout);
        View blankGreyView = viewHolderHelper.findView(R.id.blank_grey_view);
        View sellOutView = viewHolderHelper.findView(R.id.sell_out_view);
        RelativeLayout productClickView = viewHolderHelper.findView(R.id.product_click_view);
        FlowLayout bonusesTipView = viewHolderHelper.findView(R.id.bonuses_tip_view);
        RemainTimeView remainTimeView = viewHolderHelper.findView(R.id.view_remain_time);
        TextView groupDescriptionView = viewHolderHelper.findView(R.id.tv_group_description);
        TextView groupTypeView = viewHolderHelper.findView(R.id.group_type_view);
        TextView productRateView = viewHolderHelper.findView(R.id.product_rate_view);
        TextView productNameView = viewHolderHelper.findView(R.id.product_name_view);
        TextView productTermView = viewHolderHelper.findView(R.id.product_term_view);
        TextView productRateUpView = viewHolderHelper.findView(R.id.product_rate_up_view);
        TextView productMinQuotaView = viewHolderHelper.findView(R.id.product_min_quota_view);
        DebtBean up = null;
        if (position > 0) {
            up = dataList.get(position - 1);
        }
        final DebtBean product = dataList.get(position);
        if (product != null) {
            // The total rate is multiplied by 100 before formatting, so a stored 0.085 is shown
            // from 8.5.
            productRateView.setText(NumberUtil.formatWithCommaAndHoldDecimal(product.getTotalRate() * 100.0));
            productNameView.setText(product.getName());
            productTermView.setText(NumberUtil.formatWithComma(product.getTerm()));
            if (product.getBonusRate() > 0) {
                productRateUpView.setVisibility(View.VISIBLE);
                // The bonus rate is scaled by 100 with NumberUtil.mul, and %% in the template
                // produces a literal percent sign, so 0.01 is formatted from 1 followed by a
                // percent sign.
                productRateUpView.setText(String.format("已加%s%%", NumberUtil.formatWithComma(NumberUtil.mul(product.getBonusRate(), 100))));
            } else {
                productRateUpView.setVisibility(View.GONE);
            }
            //加息券
            bonusesTipView.setVisibility(View.VISIBLE);
            // Clearing the tip container on each bind stops a recycled row from keeping an earlier
            // item's tips; nothing is added back in this adapter.
            bonusesTipView.removeAllViews();
            //跳转到详情
            productClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(position);
                    }
                }
            });
            // The group header is always hidden, because this adapter does no grouping.
            groupTypeLayout.setVisibility(View.GONE);
            //剩余额度
            productMinQuotaView.setText(String.format("剩余%s元", NumberUtil.formatWithComma(product.getAmount())));
            blankGreyView.setVisibility(View.GONE);

        }
    }
    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnClickInvestmentListener{
        void onItemClick(int position);
    }
}
