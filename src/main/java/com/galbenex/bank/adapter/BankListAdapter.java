/*
 * Renders one bank card row for a ListView from the user's global data. The constructor injects
 * DataSetService through ARouter. getView then reads from its getUserInfoGlobal() object the bank
 * name, the short card number, the bank logo key, the card's mobile and the real name. It also
 * builds a limit line from the per-transaction and per-day quotas that UserInfoManager returns for
 * the activity.
 */
package com.galbenex.bank.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.bank.R;
import com.galbenex.bank.utils.BankcardUtil;
import com.galbenex.opensource.manager.UserInfoManager;
import com.galbenex.opensource.service.DataSetService;

public class BankListAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * ARouter fills this field under the path given here when the constructor calls inject;
     * getView dereferences it on every call.
     */
    @Autowired(name = "/opensource/DataSetService")
    DataSetService dataSetService;

    public BankListAdapter(Activity activity) {
        this.activity = activity;
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getCount() {
        // The list always has exactly one row, for the current card; getItem has no backing object
        // and returns null.
        return 1;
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
        // A new row is inflated on every call, so the passed convertView is never reused; false
        // leaves attaching the row to the ListView.
        convertView = LayoutInflater.from(activity).inflate(R.layout.bankcard_list_item_layout, parent, false);

        TextView bankNameTv = (TextView) convertView.findViewById(R.id.bank_name_tv);
        TextView useNameTv = (TextView) convertView.findViewById(R.id.use_name_tv);
        TextView usePhoneTv = (TextView) convertView.findViewById(R.id.use_phone_tv);
        TextView limitMoneyView = (TextView) convertView.findViewById(R.id.limit_money_view);
        ImageView bankImageIv = (ImageView) convertView.findViewById(R.id.image_bank_iv);

        usePhoneTv.setText(dataSetService.getUserInfoGlobal().getPhoneBankCardMobile());
        bankImageIv.setImageResource(com.galbenex.bank.utils.BankcardUtil.getBankImageIdByName(dataSetService.getUserInfoGlobal().getPhoneBankAbbreviation()));
        // Gives "<bank name>（尾号<short number>）", the short card number in full-width parentheses
        // after 尾号.
        bankNameTv.setText(dataSetService.getUserInfoGlobal().getPhoneBankName() + "（尾号" + dataSetService.getUserInfoGlobal().getPhoneBankCardNumberShort() + "）");
        // An empty or null real name leaves the layout's default text in place.
        if (!TextUtils.isEmpty(dataSetService.getUserInfoGlobal().getUserRealName())) {
            useNameTv.setText(dataSetService.getUserInfoGlobal().getUserRealName());
        }
        int phoneQuotaPerTransaction = UserInfoManager.getPhoneQuotaPerTransaction(activity);
        int phoneQuotaPerDayLimit = UserInfoManager.getPhoneQuotaPerDayLimit(activity);
        String str = "";
        // Only quotas above zero are shown. At 10000 or more the amount is divided by 10000 as a
        // float and tagged 万, otherwise it is tagged 元. For example, per-transaction 5000 and
        // per-day 20000 give "单笔5000元，单日2.0万". A per-day quota of 20000 alone gives "单日2.0万", and
        // two non-positive quotas leave the text empty.
        if (phoneQuotaPerDayLimit > 0 && phoneQuotaPerTransaction > 0) {
            str = "单笔" + (phoneQuotaPerTransaction < 10000 ? phoneQuotaPerTransaction + "元" : (phoneQuotaPerTransaction / 10000f) + "万") + "，";
            str += "单日" + (phoneQuotaPerDayLimit < 10000 ? phoneQuotaPerDayLimit + "元" : (phoneQuotaPerDayLimit / 10000f) + "万");
        } else if (phoneQuotaPerDayLimit > 0) {
            str = "单日" + (phoneQuotaPerDayLimit < 10000 ? phoneQuotaPerDayLimit + "元" : (phoneQuotaPerDayLimit / 10000f) + "万");
        } else if (phoneQuotaPerTransaction > 0) {
            str = "单笔" + (phoneQuotaPerTransaction < 10000 ? phoneQuotaPerTransaction + "元" : (phoneQuotaPerTransaction / 10000f) + "万");
        }
        limitMoneyView.setText(str);

        return convertView;
    }
}
