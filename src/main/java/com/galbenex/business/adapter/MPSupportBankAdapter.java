/*
 * Lists the banks supported for payment in a ListView, one row per SupportBankBean, with a logo,
 * name, recommendation marker and limit caption. The constructor fills a fixed map from bank code
 * to logo drawable. getView looks up each row's code there and falls back to a default logo. Rows
 * are recycled through a ViewHolder kept in the view's tag, and the caption is built from the
 * bean's per-transaction and per-day limits.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.LimitMoneyBean;
import com.galbenex.loan.bean.SupportBankBean;

import java.util.HashMap;
import java.util.List;

public class MPSupportBankAdapter extends BaseAdapter {

	private List<SupportBankBean> banks;
	private Context context;
	/**
	 * Keyed by the bank code string from each SupportBankBean; filled once in the constructor and
	 * only read afterwards.
	 */
	private HashMap< String,Integer> bankLogos = new HashMap<String, Integer>();

	public MPSupportBankAdapter(Context context,List<SupportBankBean> banks) {
		this.context = context;
		this.banks = banks;
		
		
        bankLogos.put("CCB", R.drawable.ccb);
        bankLogos.put("BOC", R.drawable.boc);
        bankLogos.put("ABC", R.drawable.abc);
        bankLogos.put("CIB", R.drawable.cib);
        bankLogos.put("SPABANK", R.drawable.spabank);
        bankLogos.put("CMBC", R.drawable.cmbc);
        bankLogos.put("CMB", R.drawable.cmb);
        bankLogos.put("ICBC", R.drawable.icbc);
        bankLogos.put("CEB", R.drawable.ceb);
        bankLogos.put("HXBANK", R.drawable.hxbank);
        bankLogos.put("CITIC", R.drawable.citic);
        bankLogos.put("SPDB",R.drawable.spdb);
        bankLogos.put("GDB",R.drawable.gdb);
        bankLogos.put("PSBC", R.drawable.psbc);
        bankLogos.put("COMM", R.drawable.comm);
		
	}

	@Override
	public int getCount() {
		// Reads the list directly, so the list passed to the constructor must be non-null.
		return banks.size();
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		View view;
		// A row is inflated and its child views cached in a ViewHolder only when there is no view
		// to reuse; otherwise the cached holder is read back from the tag.
		if(convertView == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.mp_support_bank_item_layout, null);
			holder.bankCardIcon = (ImageView) view.findViewById(R.id.bank_card_iv);
			holder.bankNameView = (TextView) view.findViewById(R.id.bank_card_name);
			holder.notRecommendView = (TextView) view.findViewById(R.id.not_recommend_view);
			holder.recommendIconView = (ImageView) view.findViewById(R.id.recommend_icon_view);
			holder.limitMoneyView = (TextView) view.findViewById(R.id.limit_money_view);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		String bankName = banks.get(position).getBankName();
		String bankCode = banks.get(position).getBankCode();
		int recommended = banks.get(position).getRecommended();
		String remark = banks.get(position).getRemark();
		// A null result covers both codes missing from the table and a null code, since HashMap
		// accepts a null key and returns null for it.
		if(bankLogos.get(bankCode)!=null){
            holder.bankCardIcon.setImageResource(bankLogos.get(bankCode));
        }else{
            holder.bankCardIcon.setImageResource(R.drawable.bank_default);
        }
		holder.bankNameView.setText(banks.get(position).getBankName());
		
		// recommended has three states: 1 shows the recommended icon, -1 shows the not-recommended
		// label, and any other value hides both. Every branch sets both views, so recycled rows
		// are reset.
		if (recommended == 1) {
			holder.recommendIconView.setVisibility(View.VISIBLE);
			holder.notRecommendView.setVisibility(View.GONE);
		}else if(recommended == -1){
			holder.recommendIconView.setVisibility(View.GONE);
			holder.notRecommendView.setVisibility(View.VISIBLE);
		}else{
			holder.recommendIconView.setVisibility(View.GONE);
			holder.notRecommendView.setVisibility(View.GONE);
		}
		
		LimitMoneyBean limitBean = banks.get(position).getPayments();
		LimitMoneyBean limitDayBean = banks.get(position).getPayments_day();
        // A missing limit bean leaves its value at 0, and a value of 0 or less counts as no limit
        // to show.
        int llpay = 0;
        int dayLlpay = 0;
        if(limitBean != null){
            llpay = limitBean.getLlpay();
        }
        if(limitDayBean != null){
            dayLlpay = limitDayBean.getLlpay();
        }
        String showTip = "";
        // Values below 10000 print in yuan; larger ones are divided by 10000 as a float and shown
        // in units of ten thousand. Example: llpay 5000 and dayLlpay 50000 give "单笔5000元，单日5.0万".
        // If neither limit is positive the caption stays empty, which also clears text left from a
        // recycled row.
        if(llpay >0 && dayLlpay >0){
            showTip += "单笔"+(llpay < 10000 ? llpay+"元" : llpay/10000f+"万")+"，单日"+(dayLlpay < 10000 ? dayLlpay+"元" : dayLlpay/10000f+"万");
        }else if(llpay >0){
            showTip += "单笔"+(llpay < 10000 ? llpay+"元" : llpay/10000f+"万");
        }else if(dayLlpay >0){
            showTip += "单日"+(dayLlpay < 10000 ? dayLlpay+"元" : dayLlpay/10000f+"万");
        }
        holder.limitMoneyView.setText(showTip);
		return view;
	}
	
	/**
	 * Caches the five child views of one row so reused rows skip findViewById.
	 */
	class ViewHolder{
		ImageView bankCardIcon;
		TextView bankNameView;
		TextView notRecommendView;
		ImageView recommendIconView;
		TextView limitMoneyView;
	}

}
