/*
 * Binds progress steps to rows through BaseQuickAdapter, which takes the layout from getLayoutId
 * and calls convert with a helper for each position. Each row shows a message, an optional
 * sub-message and a time. The icon, line and message get fixed highlight colours, and the
 * connecting line is shaped by the row's position. The margin is converted from 10dp to pixels
 * once in the constructor and reused for every row.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbenex.business.R;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.bean.SmartProgressBean;
import com.galbenex.opensource.utils.ScreenUtils;

import java.util.List;

public class SmartProgressAdapter extends BaseQuickAdapter<SmartProgressBean> {

    private int margin;

    public SmartProgressAdapter(Context context, List<SmartProgressBean> data) {
        super(context, data);
        margin = ScreenUtils.dip2px(context, 10.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_smart_progress;
    }

    @Override
    public void convert(ViewHolderHelper helper, int position) {
        // setText is used for all three fields; its behaviour is defined in the helper, not here.
        helper.setText(R.id.tv_message, getData().get(position).getMessage());
        helper.setText(R.id.tv_sub_message, getData().get(position).getSubMessage());
        helper.setText(R.id.tv_time, getData().get(position).getTime());

        //如果subMessage为空，view消失
        final View subMessageView = helper.findView(R.id.tv_sub_message);
        // TextUtils.isEmpty treats null and "" alike. Either case sets GONE, so the empty view
        // takes no space. Otherwise the view is set back to VISIBLE.
        if (TextUtils.isEmpty(getData().get(position).getSubMessage())) {
            subMessageView.setVisibility(View.GONE);
        } else {
            subMessageView.setVisibility(View.VISIBLE);
        }

        //各种颜色搞定
        final View lineView = helper.findView(R.id.view_line);
        helper.getImageView(R.id.iv_right).setImageResource(R.drawable.img_smart_right_light);
        lineView.setBackgroundColor(Color.parseColor("#FF7446"));
        helper.getTextView(R.id.tv_message).setTextColor(Color.parseColor("#FF7400"));

        // The first row's line starts one margin down, and the last row's line is cut to one
        // margin tall. Other rows reset the margins to zero. With a single item, position 0 wins,
        // so the height is not shortened.
        if (position == 0) {
            // The cast assumes view_line sits in a RelativeLayout; any other parent type throws
            // ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            params.setMargins(0, margin, 0, 0);
            lineView.setLayoutParams(params);
        } else if (position == getData().size() - 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            params.height = margin;
            params.setMargins(0, 0, 0, 0);
            lineView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            lineView.setLayoutParams(params);
        }
    }

}
