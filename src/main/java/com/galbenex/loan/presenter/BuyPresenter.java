/*
 * Sits between a purchase screen and BuyModel. The view calls the task methods, which may show a
 * loading dialog and then start the model request. BuyModel reports back through the
 * BuyModelCallback methods implemented here, because the constructor registers this presenter as
 * the model's callback. Each callback forwards the result to the view, hiding the dialog where
 * needed and toasting the server message on failure. onDestroy passes teardown on to the model.
 */
package com.galbenex.loan.presenter;

import android.content.Context;

import com.galbenex.bean.MPBuyConfigBean;
import com.galbenex.loan.http.model.PaymentChannelModel;
import com.galbenex.loan.http.model.PaytoModel;
import com.galbenex.loan.model.BuyModel;
import com.galbenex.loan.view.IBuyView;

import java.util.Map;

public class BuyPresenter implements BuyModel.BuyModelCallback {
	private IBuyView	buyView;
	private BuyModel	buyModel;

	public BuyPresenter(Context context, IBuyView buyView) {
		this.buyView = buyView;
		this.buyModel = new BuyModel(context, this);
	}

	/**
	 * With isShowProgressDialog false no dialog is shown, yet both outcomes still call
	 * hideLoadingDialog and onRefreshComplete, so the view must handle a dialog that was never
	 * opened.
	 */
	public void getBuyConfigTask(boolean isShowProgressDialog, String productId) {
		if (buyModel != null) {
			if (buyView != null && isShowProgressDialog) {
				buyView.showLoadingDialog();
			}
			buyModel.getBuyConfigTask(productId);
		}
	}

    public void getPaymentChannelTask(Map<String,Object> params) {
		if (buyModel != null) {
			if (buyView != null) {
				buyView.showLoadingDialog();
			}
			buyModel.getPaymentChannelTask(params);
		}
	}
	
	/**
	 * No dialog is shown here, but both pay-to outcomes call hideLoadingDialog.
	 */
	public void purchasePaytoTask(Map<String,Object> params){
		if(buyModel != null){
			buyModel.purchasePaytoTask(params);
		}
	}

	public void onDestroy() {
		if (buyModel != null) {
			buyModel.onModelDestory();
		}
	}

	@Override
	public void getBuyConfigTaskSuccess(MPBuyConfigBean bean) {
		if (buyView != null) {
			buyView.hideLoadingDialog();
			buyView.onRefreshComplete();
			buyView.getBuyConfigActionSuccess();
			buyView.updateView(bean);
		}
	}

	@Override
	public void getBuyConfigTaskFailure(int errorCode, String message) {
		if (buyView != null) {
			buyView.hideLoadingDialog();
			buyView.onRefreshComplete();
			buyView.getBuyConfigActionFailure();
			buyView.showToastMessage(message);
		}
	}

    @Override
    public void getPaymentChannelTaskSuccess(PaymentChannelModel paymentChannelModel) {
        // The dialog opened by getPaymentChannelTask is not hidden on this path; only the failure
        // path hides it.
        if(buyView != null) {
            buyView.getPaymentChannelTaskSuccess(paymentChannelModel);
        }
    }

    @Override
    public void getPaymentChannelTaskFailure(int errorCode, String message) {
        if(buyView != null) {
            buyView.hideLoadingDialog();
            buyView.getPaymentChannelTaskFailure();
			buyView.showToastMessage(message);
        }
    }
	
	@Override
	public void paytoTaskSuccess(PaytoModel paytoModel) {
		if(buyView != null) {
			buyView.hideLoadingDialog();
			buyView.paytoTaskSuccess(paytoModel);
		}
	}

	@Override
	public void paytoTaskFailure(int errorCode, String message) {
		if (buyView != null) {
			buyView.hideLoadingDialog();
			buyView.showToastMessage(message);
			buyView.paytoTaskFailure(errorCode, message);
		}
	}
}
