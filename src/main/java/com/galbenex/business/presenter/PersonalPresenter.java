/*
 * Relays the personal-center screen between PersonalModel and IPersonalView. Each load method
 * hands this presenter to the model along with its arguments. showUserInfo, onUserInfoLoadFailed
 * and showErrorMessage4 forward results or failures to the view. The view's refresh indicator is
 * ended both by onComplete and by onUserInfoLoadFailed.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.EarningBean;
import com.galbenex.business.bean.LazyRepaymentTypeBean;
import com.galbenex.business.bean.LazySaveBean;
import com.galbenex.business.bean.TotalAssetBalanceBean;
import com.galbenex.business.bean.UserinfoBean;
import com.galbenex.business.model.PersonalModel;
import com.galbenex.business.view.IPersonalView;
import com.galbenex.opensource.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * 个人中心Presenter
 *
 */
public class PersonalPresenter extends BasePresenter<IPersonalView,PersonalModel>{
    /**
     * Built through PersonalPresenter_Factory, which supplies the view and model from its
     * providers.
     */
    @Inject
    public PersonalPresenter(IPersonalView view, PersonalModel model) {
        super(view, model);
    }


    /**
     * 加载用户数据
     */
    public void loadUserInfo() {
        model.loadUserInfo(this);
    }


    /**
     * 显示用户数据
     * @param userinfoBean
     */
    public void showUserInfo(UserinfoBean userinfoBean) {
        view.showUserInfo(userinfoBean);
    }

    /**
     * 加载顶部资产数据
     * @param type
     */
    public void loadTotalAssets(String type){
        model.loadTotalAssets(this,type);
    }

    /**
     * 用户数据加载失败：结束加载状态
     * @param message
     */
    public void onUserInfoLoadFailed(String message) {
        // The message argument is not used; only the refresh state is ended, and no toast is shown
        // for this failure.
        view.finishRefresh();
    }

    /**
     * 显示错误消息
     * @param msg
     */
    public void showErrorMessage4(String msg) {
        // This is the only method in the class that checks view first, so with a null view the
        // message is simply dropped.
        if (view != null){
            view.showToast(msg);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The view's refresh is ended only after the base class's onComplete has returned.
        view.finishRefresh();
    }

    // 总资产余额加载结果回调
    public void onTotalAssetBalanceLoaded(List<TotalAssetBalanceBean> balanceBeans, String type) {
    }

    // 晚偿类型保存结果回调
    public void onLazySaveResult(LazySaveBean lazySaveBean) {
    }

    // 总资产余额加载失败回调
    public void onTotalAssetBalanceFailed(String message, String type) {
    }

    // 收益列表加载结果回调
    public void onEarningsLoaded(List<EarningBean> earningBeans, String type) {
    }
    
    // 收益列表加载失败回调
    public void onEarningsFailed(String message, String type) {
    }

    public void loadEarnings(String accType) {
        // The model receives this presenter together with the account type string, unchanged.
        model.loadEarnings(this, accType);
    }

    /**
     * Saves the lazy repayment configuration through the model; a success comes back via
     * onLazySaveResult, a failure via showErrorMessage4.
     */
    public void saveLazyConfig(boolean enabled, List<LazyRepaymentTypeBean> selectedBeans,boolean useTicket) {
        model.saveLazyConfig(enabled, selectedBeans, useTicket,this);
    }
}
