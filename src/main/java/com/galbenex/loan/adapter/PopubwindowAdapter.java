/*
 * Feeds a popup list in one of two modes: adaperType 0 shows the strings of typeList, and any
 * other value shows the strings of dateList. update switches mode, data and selected position in
 * place, then calls notifyDataSetChanged so the list redraws. getView recycles one TextView per
 * row through a Holder. It marks the row at selectPositon with the view background colour and fake
 * bold text, and every other row with the grey background and normal weight.
 */
package com.galbenex.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.bean.PopubEnum;

import java.util.ArrayList;
import java.util.List;

public class PopubwindowAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int adaperType = 0;
	private String[] typeList;
	private List<String> dateList;
	private Context context;
	private int selectPositon;
	private PopubEnum popubType;

	public PopubwindowAdapter(Context context, int type, String[] typeList,
			List<String> dateList, int selectposiont, PopubEnum popubType) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.adaperType = type;
		// Mode 0 keeps typeList only when it is not null, and getCount then reports 0; in any
		// other mode a null dateList becomes an empty list so dateList.size() is always callable.
		if (adaperType == 0) {// 来源类型
			if (typeList != null) {
				this.typeList = typeList;
			}
		} else {// 时间
			if (dateList == null) {
				this.dateList = new ArrayList<String>();
			} else {
				this.dateList = dateList;
			}
		}

		this.selectPositon = selectposiont;
		this.popubType = popubType;
	}

	/**
	 * Unlike the constructor, typeList is stored even when null; the data of the mode not chosen
	 * keeps its old value.
	 */
	public void update(int type, String[] typeList, List<String> dateList,
			int selectposiont, PopubEnum popubType) {
		this.adaperType = type;
		if (adaperType == 0) {// 来源类型
			this.typeList = typeList;
		} else {// 时间
			if (dateList == null) {
				this.dateList = new ArrayList<String>();
			} else {
				this.dateList = dateList;
			}
		}

		this.selectPositon = selectposiont;
		this.popubType = popubType;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (adaperType == 0) {// 来源类型
			return typeList == null ? 0 : typeList.length;
		} else {// 时间
			return dateList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so the text for a position has to be read from the array or list
		// handed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.spinner_item_layout, null);
			holder = new Holder();
			holder.dataTv = (TextView) convertView
					.findViewById(R.id.spinner_item_label);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if (adaperType == 0) {
			// The range check guards only the text; the selection styling below runs for every
			// position.
			if (position > -1 && position < typeList.length) {
				holder.dataTv.setText(typeList[position]);
			}
			// Both branches set background, weight and colour, because a recycled row can arrive
			// still styled as the selected one; a selectPositon outside the data highlights no
			// row.
			if (selectPositon == position) {
				holder.dataTv.setBackgroundResource(R.color.color_view_bkg);
				holder.dataTv.getPaint().setFakeBoldText(true);
				holder.dataTv.setTextColor(context.getResources().getColor(
						R.color.color_top_main));
			} else {
				holder.dataTv.setBackgroundResource(R.color.color_bg_gray);
				holder.dataTv.getPaint().setFakeBoldText(false);
				holder.dataTv.setTextColor(context.getResources().getColor(
						R.color.color_top_main));
			}

		} else {
			if (position > -1 && position < dateList.size()) {
				holder.dataTv.setText(dateList.get(position));
			}
			if (selectPositon == position) {
				holder.dataTv.setBackgroundResource(R.color.color_view_bkg);
				holder.dataTv.getPaint().setFakeBoldText(true);
				holder.dataTv.setTextColor(context.getResources().getColor(
						R.color.color_top_main));
			} else {

				holder.dataTv.setBackgroundResource(R.color.color_bg_gray);
				holder.dataTv.getPaint().setFakeBoldText(false);
				holder.dataTv.setTextColor(context.getResources().getColor(
						R.color.color_top_main));
			}
		}
		return convertView;
	}

	class Holder {
		TextView dataTv;
	}

}
