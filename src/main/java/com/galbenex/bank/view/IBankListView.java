/*
 * View contract for the bank list screen: it shows a BankcardPreBean and hides loading.
 */
package com.galbenex.bank.view;

import com.galbenex.bank.bean.BankcardPreBean;
import com.galbenex.opensource.base.IBaseView;

public interface IBankListView extends IBaseView {

    void showBankcardPre(BankcardPreBean bankcardPreBean);

    void hideLoading();
}
