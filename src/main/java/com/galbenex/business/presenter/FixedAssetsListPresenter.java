/*
 * Presenter for the fixed-asset list. It requests a plain list filtered by payment type and source
 * tag, a combined paged list, or a keyword search, each through the model with this presenter and
 * a loading flag. List results go to the view. Errors show a message and then signal a load error,
 * and completion both marks loading finished and stops refresh.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.FixedAssetsListBean;
import com.galbenex.business.model.FixedAssetsListModel;
import com.galbenex.business.view.IFixedAssetsListView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

public class FixedAssetsListPresenter extends BasePresenter<IFixedAssetsListView, FixedAssetsListModel> {

    @Inject
    public FixedAssetsListPresenter(IFixedAssetsListView view, FixedAssetsListModel model) {
        super(view, model);
    }

    public void loadList(boolean isShow, String paymentType, String sourceTag, int page, int count) {
        // The page and count are passed through as given.
        model.loadAssetList(this, paymentType, sourceTag, page, count, isShow);
    }

    public void loadListPage(boolean isShow, String sourceTag, int page, int count) {
        // Uses the combined list request without a payment type.
        model.loadCombineList(this, sourceTag, page, count, isShow);
    }

    public void searchAssets(String keyword) {
        // Sends the keyword to the model's exitRebuyMode2 with loading shown.
        model.exitRebuyMode2(this, keyword, true);
    }

    public void showList(FixedAssetsListBean boardBean) {
        view.showAssetsList(boardBean);
    }

    /**
     * The message is shown first, then the view is told that loading failed.
     */
    public void showError(String error) {
        view.showMessage(error);
        view.onLoadError();
    }

    public void showWarning(String msg) {
        view.showWarning(msg); // 告示
    }

    public void showTip(String msg) {
        view.showTip(msg); // 提示
    }

    /**
     * Base completion runs first, then the view ends loading and refresh.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        view.onLoadFinished();
        view.stopRefresh();
    }
}
