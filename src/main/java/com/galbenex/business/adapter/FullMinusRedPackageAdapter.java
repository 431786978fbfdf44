/*
 * Binds a list of coupon beans into ListView rows and keeps a holder of each row's child views in
 * a keyed tag, so recycled rows skip the view lookups. A usable coupon gets the usable left image,
 * coloured text and a checkbox that mirrors the bean's selected flag. An unusable coupon is greyed
 * out and shows the can-used marker in place of the checkbox. Only the last row shows the
 * more-tickets layout. The list is kept by reference, so outside changes show up once the owner
 * notifies the adapter.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.FullMinusRedPackageBean;
import com.galbenex.opensource.utils.Utils;

import java.util.List;

public class FullMinusRedPackageAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<FullMinusRedPackageBean> beans;

    public FullMinusRedPackageAdapter(Context context, List<FullMinusRedPackageBean> beans) {
        inflater = LayoutInflater.from(context);
        this.beans = beans;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is requested from it.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only the list is null-checked; the position must be in range.
        return beans != null ? beans.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    /**
     * Caches one row's child views so that a recycled row reuses them instead of calling
     * findViewById again.
     */
    class ViewHolder {
        ImageView canUsedView;

        ImageView leftTypeView;

        TextView titleView;

        CheckBox checkBox;

        TextView moneyView;

        TextView moneyUnitView;

        TextView timeLimitView;

        LinearLayout moreTicketsLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_full_minus_red_package_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.canUsedView = convertView.findViewById(R.id.is_can_used_view);
            viewHolder.leftTypeView = convertView.findViewById(R.id.full_minus_left_type_view);
            viewHolder.titleView = convertView.findViewById(R.id.item_full_minus_title_view);
            viewHolder.checkBox = convertView.findViewById(R.id.full_minus_checkbox);
            viewHolder.moneyView = convertView.findViewById(R.id.full_minus_money_view);
            viewHolder.moneyUnitView = convertView.findViewById(R.id.full_minus_money_unit_view);
            viewHolder.timeLimitView = convertView.findViewById(R.id.full_minus_time_limit_view);
            viewHolder.moreTicketsLayout = (LinearLayout) convertView.findViewById(R.id.more_tickets_layout);
            // The holder is stored under the R.id.rc_content key, and the recycled branch must
            // read it back with the same key.
            convertView.setTag(R.id.rc_content, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.rc_content);
        }

        FullMinusRedPackageBean bean = beans.get(position);
        if (bean != null) {
            viewHolder.titleView.setText(bean.getTicketDesc());
            viewHolder.moneyView.setText(Utils.subZeroAndDot(String.valueOf(bean.getCouponAmount())));
            viewHolder.timeLimitView.setText(bean.getTimeLimit());

            if (bean.isCanUsed()) {
                viewHolder.leftTypeView.setImageResource(R.drawable.coupon_left_useable);
                viewHolder.titleView.setTextColor(Color.parseColor("#646464"));
                viewHolder.moneyView.setTextColor(Color.parseColor("#f1973c"));
                viewHolder.moneyUnitView.setTextColor(Color.parseColor("#f1973c"));
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.canUsedView.setVisibility(View.GONE);

                // The checked state is set on every bind because a recycled CheckBox keeps
                // whatever state it had for its previous item.
                if (bean.isSelected()) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
            } else {
                viewHolder.leftTypeView.setImageResource(R.drawable.coupon_left_unuseable);
                viewHolder.titleView.setTextColor(Color.parseColor("#aaaaaa"));
                viewHolder.moneyView.setTextColor(Color.parseColor("#aaaaaa"));
                viewHolder.moneyUnitView.setTextColor(Color.parseColor("#aaaaaa"));
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.canUsedView.setVisibility(View.VISIBLE);
            }

            // Only the final position shows the layout; with three beans, position 2 shows it and
            // positions 0 and 1 hide it, which also resets a recycled row that had it visible.
            if (position == beans.size() - 1) {
                viewHolder.moreTicketsLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.moreTicketsLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
