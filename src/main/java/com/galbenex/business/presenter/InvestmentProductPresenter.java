/*
 * Presenter for the product list. loadProducts asks the model to load the list, with this
 * presenter as the callback. showProduct and showError push the outcome to the view, and
 * onComplete stops the refresh indicator after the base class's completion handling.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.InvestmentProductBean;
import com.galbenex.business.model.InvestmentProductModel;
import com.galbenex.business.view.IInvestmentProductFragmentView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

public class InvestmentProductPresenter extends BasePresenter<IInvestmentProductFragmentView, 
		InvestmentProductModel> {
	@Inject 
	public InvestmentProductPresenter(IInvestmentProductFragmentView view, InvestmentProductModel model) {
		super(view, model);
	}
	
	public void loadProducts() {
		model.loadProductList(this);
	}

	public void showProduct(InvestmentProductBean data) {
		view.showProductData(data);
	}
	
	public void showError(String errMsg) {
		// An error shows the message first, then switches the view to its no-network state.
		view.showMessage(errMsg);
		view.showNoNetwork();
	}
	
	@Override
	public void onComplete() {
		// The base class's completion runs before the refresh indicator is stopped.
		super.onComplete();
		view.stopRefresh();
	}
}
