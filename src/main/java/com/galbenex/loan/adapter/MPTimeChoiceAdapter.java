/*
 * Feeds a list of term names that repeats without end. The names come from one of two product
 * lists chosen by type: the MPAssetBean list when type is 0, the MPProductsBean list otherwise.
 * The count is reported as Integer.MAX_VALUE whenever the active list is non-empty, and each
 * position maps back into the list by modulo. The row at the ListView's first visible position is
 * highlighted, so colours depend on the scroll state when getView runs. update replaces both lists
 * and refreshes.
 */
package com.galbenex.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.bean.MPAssetBean;
import com.galbenex.loan.bean.MPProductsBean;

import java.util.ArrayList;
import java.util.List;

public class MPTimeChoiceAdapter extends BaseAdapter {
	private List<MPProductsBean> fixProductListP;
	private List<MPAssetBean> fixProductListCF;
	private LayoutInflater inflater;
	private Context context;
	private int type;// 0为天天赚
	private ListView listView;

	public MPTimeChoiceAdapter(Context context, int type, List<MPProductsBean> fixProdList, List<MPAssetBean> currentFixProdList, ListView listView) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Null lists become empty ones, so size() and the modulo below never meet null.
		this.fixProductListP = fixProdList == null ? new ArrayList<MPProductsBean>() : fixProdList;
		this.fixProductListCF = currentFixProdList == null ? new ArrayList<MPAssetBean>() : currentFixProdList;
		this.type = type;
		this.listView = listView;
	}

	public void update(List<MPProductsBean> fixProdList, List<MPAssetBean> currentFixProdList) {
		this.fixProductListP = fixProdList == null ? new ArrayList<MPProductsBean>() : fixProdList;
		this.fixProductListCF = currentFixProdList == null ? new ArrayList<MPAssetBean>() : currentFixProdList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int size = type == 0 ? fixProductListCF.size() : fixProductListP.size();
		// An empty active list reports zero rows, which keeps getView from computing position % 0.
		return size == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.time_choice_item, null);
			holder = new ViewHolder();
			holder.timeTv = (TextView) convertView.findViewById(R.id.time_item_tv);
			convertView.setTag(R.id.rc_content, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.rc_content);
		}
		
		// Only the row at the first visible position gets the main colour. Every other row is
		// reset to the hint colour so recycled views do not keep the highlight.
		if(listView.getFirstVisiblePosition()==position){
			holder.timeTv.setTextColor(context.getResources().getColor(R.color.color_top_main));
		}else{
			holder.timeTv.setTextColor(context.getResources().getColor(R.color.color_tv_hint));
		}
		
		if (type == 0) {
			// Wraps the position: with 3 terms, position 7 shows item 7 % 3 = 1.
			holder.timeTv.setText(fixProductListCF.get(position % fixProductListCF.size()).getName());
		} else {
			holder.timeTv.setText(fixProductListP.get(position % fixProductListP.size()).getName());
		}
		// Sets the unkeyed tag to the position. The holder lives under the keyed rc_content tag,
		// so it is not overwritten.
		convertView.setTag(position);
		return convertView;
	}

	class ViewHolder {
		TextView timeTv;
	}
}
