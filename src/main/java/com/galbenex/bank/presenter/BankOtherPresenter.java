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
    public void loadBankcardHistory(boolean isShowProgress){
        if(model!=null){
            model.loadBankCardHistory(this,isShowProgress);
        }
    }

    /**
     * Deletes the history card with the given id, showing progress while the request runs.
     */
    public void deleteBankcard(String bankcardId) {
        if(model!=null){
            model.deleteBankCardHistory(this,bankcardId,true);
        }
    }

    /**
     * Passes the records to the view and then calls onLoadFinished(). This is skipped when there
     * is no view.
     */
    public void showBankcards(List<BankcardInfoBean> dataToRecords) {
        if(view!=null){
            view.showBankcardInfos(dataToRecords);
            view.onLoadFinished();
        }
    }

    /**
     * Shows the error as a toast and then tells the view that loading has finished.
     */
    public void showError(String error) {
        if(view!=null){
            view.showToast(error);
            view.onLoadFinished();
        }
    }

    /**
     * Tells the view a card was deleted. The server's result string is not used.
     */
    public void onBankcardDeleted(String result) {
        if(view!=null){
            view.onBankcardDeleted();
        }
    }

    public void showMessage(String message) {
        if(view!=null){
            view.showToast(message);
        }
    }
}
