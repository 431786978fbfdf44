/*
 * ListView adapter for repayment breakdown rows. Each row shows an item's name, its amount with
 * thousands separators, and its share as a percentage. Row views are inflated once and then reused
 * through convertView.
 */
package com.galbenex.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.RepaymentCalcItemBean;
import com.galbenex.opensource.utils.NumberUtil;

import java.util.List;

/**
 * 待回款构成：每一行为名称、金额和占比
 */
public class AssetCalculatorAdapter extends BaseAdapter {

    private List<RepaymentCalcItemBean> items;

    public AssetCalculatorAdapter(List<RepaymentCalcItemBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index it directly, so they are called
        // only when getCount is positive.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false so the ListView adds the row itself, while passing parent
            // still gives the row its layout params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asset_calculator, parent, false);
        }
        // The item's percentage is a fraction. For example, 0.125 is multiplied by 100 to 12.5
        // before formatting, and a % sign is appended.
        RepaymentCalcItemBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(NumberUtil.formatWithCommaAndHoldDecimal(item.getAmount()));
        ((TextView) convertView.findViewById(R.id.tv_percentage)).setText(
                NumberUtil.formatDecimal(NumberUtil.mul(item.getPercentage(), 100)) + "%");
        return convertView;
    }
}
