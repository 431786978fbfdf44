package com.galbenex.bank.view;

import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.opensource.base.IBaseView;

import java.util.List;

/**
 * View contract for the other-bank screen: it shows the list of card infos, hears when a load has
 * finished (after success or failure) and when a card has been deleted.
 */
public interface IBankOtherView extends IBaseView{

	void showBankcardInfos(List<BankcardInfoBean> bankcardInfos);

	void onBankcardDeleted();

	void onLoadFinished();

}
