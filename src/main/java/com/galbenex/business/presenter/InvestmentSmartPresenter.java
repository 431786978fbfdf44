/*
 * Presenter for the paged "smart" list. loadSmart passes the page index and size to the model,
 * with this presenter as the callback. showSmart and showError forward results to the view, and
 * onComplete ends both the load-more and refresh indicators.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.InvestmentSmartBean;
import com.galbenex.business.model.InvestmentSmartModel;
import com.galbenex.business.view.IInvestmentSmartFragmentView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

public class InvestmentSmartPresenter extends BasePresenter<IInvestmentSmartFragmentView, 
		InvestmentSmartModel>{
	@Inject 
	public InvestmentSmartPresenter(IInvestmentSmartFragmentView view, InvestmentSmartModel model) {
		super(view, model);
	}

	public void loadSmart(int pageIndex,int pageSize) {
		// Only the page arguments reach the model; this presenter holds no paging state of its
		// own.
		model.loadSmartList(this,pageIndex,pageSize);
	}

	public void showSmart(InvestmentSmartBean data) {
		view.showSmart(data);
	}

	public void showError(String errMsg) {
		view.showMessage(errMsg);
		view.onLoadFailed();
	}
	
	@Override
	public void onComplete() {
		super.onComplete();
		// Both indicators are finished on every completion, because the presenter does not track
		// whether the load came from a refresh or a load-more.
		view.finishLoadMore();
		view.finishRefresh();
	}
}
