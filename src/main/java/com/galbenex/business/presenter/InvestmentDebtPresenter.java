package com.galbenex.business.presenter;

import com.galbenex.business.bean.InvestmentDebtBean;
import com.galbenex.business.model.InvestmentDebtModel;
import com.galbenex.business.view.IInvestmentDebtFragmentView;
import com.galbenex.business.widget.InvestDebtTermHelper;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter for the debt list. It keeps the current filters so that each page load uses the same
 * criteria.
 */
public class InvestmentDebtPresenter extends BasePresenter<IInvestmentDebtFragmentView, 
		InvestmentDebtModel>{
	/**
	 * Filter state. It is null or zero until set and is passed unchanged into every loadDebts
	 * call.
	 */
	private String filterKey;
	private int filterDays;
	private InvestDebtTermHelper.InvestTermCeilBean selectedTerm;

	@Inject
	public InvestmentDebtPresenter(IInvestmentDebtFragmentView view, InvestmentDebtModel model) {
		super(view, model);
	}

	/**
	 * Changing a filter takes effect only on the next call; pages already loaded are not requested
	 * again.
	 */
	public void loadDebts(int pageIndex,int pageSize) {
		model.loadDebtList(this,filterKey,filterDays,selectedTerm,pageIndex,pageSize);
	}

	public void showDetail(InvestmentDebtBean data) {
		view.onDebtsLoaded(data);
	}

	/**
	 * Unlike the detail presenter, this shows the message first and reports the failure second.
	 */
	public void showError(String errorMsg) {
		view.showMessage(errorMsg);
		view.onDataLoadFailed();
	}
	
	
	/**
	 * Ends both the load-more and the refresh indicators, because either kind of request may have
	 * been running.
	 */
	@Override
	public void onComplete() {
		super.onComplete();
		view.onLoadMoreFinished();
		view.onRefreshFinished();
	}

	public String getFilterKey() {
		return filterKey;
	}

	public void setFilterKey(String filterKey) {
		this.filterKey = filterKey;
	}

	public int getFilterDays() {
		return filterDays;
	}

	public void setFilterDays(int filterDays) {
		this.filterDays = filterDays;
	}

	public InvestDebtTermHelper.InvestTermCeilBean getSelectedTerm() {
		return selectedTerm;
	}

	public void setSelectedTerm(InvestDebtTermHelper.InvestTermCeilBean selectedTerm) {
		this.selectedTerm = selectedTerm;
	}



	
}
