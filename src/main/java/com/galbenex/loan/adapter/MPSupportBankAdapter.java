/*
 * Lists supported banks; each row shows a logo, a name, a recommended or not-supported marker, and
 * the quick-payment (llpay) limits per transaction and per day. Logos come from a fixed map of
 * bank code to drawable, filled by the list constructor. Codes missing from the map fall back to a
 * default icon. The array constructor builds the list from parallel name and image arrays and
 * recovers each bank's code by searching the map for the matching drawable. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.galbenex.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.business.bean.LimitMoneyBean;
import com.galbenex.loan.bean.SupportBankBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: MPSupportBankAdapter
 * @Description: 支持银行列表
 * 
 */
public class MPSupportBankAdapter extends BaseAdapter {

	private Context context;
	private List<SupportBankBean> bankList;
	/**
	 * Maps bank code to logo drawable. The array constructor also searches it in reverse to find a
	 * code from an image.
	 */
	private HashMap<String, Integer> bankLogoMap = new HashMap<String, Integer>();

	public MPSupportBankAdapter(Context context, List<SupportBankBean> list) {
		this.context = context;
		this.bankList = list;
		bankLogoMap.put("CCB", R.drawable.ccb);
		bankLogoMap.put("BOC", R.drawable.boc);
		bankLogoMap.put("ABC", R.drawable.abc);
		bankLogoMap.put("CIB", R.drawable.cib);
		bankLogoMap.put("SPABANK", R.drawable.spabank);
		bankLogoMap.put("CMBC", R.drawable.cmbc);
		bankLogoMap.put("CMB", R.drawable.cmb);
		bankLogoMap.put("ICBC", R.drawable.icbc);
		bankLogoMap.put("CEB", R.drawable.ceb);
		bankLogoMap.put("HXBANK", R.drawable.hxbank);
		bankLogoMap.put("CITIC", R.drawable.citic);
		bankLogoMap.put("SPDB", R.drawable.spdb);
		bankLogoMap.put("GDB", R.drawable.gdb);
		bankLogoMap.put("PSBC", R.drawable.psbc);
		bankLogoMap.put("COMM", R.drawable.comm);
	}

	/**
	 * 固定的银行列表：名称和图标，按图标找出银行代码
	 */
	public MPSupportBankAdapter(Context context, String[] bankNames, int[] bankImages) {
		// Chains to the list constructor first so that bankLogoMap is filled before the lookups
		// below.
		this(context, new ArrayList<SupportBankBean>());
		// bankImages is indexed with the same i, so it must be at least as long as bankNames.
		for (int i = 0; i < bankNames.length; i++) {
			SupportBankBean bank = new SupportBankBean();
			bank.setBankName(bankNames[i]);
			for (Map.Entry<String, Integer> logo : bankLogoMap.entrySet()) {
				// The Integer value is unboxed and compared with the int by value. If no entry
				// matches, no code is set for that bank.
				if (logo.getValue() == bankImages[i]) {
					bank.setBankCode(logo.getKey());
				}
			}
			bankList.add(bank);
		}
	}

	@Override
	public int getCount() {
		return bankList.size();
	}

	@Override
	public Object getItem(int position) {
		return bankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.mp_support_bank_item_layout,null);
			holder.bankImageIv = (ImageView) convertView.findViewById(R.id.bank_card_iv);
			holder.bankNameTv = (TextView) convertView.findViewById(R.id.bank_card_name);
			holder.notRecommendView = (TextView)convertView.findViewById(R.id.not_recommend_view);
			holder.recommendView = (ImageView)convertView.findViewById(R.id.recommend_icon_view);
			holder.limitMoneyView = (TextView)convertView.findViewById(R.id.limit_money_view);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
			
		String bankName = bankList.get(position).getBankName();
		String code = bankList.get(position).getBankCode();
		int recommended = bankList.get(position).getRecommended();
		String statusmsg = bankList.get(position).getRemark();
		
		// A code that is absent from the map, including null, makes get return null, which selects
		// the default icon.
		if (bankLogoMap.get(code) != null) {
			holder.bankImageIv.setImageResource(bankLogoMap.get(code));
		} else {
			holder.bankImageIv.setImageResource(R.drawable.bank_default);
		}
		holder.bankNameTv.setText(bankList.get(position).getBankName());
		
		// A value of 1 shows the recommend icon, -1 shows the not-supported label, and any other
		// value hides both. Every branch sets both views because rows are recycled.
		if(recommended == 1){
			holder.recommendView.setVisibility(View.VISIBLE);
			holder.notRecommendView.setVisibility(View.GONE);
		}else if(recommended == -1){
			holder.recommendView.setVisibility(View.GONE);
			holder.notRecommendView.setVisibility(View.VISIBLE);
		}else{
			holder.recommendView.setVisibility(View.GONE);
			holder.notRecommendView.setVisibility(View.GONE);
		}
		LimitMoneyBean lmc = bankList.get(position).getPayments();
		LimitMoneyBean lmd = bankList.get(position).getPayments_day();
		
		int llpay;//快捷支付
		int llpayDay;
		// A missing limit bean counts as 0, which drops that part from the label.
		llpay = (lmc!=null?lmc.getLlpay():0);
		llpayDay = (lmd!=null?lmd.getLlpay():0);
		
		String limitStr = "";
		// Limits under 10000 show in 元 and larger ones in 万, so llpay 20000 with llpayDay 500000
		// gives 单笔2.0万，单日50.0万.
		if(llpay>0 && llpayDay > 0){
			limitStr = "单笔"+(llpay < 10000 ? ( llpay + "元" ):(llpay / 10000f + "万"))
					 + "，单日"+(llpayDay < 10000 ? (llpayDay + "元" ) : ( llpayDay / 10000f + "万"));
		}else if(llpay>0){
			limitStr = "单笔"+(llpay < 10000 ? ( llpay + "元" ):(llpay / 10000f + "万"));
		}else if(llpayDay>0){
			limitStr = "单日"+(llpayDay < 10000 ? (llpayDay + "元" ) : ( llpayDay / 10000f + "万"));
		}
		holder.limitMoneyView.setText(limitStr);
		
		return convertView;
	}
	
	class ViewHolder{
		ImageView bankImageIv ;
		TextView bankNameTv ;
		TextView notRecommendView;//暂不支持
		ImageView recommendView;
		TextView limitMoneyView;
	}

}
