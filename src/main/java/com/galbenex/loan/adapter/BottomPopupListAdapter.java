/*
 * Backs a bottom popup list of choices, with one text row per BottomPopupListItem. Each row shows
 * the item's name, in the main colour when the item is selected and in the hint colour otherwise.
 * Rows are recycled through a ViewHolder stored under the R.id.rc_content tag key.
 */
package com.galbenex.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.bean.BottomPopupListItem;

import java.util.List;

/**
 * 期限选择
 */
public class BottomPopupListAdapter extends BaseAdapter {
	private List<BottomPopupListItem> listItems;
	private LayoutInflater inflater;
	private Context context;

	public BottomPopupListAdapter(Context context, List<BottomPopupListItem> listItems) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listItems = listItems;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row in that case.
		return listItems != null ? listItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// For a null list a blank item is returned rather than null.
		return listItems != null ? listItems.get(position) : new BottomPopupListItem();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bottom_popup_list_item, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.time_item_tv);
			// The holder is stored under a keyed tag, so the getTag call in the reuse branch must
			// use the same id.
			convertView.setTag(R.id.rc_content, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.rc_content);
		}
		BottomPopupListItem bean = listItems.get(position);
		holder.nameTv.setText(bean.getName());
		// Both branches set a colour because a recycled row may still carry the colour of the item
		// it showed before.
		if(bean.isSelected()){
			holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_top_main));
		}else{
			holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_tv_hint));
		}
		return convertView;
	}

	class ViewHolder {
		TextView nameTv;
	}
}
