/*
 * Shows the schedule rows of a fixed-term item, one per GetFixedDetailItemModel. Each row has a
 * two-line date, the formatted principal, an amount text and a description. A fresh row is
 * inflated on every call, and the divider line is hidden on the last row only.
 */
package com.galbenex.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.http.model.GetFixedDetailItemModel;
import com.galbenex.loan.utils.Utils;

import java.util.List;

/**
 * 定期项目描述Adapter
 *
 */
public class FixedDetailAdapter extends BaseAdapter {
	//文本部分，包含每月收益，到期时间
	private List<GetFixedDetailItemModel> fixedDetailItems;
	private Context context ;
	private LayoutInflater layoutInflater ;
	
	public FixedDetailAdapter(Context context,List<GetFixedDetailItemModel> fixedDetailItems){
		super();
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.fixedDetailItems = fixedDetailItems;
	}

	public int getCount() {
		return fixedDetailItems!=null?fixedDetailItems.size():0;
	}

	public Object getItem(int position) {
		// Returns the whole list rather than the element at position.
		return fixedDetailItems;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = layoutInflater.inflate(R.layout.fixed_detail_list__item_layout, null);
		View lineView = view.findViewById(R.id.line_view);
		TextView dateDes = (TextView) view.findViewById(R.id.date_view);
		TextView amountStr = (TextView) view.findViewById(R.id.amountStr_view);
		TextView principal = (TextView) view.findViewById(R.id.principal_view);
		TextView descriptionTv = (TextView) view.findViewById(R.id.description_view);
		// With three items, only position 2 gets an invisible divider.
		if(position==fixedDetailItems.size()-1){
			lineView.setVisibility(View.INVISIBLE);
		}else{
			lineView.setVisibility(View.VISIBLE);
		}
		GetFixedDetailItemModel model = fixedDetailItems.get(position);
		String date = model.getDate();
		// Splits at the first hyphen, so a date in YYYY-MM-DD form shows MM-DD on the first line
		// and YYYY on the second.
		try {
			String year = date.substring(0, date.indexOf("-"));
			String yearDate = date.substring(date.indexOf("-")+1);
			dateDes.setText(yearDate+"\n"+year);
		} catch (Exception e) {
			dateDes.setText(date);
		}
		principal.setText(String.valueOf(Utils.formatMoney(model.getPrincipal())));
		amountStr.setText(model.getAmountStr());
		descriptionTv.setText(model.getDescription());
		return view;
	}

}
