/*
 * Presenter for the smart purchase screen. It forwards config, submit, recharge and goods requests
 * to BuySmartModel together with itself, and passes results to IBuySmartView. Success results
 * dismiss loading first, and errors, warnings and tips go to a toast. When the user is logged in,
 * loadConfig also fetches VIP info through RxJava: the request runs on the io scheduler and the
 * result is handled on the Android main thread. paymentType is the only state it keeps.
 */
package com.galbenex.business.presenter;

import android.text.TextUtils;

import com.galbenex.business.bean.BuyConfigBean;
import com.galbenex.business.bean.BuySuccessBean;
import com.galbenex.business.bean.GoodsBean;
import com.galbenex.business.bean.ProductInfoBean;
import com.galbenex.business.model.BuySmartModel;
import com.galbenex.business.view.IBuySmartView;
import com.galbenex.opensource.base.BasePresenter;
import com.galbenex.opensource.bean.SuccessHtmlBean;
import com.galbenex.opensource.bean.VipInfoBean;
import com.galbenex.opensource.http.HttpResponseObserver;
import com.galbenex.opensource.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BuySmartPresenter extends BasePresenter<IBuySmartView, BuySmartModel> {

    // 传入
    private String paymentType; // 是否活期宝充挂

    @Inject
    public BuySmartPresenter(IBuySmartView view, BuySmartModel model) {
        super(view, model);
        reset();
    }

    /**
     * Empty, though the constructor still calls it.
     */
    public void reset() {
    }

    public void loadConfig(boolean needShowLoading, String productId, String channel) {
        // The loading flag both shows loading here and is passed on to the model.
        if (needShowLoading) {
            view.showLoading();
        }
        model.loadCanInvest(this, productId, channel, needShowLoading);
        // 登陆状态才会加载和显示
        if(Utils.isLogin()) {
            // VIP info is requested only for a logged-in user.
            loadVipInfo();
        }
    }

    private void loadVipInfo() {
        // The response observer receives this presenter; a success result is cast to VipInfoBean.
        model.fetchVipCenter().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponseObserver<Object>(this) {
            @Override
            protected void onResponseSuccess(Object result) {
                showVipInfo((VipInfoBean) result);
            }

            // A failure leaves the view unchanged.
            @Override
            protected void onResponseFailure(String error) {
            }
        });
    }

    private void loadRateLimit(String productId) {
        // Requests goods of kind "rate_limit" without a loading indicator.
        model.loadDailyCreditGoods(this, "rate_limit", productId, false);
    }

    public void submitOrder(Map<String, Object> params) {
        model.loadAssetInvest(this, params, true);
    }

    public void rechargeAndBuy(double amount, String channel, ProductInfoBean product) {
        model.rechargeAndBuy(this, amount, channel, product, true);
    }

    public void showConfig(BuyConfigBean configBean) {
        view.showBuyConfig(configBean);
    }

    public void showError(String error) {
        view.showToast(error);
    }

    /**
     * Casts the view to IBuySmartView to deliver the goods list.
     */
    public void showGoods(List<GoodsBean> goodsBean) {
        ((IBuySmartView) view).onGoodsList(goodsBean);
    }

    public void showMessage(String msg) {
        view.showToast(msg);
    }

    public void showSuccess(BuySuccessBean resultBean) {
        view.dismissLoading();
        view.onBuySuccess(resultBean);
    }

    public void showTip(String msg) {
        view.showToast(msg);
    }

    public void showSuccessHtml(SuccessHtmlBean bean) {
        view.dismissLoading();
        view.onSuccessHtml(bean);
    }

    public void showWarning(String msg) {
        view.showToast(msg);
    }

    public void showVipInfo(VipInfoBean result) {
        view.showVipInfo(result);
    }

    /**
     * Runs the base completion and then ends the view's refresh.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        view.finishRefresh();
    }

    /**
     * True only when paymentType equals "demand".
     */
    public boolean isDemandPayment() {
        return !TextUtils.isEmpty(paymentType) && "demand".equals(paymentType);
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
