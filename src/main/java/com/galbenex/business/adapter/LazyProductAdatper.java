/*
 * Binds each repayment-term item in a grid cell, styling its name label, text colour and selector
 * icon from the item's selection flag. The adapter only reads the flag. Toggling it and refreshing
 * the grid happen in the parent adapter's click listener, whose notifyDataSetChanged makes convert
 * repaint every cell.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.LazyTermsBean;
import com.galbenex.opensource.adapter.BaseQuickAdapter;

import java.util.List;

/**
 * 懒人计划，产品期限排列
 */

public class LazyProductAdatper extends BaseQuickAdapter<LazyTermsBean> {
    public LazyProductAdatper(Context context, List<LazyTermsBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lazy_product;
    }

    @Override
    public void convert(ViewHolderHelper helper, int position) {
        LazyTermsBean productBean = data.get(position);
        TextView productNameView = helper.getTextView(R.id.product_name_view);
        ImageView selectorView = helper.getImageView(R.id.selector_view);
        // Both branches set the background, text colour and icon, so a recycled cell never keeps
        // the styling of the term it showed before.
        if (productBean.isSelect()) {//选中
            productNameView.setBackgroundResource(R.drawable.rectangle_lazy_product_select_shape);
            productNameView.setTextColor(Color.parseColor("#FF7400"));
            selectorView.setImageResource(R.drawable.icon_lazy_select);
        } else {//普通
            productNameView.setBackgroundResource(R.drawable.rectangle_lazy_product_normal_shape);
            productNameView.setTextColor(Color.parseColor("#333333"));
            selectorView.setImageResource(R.drawable.icon_lazy_unselect);
        }

        helper.setText(R.id.product_name_view, productBean.getName());
    }
}
