/*
 * Binds investment products to RecyclerView rows through BaseQuickAdapter, reading each bean from
 * getData(). convert fills the name, formatted total, icon, and earnings label and value. It also
 * hides the divider on the last row and shows a transfer tag when the bean flags it. Item ids are
 * plain positions.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.utils.NumberUtil;

import java.util.List;

public class MyInvestmentRecyclerAdapter extends BaseQuickAdapter<ProductBean> {

    /**
     * Values callers pass as the constructor's type argument.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    private final int type;

    public MyInvestmentRecyclerAdapter(Context context, List<ProductBean> data, int type) {
        super(context, data);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_investment_layout;
    }

    @Override
    public void convert(ViewHolderHelper helper, int position) {

        TextView transferTagView = (TextView) helper.findView(R.id.show_transfer_tag_view);
        TextView productNameView = (TextView) helper.findView(R.id.product_name_view);
        TextView productAssetsView = (TextView) helper.findView(R.id.product_assets_view);
        View bottomLineView = helper.findView(R.id.bottom_line_view);
        ImageView productIconView = (ImageView) helper.findView(R.id.product_icon_view);
        TextView benefitHintView = (TextView) helper.findView(R.id.benefit_hint_view);
        TextView benefitValueView = (TextView) helper.findView(R.id.benefit_value_view);
        // The bean may be null; a null bean only sets the earnings label, and the name, assets,
        // icon and value views are left as they were.
        ProductBean bean = getData().get(position);
        if (bean != null) {
            productNameView.setText(bean.getName());
            productAssetsView.setText(NumberUtil.formatWithCommaAndHoldDecimal(bean.getTotal()));
            // The product with this exact name gets its own icon and a total-earnings label; every
            // other name gets the portfolio icon and the expected-earnings label.
            if ("快转计划".equals(bean.getName())) {
                productIconView.setImageResource(R.drawable.total_icon_kuaizhuan);
                benefitHintView.setText("总收益");
            } else {
                productIconView.setImageResource(R.drawable.icon_portfolio);
                benefitHintView.setText("预期收益");
            }
            benefitValueView.setText(NumberUtil.formatWithCommaAndHoldDecimal(bean.getExpectedEarning()));
        } else {
            benefitHintView.setText("预期收益");
        }
        // Compares with the current data size, so after items are appended the former last row
        // keeps its hidden divider until it is rebound.
        if (position == getData().size() - 1) {
            bottomLineView.setVisibility(View.GONE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }
        // The tag is set visible or gone on every bind, so a reused holder never keeps a stale
        // tag.
        if (bean != null && bean.isNativeShowTransferTag()) {
            transferTagView.setVisibility(View.VISIBLE);
        } else {
            transferTagView.setVisibility(View.GONE);
        }

    }

    /**
     * Ids equal positions, so they change when items are inserted or removed before a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
