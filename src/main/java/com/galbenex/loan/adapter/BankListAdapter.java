/*
 * Lists the user's bound bank cards from the static Constant.card list, building each row from
 * that list and from values cached in SharedPreferences. The logo resource and phone are looked up
 * per card, under keys made from the account number. The bank name, cardholder name and transfer
 * limits are the same for every row. A new row view is inflated on each getView call, with no view
 * reuse.
 */
package com.galbenex.loan.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.SPUtils;

public class BankListAdapter extends BaseAdapter {

	private Activity context;

	public BankListAdapter(Activity context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Returns the size of Constant.card, which must not be null.
		return Constant.card.size() > 0 ? Constant.card.size() : 0;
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
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.item_banklist, parent, false);
		TextView bankNameTv = (TextView) view.findViewById(R.id.bank_name_tv);
		TextView useNameTv = (TextView) view.findViewById(R.id.use_name_tv);
		TextView usePhoneTv = (TextView) view.findViewById(R.id.use_phone_tv);
		TextView limitMoneyTv = (TextView) view.findViewById(R.id.limit_money_view);
		ImageView bankImageIv = (ImageView) view.findViewById(R.id.image_bank_iv);

		int imgId;
		String bankName;
		// Each row shows the card at its own position.
		String account_number = Constant.card.get(position).getAccount_number();
		String phone;
		// Keys are the account number plus a suffix: account 12345678 reads 12345678_img and
		// 12345678_phone. Missing entries fall back to the default bank icon, a placeholder name
		// and "0" as the phone.
		imgId = SPUtils.getInt(context, "kaolalicai_sp", account_number + "_img", R.drawable.bank_default);
		bankName = SPUtils.getString(context, "kaolalicai_sp", "BANK_NAME", "银行卡号");
		phone = SPUtils.getString(context, "kaolalicai_sp", account_number + "_phone", "0");

		bankImageIv.setImageResource(imgId);
		// Appends the last four digits: 12345678 gives the bank name followed by (尾号5678). Numbers
		// shorter than four digits show the name alone.
		if (account_number.length() >= 4) {
			bankNameTv.setText(bankName + "（尾号" + account_number.substring(account_number.length() - 4, account_number.length()) + "）");
		} else {
			bankNameTv.setText(bankName);
		}
		if (!TextUtils.isEmpty(Constant.ID_CARD_NAME)) {
			// Masks the holder's name down to its final character, so any non-empty name shows as
			// ** plus that last character.
			useNameTv.setText("**" + Constant.ID_CARD_NAME.substring(Constant.ID_CARD_NAME.length() - 1));
		}
		// Keeps characters 0–2 and everything from index 7, so 12345678901 becomes 123****8901. A
		// shorter phone, including the "0" default, leaves the view's text as inflated.
		if (phone.length() >= 11) {
			usePhoneTv.setText(phone.substring(0, 3) + "****" + phone.substring(7));
		}

		String limitStr = "";
		// Limits under 10000 show in 元; larger ones are divided by 10000 as a float and shown in
		// 万, so 50000 gives 5.0万 and 8000 gives 8000元. A limit of zero or less is left out, and if
		// both are left out the label is empty.
		if(Constant.PAYMENTS>0 && Constant.PAYMENTS_DAY > 0){
			limitStr = "单笔"+(Constant.PAYMENTS < 10000 ? ( Constant.PAYMENTS + "元" ):(Constant.PAYMENTS / 10000f + "万"))
					 + "，单日"+(Constant.PAYMENTS_DAY < 10000 ? (Constant.PAYMENTS_DAY + "元" ) : ( Constant.PAYMENTS_DAY / 10000f + "万"));
		}else if(Constant.PAYMENTS>0){
			limitStr = "单笔"+(Constant.PAYMENTS < 10000 ? ( Constant.PAYMENTS + "元" ):(Constant.PAYMENTS / 10000f + "万"));
		}else if(Constant.PAYMENTS_DAY>0){
			limitStr = "单日"+(Constant.PAYMENTS_DAY < 10000 ? (Constant.PAYMENTS_DAY + "元" ) : ( Constant.PAYMENTS_DAY / 10000f + "万"));
		}
		limitMoneyTv.setText(limitStr);

		return view;
	}

}
