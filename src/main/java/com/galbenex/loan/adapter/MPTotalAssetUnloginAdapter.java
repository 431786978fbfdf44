/*
 * Turns a list of MPAssetUnloginBean products into rows with an icon, name, description, yearly
 * rate and an optional bonus badge. getView inflates a row once and caches its child views in a
 * ViewHolder stored under the R.id.asset tag. On every call it resets and rebinds those views from
 * the bean at that position. The bean's type picks the icon, the accent colour and whether the
 * rate is rate_year or rate_base_complex plus rate_up. A null or empty list makes getView return
 * the no-data layout instead of a row.
 */
package com.galbenex.loan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.bean.MPAssetUnloginBean;
import com.galbenex.loan.utils.Utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class MPTotalAssetUnloginAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public static final String STA_KEY1 = "资产总览页面";
	private List<MPAssetUnloginBean> prodInfoList;
	private Context context;

	/**
	 * The list is kept by reference, so later edits to it appear once the adapter is notified of
	 * the change.
	 */
	public MPTotalAssetUnloginAdapter(Context context,
			List<MPAssetUnloginBean> prodInfoList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.prodInfoList = prodInfoList;
	}

	@Override
	public int getCount() {
		return prodInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return prodInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is built only when no recycled view is offered; the holder goes in a keyed tag so
		// the view's plain tag stays free.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.mp_totalasset_item_unlogin,
					null);
			holder.typeIconIv = (ImageView) convertView
					.findViewById(R.id.type_icon_unlogin_iv);
			holder.rateTv = (TextView) convertView
					.findViewById(R.id.rate_year_tv);
			holder.productNameTv = (TextView) convertView
					.findViewById(R.id.product_name_tv);
			holder.productDescTv = (TextView) convertView
					.findViewById(R.id.product_desc_tv);
			holder.lastDidive = convertView
					.findViewById(R.id.view_last_unlogin);
			holder.addRateTv = (TextView) convertView
					.findViewById(R.id.add_rate_unlogin_tv);
			convertView.setTag(R.id.asset, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.asset);
		}
		// A recycled row may still show the badge from a previous product, so it is hidden first
		// and shown again only when rate_up is above zero.
		holder.addRateTv.setVisibility(View.GONE);
		if (prodInfoList != null && prodInfoList.size() > 0) {
			MPAssetUnloginBean bean = prodInfoList.get(position);
			if (bean != null) {
				int type = bean.getType();
				String name = bean.getName();
				String description = bean.getDescription();
				double rateBase = bean.getRate_base_complex();
				double rateUp = bean.getRate_up();
				// The pattern has no fixed decimals and RoundingMode.DOWN truncates: rate_up
				// 0.0625 gives "已加6.25%", while 0.03125 gives 3.125, cut to 3.12.
				DecimalFormat df = new DecimalFormat("##.##");
				df.setRoundingMode(RoundingMode.DOWN);
				if(rateUp>0){
					holder.addRateTv.setVisibility(View.VISIBLE);
					holder.addRateTv.setText("已加"+df.format(rateUp*100)+"%");
				}
				
				String rate = "";
				holder.productNameTv.setText(name);
				holder.productDescTv.setText(description);
				// Type 1 shows the stored yearly rate in blue; types 2 and 3 add base and bonus
				// rates (0.05 plus 0.01 reaches Utils.getMoney as about 6) and share the green
				// styling with different icons.
				if (type == 1) {
					double rateYear = bean.getRate_year();
					rate = Utils.getMoney(rateYear * 100, 2) + "%";
					holder.typeIconIv
							.setImageResource(R.drawable.mp_fix_account_icon);
					holder.rateTv.setTextColor(Color.parseColor("#6ab2f5"));
					holder.productDescTv.setTextColor(Color.parseColor("#6ab2f5"));
					holder.productDescTv.setBackgroundResource(R.drawable.alpha100_blue_oval_retangle_shape);
				} else if (type == 2) {
					double rateYear = rateBase + rateUp;
					rate = Utils.getMoney(rateYear * 100, 2) + "%";
					holder.typeIconIv
							.setImageResource(R.drawable.mp_current_account_icon);
					holder.rateTv.setTextColor(Color.parseColor("#46d662"));
					holder.productDescTv.setTextColor(Color.parseColor("#46d662"));
					holder.productDescTv.setBackgroundResource(R.drawable.alpha100_green_oval_retangle_shape);
				} else if (type == 3) {
					holder.typeIconIv
							.setImageResource(R.drawable.mp_activity_account_icon);
					double rateYear = rateBase + rateUp;
					rate =Utils.getMoney(rateYear * 100, 2) + "%";
					holder.rateTv.setTextColor(Color.parseColor("#46d662"));
					holder.productDescTv.setTextColor(Color.parseColor("#46d662"));
					holder.productDescTv.setBackgroundResource(R.drawable.alpha100_green_oval_retangle_shape);
				}

				// Any other type leaves rate empty and the rate text untouched. With a point
				// present, only the part before it is enlarged: for a string such as "6.00%" the
				// span covers index 0 up to 1, the "6", at the size Utils.dp2px gives for 32.
				if (!TextUtils.isEmpty(rate)) {
					if (rate.indexOf(".") > -1) {
						SpannableStringBuilder ssb = new SpannableStringBuilder(
								rate);
						ssb.setSpan(
								new AbsoluteSizeSpan(Utils.dp2px(context, 32)),
								0, rate.indexOf("."),
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						holder.rateTv.setText(ssb);
					} else {
						holder.rateTv.setText(rate);
					}
				}
				// The divider is hidden on every bind and shown only on the last position, since a
				// recycled row may have been the last one before.
				holder.lastDidive.setVisibility(View.GONE);
				if (position == prodInfoList.size() - 1) {
					holder.lastDidive.setVisibility(View.VISIBLE);
				}
			}
		} else {

			// With no data the row view is discarded and the no-data layout is returned in its
			// place.
			convertView = inflater.inflate(R.layout.mp_nodata_layout, null);
		}
		return convertView;
	}

	/**
	 * Caches the row's six child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		ImageView typeIconIv;
		TextView rateTv;
		TextView productNameTv;
		TextView productDescTv;
		View lastDidive;
		TextView addRateTv;
	}

}
