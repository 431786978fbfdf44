/*
 * Passes total-assets requests from the screen to TotalAssetsModel, and forwards the returned
 * TotalAssetsBean or error text to ITotalAssetsView.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.TotalAssetsBean;
import com.galbenex.business.model.TotalAssetsModel;
import com.galbenex.business.view.ITotalAssetsView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

public class TotalAssetsPresenter extends BasePresenter<ITotalAssetsView, TotalAssetsModel> {
    @Inject
    public TotalAssetsPresenter(ITotalAssetsView view, TotalAssetsModel model) {
        super(view, model);
    }


    public void loadTotalAssets(boolean b) {
        // The flag is forwarded unchanged, with this presenter as the model's target.
        model.loadTotalAssets(this,b);
    }


    public void showTotalAssets(TotalAssetsBean totalAssetsBean) {
        view.showTotalAssets(totalAssetsBean);
    }

    public void showErrorMessage6(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The view's loading state ends after the base completion handling has run.
        view.finishLoading();
    }
}
