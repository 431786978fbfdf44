/*
 * Supplies banner images to an AdapterView. For each row it passes the banner's picture link and a
 * drawable resource to ImageHandleUtil, which loads the row's ImageView. Rows reuse a
 * ButterKnife-bound ViewHolder stored on the view under the R.string.account_login_none tag key.
 * getView reads the holder back with that same key.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbenex.business.R;
import com.galbenex.opensource.bean.CarouselBannerBean;
import com.galbenex.opensource.utils.ImageHandleUtil;

import java.util.List;

public class SuccessBannersAdapter extends BaseAdapter {

    private Context context;
    private List<CarouselBannerBean> banners;

    public SuccessBannersAdapter(Context context, List<CarouselBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // There is no null guard, so the list must be non-null whenever the adapter is queried.
        return banners.size();
    }

    @Override
    public Object getItem(int position) {
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_success_banners_layout, null);
            viewHolder = new ViewHolder(convertView);
            // A keyed tag needs a resource id as its key. Any id works as long as setTag and
            // getTag agree, and keying leaves the plain tag slot free.
            convertView.setTag(R.string.account_login_none, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.string.account_login_none);
        }
        ImageHandleUtil.loadImageView(context, viewHolder.mIvData, R.drawable.success_banner_moren, banners.get(position).getPicLink());
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.item_container_layout)
        LinearLayout mItemContainerLayout;

        @BindView(R.id.iv_data)
        ImageView mIvData;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
