/*
 * Supplies a list of term beans to an AdapterView and shows each term's name in a single TextView
 * per row. Rows are recycled: getView inflates a row and binds a ViewHolder only when no
 * convertView is given. Otherwise it reuses the holder stored on that view under the R.id.asset
 * tag key, then writes the name for the requested position.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbenex.business.R;
import com.galbenex.opensource.bean.OrderTermsBean;

import java.util.List;

public class OrderTermSelectAdapter extends BaseAdapter {

    private Context context;
    private List<OrderTermsBean> terms;

    public OrderTermSelectAdapter(Context context, List<OrderTermsBean> terms) {
        this.context = context;
        this.terms = terms;
    }

    @Override
    public int getCount() {
        // There is no null guard here, so the list must be non-null whenever the adapter is
        // queried.
        return terms.size();
    }

    @Override
    public Object getItem(int position) {
        return terms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_term_select, null);
            viewHolder = new ViewHolder(convertView);
            // getTag below must use this same key, or a recycled view returns a null holder.
            convertView.setTag(R.id.asset, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.asset);
        }
        viewHolder.mTvTermName.setText(terms.get(position).getName());
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_term_name)
        TextView mTvTermName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
