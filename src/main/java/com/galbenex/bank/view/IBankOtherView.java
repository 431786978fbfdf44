package com.galbenex.bank.view;

import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.opensource.base.IBaseView;

import java.util.List;

/**
 * View contract for the other-bank screen, which shows a list of card infos or a load-failure
 * state.
 */
public interface IBankOtherView extends IBaseView{

	void showBankcardInfos(List<BankcardInfoBean> bankcardInfos);

	void hideLoading();

	void showLoadFailed();

}
