package com.galbenex.bank.presenter;

import com.galbenex.bank.bean.BankcardInfoBean;
import com.galbenex.bank.model.BankOtherModel;
import com.galbenex.bank.view.IBankOtherView;
import com.galbenex.opensource.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class BankOtherPresenter extends BasePresenter<IBankOtherView, BankOtherModel> {

    @Inject
    public BankOtherPresenter(IBankOtherView view, BankOtherModel model) {
        super(view,model);
    }

    /**
     * Starts loading the bank card history. This does nothing if there is no model.
     */
    public void setLoading3(boolean hideLoading){
        if(model!=null){
            model.loadBankCardHistory(this,hideLoading);
        }
    }

    /**
     * Calls deleteBankCardHistory with the given bank code and true as the third argument.
     */
    public void loadBankcards(String bankCode) {
        if(model!=null){
            model.deleteBankCardHistory(this,bankCode,true);
        }
    }

    /**
     * Passes the records to the view and then calls showLoadFailed(). This is skipped when there
     * is no view.
     */
    public void showBankcards(List<BankcardInfoBean> dataToRecords) {
        if(view!=null){
            view.showBankcardInfos(dataToRecords);
            view.showLoadFailed();
        }
    }

    /**
     * Shows the error as a toast and switches the view to its load-failed state.
     */
    public void showError(String error) {
        if(view!=null){
            view.showToast(error);
            view.showLoadFailed();
        }
    }

    /**
     * The loadingString argument is not used.
     */
    public void hideLoading(String loadingString) {
        if(view!=null){
            view.hideLoading();
        }
    }

    public void showMessage(String message) {
        if(view!=null){
            view.showToast(message);
        }
    }
}
