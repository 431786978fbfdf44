/*
 * Shows a breakdown of received payments, one row per record with a time, a status, a principal,
 * an interest and an optional bonus. getView inflates a fresh row on every call and ignores
 * convertView. No holder or tag is kept, so each row's views are looked up anew.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.ReceivedPaymentBean;
import com.galbenex.opensource.utils.NumberUtil;

import java.util.List;

public class ReceivedPaymentPartAdapter extends BaseAdapter {
    private List<ReceivedPaymentBean> payments;
    private Context context;

    public ReceivedPaymentPartAdapter(Context context, List<ReceivedPaymentBean> payments) {
        this.context = context;
        this.payments = payments;
    }

    @Override
    public int getCount() {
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
        // Passing parent with attachToRoot false lets the root take layout params suited to the
        // parent without adding it, since the AdapterView adds rows itself.
        View view = (View) LayoutInflater.from(context).inflate(R.layout.item_receive_payment_part_layout, parent, false);
        TextView timeView = (TextView) view.findViewById(R.id.receive_payment_time_view);
        TextView principalView = (TextView) view.findViewById(R.id.receive_payment_principal_view);
        TextView interestView = (TextView) view.findViewById(R.id.receive_payment_interest_view);
        TextView bonusView = (TextView) view.findViewById(R.id.receive_payment_interest_bonus_view);
        TextView statusView = (TextView) view.findViewById(R.id.receive_payment_status_view);

        ReceivedPaymentBean item = payments.get(position);
        // For a null item the freshly inflated row keeps the layout's default texts.
        if (item != null) {
            timeView.setText(item.getTime());
            statusView.setText(item.getStatus());
            principalView.setText(NumberUtil.formatWithCommaAndHoldDecimal(item.getPrincipal()));
            interestView.setText(NumberUtil.formatWithCommaAndHoldDecimal(item.getInterest()));

            double bonusInterest = item.getBonusInterest();
            // Example: a bonus of 12.5 shows " + " followed by the formatted 12.5. A bonus of 0 or
            // less clears the text, so no bare plus sign appears.
            if (bonusInterest > 0) {
                bonusView.setText(" + " + NumberUtil.formatWithCommaAndHoldDecimal(bonusInterest));
            } else {
                bonusView.setText("");
            }
        }
        return view;
    }
}
