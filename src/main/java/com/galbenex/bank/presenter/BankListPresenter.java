/*
 * Presenter for the available bank card list. It sends load requests to BankListModel, passing
 * itself as the result target, and relays anything given to showBankcardPre() or showMessage() on
 * to IBankListView. Each method skips its work when the model or view it needs is null.
 */
package com.galbenex.bank.presenter;

import com.galbenex.bank.bean.BankcardPreBean;
import com.galbenex.bank.model.BankListModel;
import com.galbenex.bank.view.IBankListView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

/**
 * 可用银行卡列表ViewPresenter
 */

public class BankListPresenter extends BasePresenter<IBankListView, BankListModel> {

    @Inject
    public BankListPresenter(IBankListView view, BankListModel model) {
        super(view,model);
    }

    public void loadBankList(boolean isShowLoading) {
        if(model!=null){
            model.loadBankList(this,isShowLoading);
            // The hide call runs right after the load request is issued, not when its result
            // arrives.
            view.hideLoading();
        }
    }

    public void showBankcardPre(BankcardPreBean bankcardPreBean) {
        if(view!=null){
            view.showBankcardPre(bankcardPreBean);
            // Hides loading only after the data has been handed to the view.
            view.hideLoading();
        }
    }

    public void showMessage(String message) {
        if(view!=null){
            view.showToast(message);
        }
    }
}
