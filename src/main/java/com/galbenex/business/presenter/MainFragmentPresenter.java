/*
 * Presenter for the main screen. loadMainInfo asks the model to load, with this presenter as the
 * callback. showMainInfo and showError forward results to the view, and onComplete ends the
 * refresh after the base class's completion work.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.MainInfoBean;
import com.galbenex.business.model.MainFragmentModel;
import com.galbenex.business.view.IMainFragmentView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

public class MainFragmentPresenter extends BasePresenter <IMainFragmentView, 
		MainFragmentModel>{
	@Inject public MainFragmentPresenter(IMainFragmentView view, MainFragmentModel model) {
		super(view, model);
	}

	public void loadMainInfo() {
		model.loadMainInfo(this);
	}

	public void showMainInfo(MainInfoBean data) {
		view.showMainInfo(data);
	}
	
	public void showError(String errMsg) {
		// Errors appear only as a toast; the view gets no separate failure state.
		view.showToast(errMsg);
	}

	@Override
	public void onComplete() {
		super.onComplete();
		// Refresh is finished after the base class has handled completion.
		view.finishRefresh();
	}
}
