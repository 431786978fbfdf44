/*
 * Shows recommended recharge amounts as buttons, one per RecommendAmountBean, each amount
 * formatted by NumberUtil.formatWithComma. Rows use the holder pattern. On first inflation a
 * ButterKnife-bound ViewHolder is stored as the view's tag. When the view is passed back in, the
 * holder is read from that tag instead of being bound again.
 */
package com.galbenex.bank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbenex.bank.R;
import com.galbenex.bank.bean.RecommendAmountBean;
import com.galbenex.opensource.utils.NumberUtil;

import java.util.List;

public class RechargeNumsAdapter extends BaseAdapter {

    private List<RecommendAmountBean> amounts;

    private Context context;

    public RechargeNumsAdapter(Context context, List<RecommendAmountBean> amounts) {
        this.context = context;
        // The list is kept by reference and must be non-null, since getCount and getItem read it
        // on every call.
        this.amounts = amounts;
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int position) {
        return amounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated view needs a holder; a passed-in view already carries one in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_num, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the button's text as it already was.
        if (amounts.get(position) != null) {
            holder.mButtonRechargeNum.setText(NumberUtil.formatWithComma(amounts.get(position).getAmount()));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.button_recharge_num)
        Button mButtonRechargeNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
