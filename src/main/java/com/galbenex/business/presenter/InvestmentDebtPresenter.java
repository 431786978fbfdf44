package com.galbenex.business.presenter;

import com.galbenex.business.bean.InvestmentDebtBean;
import com.galbenex.business.model.InvestmentDebtModel;
import com.galbenex.business.view.IInvestmentDebtFragmentView;
import com.galbenex.business.widget.InvestDebtTermHelper;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter for the debt list. It keeps the current sort and term filter so that each page load
 * uses the same criteria.
 */
public class InvestmentDebtPresenter extends BasePresenter<IInvestmentDebtFragmentView, 
		InvestmentDebtModel>{
	/**
	 * Sort and filter state. It is null or zero until set and is passed unchanged into every
	 * loadDebts call.
	 */
	private String sortType;
	private int sortSequence;
	private InvestDebtTermHelper.InvestTermCeilBean selectedTerm;

	@Inject
	public InvestmentDebtPresenter(IInvestmentDebtFragmentView view, InvestmentDebtModel model) {
		super(view, model);
	}

	/**
	 * Changing the sort or filter takes effect only on the next call; pages already loaded are
	 * not requested again.
	 */
	public void loadDebts(int pageIndex,int pageSize) {
		model.loadDebtList(this,sortType,sortSequence,selectedTerm,pageIndex,pageSize);
	}

	public void showDebts(InvestmentDebtBean data) {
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

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public int getSortSequence() {
		return sortSequence;
	}

	public void setSortSequence(int sortSequence) {
		this.sortSequence = sortSequence;
	}

	public InvestDebtTermHelper.InvestTermCeilBean getSelectedTerm() {
		return selectedTerm;
	}

	public void setSelectedTerm(InvestDebtTermHelper.InvestTermCeilBean selectedTerm) {
		this.selectedTerm = selectedTerm;
	}



	
}
