/*
 * Presenter for one fixed asset's detail. It loads the detail through two model requests, a plain
 * one and a combined one used for refresh, each given this presenter and a loading flag. Both
 * result paths show the detail with the same view call. Both error paths show the message and then
 * signal a load error, and completion stops the view's refresh.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.AssetsDetailBean;
import com.galbenex.business.model.FixedAssetsDetailModel;
import com.galbenex.business.view.IFixedAssetsDetailView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

public class FixedAssetsDetailPresenter extends BasePresenter<IFixedAssetsDetailView, FixedAssetsDetailModel> {

    @Inject
    public FixedAssetsDetailPresenter(IFixedAssetsDetailView view, FixedAssetsDetailModel model) {
        super(view, model);
    }

    public void loadDetail(boolean isShow, String assetId) {
        // The model receives this presenter along with the asset id and loading flag.
        model.loadAssetDetail(this, assetId, isShow);
    }

    // 刷新资产详情
    public void refreshDetail(boolean isShow, String assetId) {
        // Uses the combined detail request rather than the plain one.
        model.loadCombineAssetDetail(this, assetId, isShow);
    }

    public void showDetail(AssetsDetailBean detailBean) {
        view.showAssetsDetail(detailBean);
    }

    /**
     * The message is shown before the view is told that loading failed.
     */
    public void showErrorAndDismiss(String error) {
        view.showMessage(error);
        view.onLoadError();
    }

    // 刷新后获取显示
    public void showRefreshedDetail(AssetsDetailBean detailBean) {
        view.showAssetsDetail(detailBean);
    }

    public void showRefreshError(String error) {
        view.showMessage(error);
        view.onLoadError();
    }

    /**
     * Base completion runs first, then the refresh indicator stops.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        view.stopRefresh();
    }
}
