/*
 * Lists the destinations a withdrawal can be paid to: type 0 is the 快转计划 entry with a recommend
 * icon, a description and an optional bonus note, and any other type is the bank card. The second
 * constructor builds the two fixed items from dataArray, selecting the first and giving it
 * bonusMsg. getView recycles rows through a ViewHolder under the R.id.rc_content tag, resets every
 * optional view and colour, then binds by type. The selected item's text is dark (#4f4f4f) and the
 * others grey (#999999). The card label and icon come from Constant.card and values read through
 * SPUtils.
 */
package com.galbenex.loan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.bean.BottomPopupListItem;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MPWithdrawTypeAdapter extends BaseAdapter {

	private Context context;
	private List<BottomPopupListItem> listItems;
	private LayoutInflater inflater;
	/**
	 * Each index becomes the item's type, so order matters: index 0 is bound as the 快转计划 entry and
	 * index 1 as the bank card.
	 */
	private String[] dataArray = { "快转计划", "建设银行" };

	public MPWithdrawTypeAdapter(Context context,
			List<BottomPopupListItem> listItems) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listItems = listItems;
	}

	/**
	 * 到账方式：快转计划（附奖励说明）和银行卡，默认选中快转计划
	 */
	public MPWithdrawTypeAdapter(Context context, String bonusMsg, ListView listView) {
		// Delegates with a new empty list, which the loop then fills; only the first item starts
		// selected.
		this(context, new ArrayList<BottomPopupListItem>());
		for (int i = 0; i < dataArray.length; i++) {
			BottomPopupListItem item = new BottomPopupListItem();
			item.setType(i);
			item.setName(dataArray[i]);
			item.setSelected(i == 0);
			listItems.add(item);
		}
		// Only the first item carries the bonus message, and getView shows it only when it is not
		// empty.
		listItems.get(0).setInfo(bonusMsg);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and getItem then returns a new blank item rather than null.
		return listItems != null ? listItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listItems != null ? listItems.get(position) : new BottomPopupListItem();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mp_withdraw_type_layout,
					null);
			holder = new ViewHolder();
			holder.iconIv = (ImageView) convertView
					.findViewById(R.id.image_bank_iv);
			holder.typeNameTv = (TextView) convertView
					.findViewById(R.id.type_name_tv);
			holder.typeNameTv2 = (TextView) convertView
					.findViewById(R.id.type_name_tv2);
			holder.recommendIv = (ImageView) convertView
					.findViewById(R.id.icon_recommend_iv);
			holder.descripeTv = (TextView) convertView
					.findViewById(R.id.type_descripte_tv);
			holder.bonusTv = (TextView) convertView.findViewById(R.id.type_bonus_tv);
			convertView.setTag(R.id.rc_content, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.rc_content);
		}
		// A recycled row may have shown the other type, so the optional views are hidden and both
		// name views set to the hint colour before binding.
		holder.recommendIv.setVisibility(View.GONE);
		  holder.bonusTv.setVisibility(View.GONE);
		  holder.descripeTv.setVisibility(View.GONE);
		holder.typeNameTv.setTextColor(context.getResources().getColor(
				R.color.color_tv_hint));
		holder.typeNameTv2.setTextColor(context.getResources().getColor(
				R.color.color_tv_hint));
		BottomPopupListItem bpli = listItems.get(position);

 		boolean isSelect = bpli.isSelected();
		int type = bpli.getType();
		String typeName = bpli.getName();
		if (type == 0) {// 快转计划
		    holder.iconIv.setImageResource(R.drawable.icon_money);
			  holder.recommendIv.setVisibility(View.VISIBLE);
			  holder.descripeTv.setVisibility(View.VISIBLE);
			  // The note is wrapped in parentheses, so info "abc" is shown as "(abc)".
			  if(!TextUtils.isEmpty(bpli.getInfo())){
			 	holder.bonusTv.setVisibility(View.VISIBLE);
			 	holder.bonusTv.setText("("+bpli.getInfo()+")");
			  }
			    holder.typeNameTv.setVisibility(View.VISIBLE);
			    holder.typeNameTv.setText(typeName);
				holder.typeNameTv2.setVisibility(View.GONE);
				if (isSelect) {
				    holder.typeNameTv.setTextColor(Color
						.parseColor("#4f4f4f"));
				    holder.descripeTv.setTextColor(Color.parseColor("#4f4f4f"));
		        } else {
			    	 holder.typeNameTv.setTextColor(Color
						.parseColor("#999999"));
			    	 holder.descripeTv.setTextColor(Color
								.parseColor("#999999"));
		        }
		} else {
		  // 银行卡
           String accoutName = Constant.card.get(0).getAccount_number();
           	// The card entry takes the account number from the first element of Constant.card and
           	// looks up its icon under that number plus "_img", falling back to
           	// R.drawable.bank_default.
           	int defaultImageRes = SPUtils.getInt(context, "kaolalicai_sp",
                            	accoutName + "_img", R.drawable.bank_default);
            	// The stored bank name defaults to "我的银行卡" when none is saved.
            	String b_name = SPUtils.getString(context, "kaolalicai_sp", "BANK_NAME","我的银行卡");
                typeName =b_name;//左侧银行卡名称
                String noStr = "";
                  // Numbers of four or more digits append their last four: "6222001234" gives
                  // noStr "1234" and the label bank name plus "（尾号1234）"; shorter numbers show the
                  // bank name alone.
                  if (accoutName.length() >= 4) {
                    	noStr = accoutName.substring(accoutName.length() - 4, accoutName.length());
                    	  typeName = b_name + "（尾号" + noStr + "）";//左侧银行卡名称
                    	
                     }
		  holder.iconIv.setImageResource(defaultImageRes);
		  // Card rows use the second name view and keep the description hidden from the reset
		  // above.
		  holder.typeNameTv.setVisibility(View.GONE);
		  holder.typeNameTv2.setVisibility(View.VISIBLE);
		  holder.typeNameTv2.setText(typeName);
		  if (isSelect) {
			    holder.typeNameTv2.setTextColor(Color
						.parseColor("#4f4f4f"));
		  } else {
			    holder.typeNameTv2.setTextColor(Color
						.parseColor("#999999"));
		  }
		}
		// The position goes in the plain tag, separate from the keyed holder tag, so it does not
		// overwrite the holder.
		convertView.setTag(Integer.valueOf(position));
		return convertView;
	}

	/**
	 * Holds the row's six child views so lookups happen only on first inflation.
	 */
	class ViewHolder {
		ImageView iconIv, recommendIv;
		TextView typeNameTv, typeNameTv2,descripeTv;
		TextView bonusTv;
	}
}
