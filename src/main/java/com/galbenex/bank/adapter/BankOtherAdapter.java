/*
 * Binds each BankcardInfoBean in the list to an item_other_bank row. The row gets the bank name,
 * the number text, the logo and the tips, plus a red or blue card background that BankcardUtil
 * picks from the bank string.
 */
package com.galbenex.bank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.galbenex.bank.R;
import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.bank.utils.BankcardUtil;
import com.galbenex.opensource.adapter.BaseQuickAdapter;

import java.util.List;

public class BankOtherAdapter extends BaseQuickAdapter<BankcardInfoBean> {

    public BankOtherAdapter(Context context, List<BankcardInfoBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_other_bank;
    }

    @Override
    public void convert(BaseQuickAdapter.ViewHolderHelper viewHolderHelper, int i) {
        // data is the list field inherited from BaseQuickAdapter; i indexes it directly.
        BankcardInfoBean cardInfoBean = data.get(i);
        viewHolderHelper.setText(R.id.tv_bank_name, cardInfoBean.getBankStr());
        viewHolderHelper.setText(R.id.tv_card_no_last, cardInfoBean.getAccountNumberStr());
        ((ImageView) viewHolderHelper.getView(R.id.iv_bank_logo)).setImageResource(BankcardUtil.getBankImageIdByName(cardInfoBean.getBank()));
        // Both branches set a background, so whatever the row showed before is always replaced.
        if (BankcardUtil.isBankBgRed(cardInfoBean.getBank())) {
            viewHolderHelper.getView(R.id.ll_main_card).setBackgroundResource(R.drawable.img_bank_red_bg);
        } else {
            viewHolderHelper.getView(R.id.ll_main_card).setBackgroundResource(R.drawable.img_bank_blue_bg);
        }
        viewHolderHelper.setText(R.id.tv_limit_money_view, cardInfoBean.getTips());
    }

}
