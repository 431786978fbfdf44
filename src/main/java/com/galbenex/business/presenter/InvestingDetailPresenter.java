/*
 * Presenter for a single investing detail. refresh passes its flag to the model, with this
 * presenter as the callback target. showDetail and showError forward results to the view, and
 * onComplete ends the loading state once the base class has done its own completion work.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.InvestingDetailBean;
import com.galbenex.business.model.InvestingDetailModel;
import com.galbenex.business.view.IInvestingDetailView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

public class InvestingDetailPresenter extends BasePresenter<IInvestingDetailView, 
		InvestingDetailModel> {
	@Inject
	public InvestingDetailPresenter(IInvestingDetailView view, InvestingDetailModel model) {
		super(view, model);
	}

	public void refresh(boolean refresh) {
		// The model receives this presenter, and the presenter's public show methods are where
		// results come back in.
		model.loadInvestingDetail(this,refresh);
	}

	public void showDetail(InvestingDetailBean Detail) {
		view.showDetail(Detail);
	}

	public void showError(String errorMsg) {
		// On a failure the view is marked as failed before the message is shown.
		view.onLoadFailed();
		view.showError(errorMsg);
	}

	@Override
	public void onComplete() {
		super.onComplete();
		view.onLoadComplete();
	}

}
