/*
 * Lists the bound bank cards held in the shared Constant.card list, loading it from local storage
 * on construction if it is still null. Each row shows a bank logo and a daily limit looked up in
 * shared preferences under the card's account number, the card name with its last four digits, a
 * masked holder name and a verification badge. Count, item and row all index that same shared
 * list, so changes to it need notifyDataSetChanged before rows are drawn again.
 */
package com.galbenex.loan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.galbenex.loan.widget.ViewHolder;

/** 
 * @ClassName: CardListAdapter 
 * 说明: 卡列表
 */

public class CardListAdapter extends BaseAdapter {
	private Context context;
	public CardListAdapter(Context context){
		this.context = context;
		// Loads the shared card list only the first time; later adapters reuse whatever
		// Constant.card already holds.
		if(null == Constant.card ){
			Constant.getLocaldata(context);
		}
	}
	
	@Override
	public int getCount() {  
		return Constant.card.size();  
	}

	@Override  
	public Object getItem(int position) {  
		return Constant.card.get(position);  
	}

	@Override  
	public long getItemId(int position) {  
		return position;  
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_cardlist, parent, false);
		}

		ImageView cardlogo =  ViewHolder.get(convertView, R.id.card_logo);
		TextView cardname = ViewHolder.get(convertView, R.id.card_name);
		TextView id_card_name = ViewHolder.get(convertView, R.id.card_id);
		TextView card_status = ViewHolder.get(convertView, R.id.card_status);
		TextView card_statusId = ViewHolder.get(convertView, R.id.card_statusid);
		try {

			String bankName;
			int bankImg;
			String account_num = Constant.card.get(position).getAccount_number();
			// Per-card values are stored under keys built from the account number plus "_img" or
			// "_quota"; missing keys fall back to the default bank icon and a 5000 limit.
			bankImg = SPUtils.getInt(context, "kaolalicai_sp", account_num+"_img", R.drawable.bank_default);
			int bankQuota =
					SPUtils.getInt(context, "kaolalicai_sp", account_num+"_quota", 5000);
			//设置银行
			cardlogo.setBackgroundResource(bankImg);
			//现在只显示对应后4位
			
			if(null != Constant.card && Constant.card.size() > 0 ){
				bankName = SPUtils.getString(context, "kaolalicai_sp", "BANK_NAME", "银行卡号");
				// Shows only the last four digits after the stored bank name, e.g. an account
				// ending in 5678 gives "(尾号5678)".
				cardname.setText( bankName+"(尾号"+ account_num.substring(account_num.length()-4, account_num.length()) +") ");
			}else{
				cardname.setText("尾号"+ account_num.substring(account_num.length()-4, account_num.length()));
			}
			id_card_name.setText("每日限额"+bankQuota+"元");
		} catch (Exception e) {
			Utils.postException(e, context);
			ToastUtils.showToast(context, "无可用银行卡,请重新绑定或联系客服",0);
		}
		
		
		if(Constant.ID_CARD_NAME.length()>0){
			// Masks the holder name to "**" plus its last character, so a three-character name
			// shows only its final character.
			card_status.setText("**" + Constant.ID_CARD_NAME.subSequence(Constant.ID_CARD_NAME.length()-1, Constant.ID_CARD_NAME.length()));
		}
		
		// is_verify 0 hides the badge, 1 shows the pending text, and any other value shows the
		// failed text.
		if(Constant.card.get(position).getIs_verify()==0){
			card_statusId.setVisibility(View.GONE);
		}else if(Constant.card.get(position).getIs_verify()==1){
			card_statusId.setText("审核中");
			card_statusId.setVisibility(View.VISIBLE);
			card_statusId.setTextColor(Color.parseColor("#ffaa04"));
		}else{
			card_statusId.setText("审核失败");
			card_statusId.setVisibility(View.VISIBLE);
			card_statusId.setTextColor(Color.parseColor("#d44b4b"));
		}
		return convertView;
	} 
	
}
