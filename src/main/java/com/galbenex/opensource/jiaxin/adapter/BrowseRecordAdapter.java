/*
 * Builds one row per commodity with its photo, title and content, in reverse of the given order
 * because the constructor reverses the list. Each row's send button hands its commodity to the
 * hosting ChatUIActivity and closes that activity's drawers.
 */
package com.galbenex.opensource.jiaxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavenia.ui.entities.JXCommodity;
import com.galbenex.opensource.R;
import com.galbenex.opensource.jiaxin.ChatUIActivity;

import java.util.List;

public class BrowseRecordAdapter extends BasicAdapter<JXCommodity, ListView> {

    public BrowseRecordAdapter(Context context, List<JXCommodity> items) {
        super(context, items);
        // Reverses the shared list itself, so the caller's list order changes too.
        reverse();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View convertView1 = convertView;
        // A new row is inflated only when no recycled view is given; otherwise the recycled row's
        // fields are overwritten.
        if (null == convertView1) {
            convertView1 = View.inflate(context, R.layout.browse_record_item, null);
        }
        ImageView ivCommodityPhoto = (ImageView) convertView1.findViewById(R.id.iv_commodity_photo);
        TextView tvCommodityTitle = (TextView) convertView1.findViewById(R.id.tv_commodity_title);
        TextView tvCommodityContent = (TextView) convertView1.findViewById(R.id.tv_commodity_content);
        TextView btnSend = (TextView) convertView1.findViewById(R.id.btn_send);

        ivCommodityPhoto.setImageResource(items.get(position).resId);
        tvCommodityTitle.setText(items.get(position).title);
        tvCommodityContent.setText(items.get(position).content);
        btnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks do nothing when the adapter was built with any other context.
                if (context instanceof ChatUIActivity) {
                    ((ChatUIActivity) context).sendCommodity(items.get(position));
                    ((ChatUIActivity) context).drawerLayout.closeDrawers();
                }

            }
        });

        return convertView1;
    }

    public void reverse(){
        int size = items.size();
        // Swaps pairs from both ends: with size 5, i runs over 0 and 1, swapping 0 with 4 and 1
        // with 3, while index 2 stays put.
        for (int i = 0; i < size/2; i++){
            JXCommodity commodity = items.get(i);
            items.set(i, items.get(size-i-1));
            items.set(size-i-1, commodity);
        }
    }

}
