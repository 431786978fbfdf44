/*
 * Lists received-payment records, showing a product name and an amount in each row. The amount
 * depends on the record's type. For "canExit" it is the principal. Otherwise it is the day
 * interest plus the receive number, summed by NumberUtil.add. Both are formatted by
 * NumberUtil.formatWithCommaAndHoldDecimal. Holders are cached on recycled rows under the
 * R.id.asset tag key.
 */
package com.galbenex.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.ReceivedPaymentBean;
import com.galbenex.opensource.utils.NumberUtil;

import java.util.List;

/**
 * 回款记录
 */

public class ReceivedPaymentAdapter extends BaseAdapter {

    private List<ReceivedPaymentBean> payments;

    public ReceivedPaymentAdapter(List<ReceivedPaymentBean> paymentList) {
        this.payments = paymentList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not reached for it.
        return payments != null ? payments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return payments != null ? payments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceivedPaymentViewHolder viewHolder = null;
        if (null == convertView) {
            viewHolder = new ReceivedPaymentViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_received_payment_layout, null);
            viewHolder.productNameView = (TextView) convertView.findViewById(R.id.receive_payment_date_view);
            viewHolder.principalView = (TextView) convertView.findViewById(R.id.receive_payment_principal_view);
            convertView.setTag(R.id.asset, viewHolder);
        } else {
            viewHolder = (ReceivedPaymentViewHolder) convertView.getTag(R.id.asset);
        }
        ReceivedPaymentBean payment = payments.get(position);
        // A null entry skips binding entirely, so the row keeps whatever text its recycled view
        // last held.
        if (null != payment) {
            viewHolder.productNameView.setText(payment.getProductName());
            // The null check comes first so that a missing type falls to the interest branch
            // instead of throwing. The comparison is case-sensitive, so "CanExit" also takes the
            // interest branch.
            if ( payment.getType() != null && payment.getType().equals("canExit")) {
                viewHolder.principalView.setText(NumberUtil.formatWithCommaAndHoldDecimal(payment.getPrincipal()));
            } else {
                viewHolder.principalView.setText(
                        NumberUtil.formatWithCommaAndHoldDecimal(
                                NumberUtil.add(payment.getDayInterest(), payment.getReceiveNum())
                        )
                );
            }
        }
        return convertView;
    }

    class ReceivedPaymentViewHolder {
        public TextView dateView;
        public TextView productNameView;
        public TextView principalView;
        public TextView interestView;
        public TextView bonusView;
    }
}
