/*
 * Presenter for the asset calculator screen. It asks AssetCalculatorModel for asset figures and
 * for future repayment classification, keeps the latest result of each, and forwards results or
 * error text to IAssetCalculatorView. calculate() and requestRepayment() hand this presenter to
 * the model's load methods. loadAssetData() instead subscribes directly to two merged model
 * streams and sends each item to showAssetCalculator() or showRepaymentCalc(). loadAssetData()
 * reads the startTime and endTime fields, so the setters must run before it, while calculate()
 * uses its own arguments. Every view call is guarded by a null check.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.bean.AssetCalculatorBean;
import com.galbenex.business.bean.RepaymentCalcBean;
import com.galbenex.business.model.AssetCalculatorModel;
import com.galbenex.business.view.IAssetCalculatorView;
import com.galbenex.opensource.base.BasePresenter;
import com.galbenex.opensource.http.HttpResponseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AssetCalculatorPresenter extends BasePresenter<IAssetCalculatorView, AssetCalculatorModel> {

    /**
     * 资产信息
     */
    private AssetCalculatorBean assetCalculatorBean;

    /**
     * 待回款信息
     */
    private RepaymentCalcBean repaymentCalcBean;

    /**
     * 开始时间戳
     */
    private long startTime;
    /**
     * 结束时间戳
     */
    private long endTime;


    @Inject
    public AssetCalculatorPresenter(IAssetCalculatorView view, AssetCalculatorModel model) {
        super(view, model);
    }

    /**
     * @param showLoading       是否显示加载框
     * @param startTime         起始时间戳
     * @param endTime           结束时间戳
     */
    public void calculate(boolean showLoading, long startTime, long endTime) {
        // Nothing is requested when there is no model, and no loading indicator is shown either.
        if (model != null) {
            // Passes this presenter so the model can report back. showLoading is handed on rather
            // than acted on here, unlike in requestRepayment() and loadAssetData().
            model.loadAssetCalculator(this, startTime, endTime, showLoading);
        }
    }

    /**
     * 加载资产详情数据和待回款数据
     */
    public void loadAssetData(final boolean showLoading) {
        if (model != null) {
            if (view != null && showLoading) {
                view.showLoading();
            }

            // merge subscribes to both requests at once and emits each result as it arrives, in no
            // fixed order, so the handler below sorts items by type. Network work runs on the io
            // scheduler and the callbacks run on the Android main thread.
            Observable.merge(
                    model.fetchAssetCalculator(startTime, endTime),
                    model.fetchRepaymentFutureClassify()
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResponseObserver<Object>(this) {
                        @Override
                        protected void onResponseSuccess(Object data) {
                            // Anything other than an AssetCalculatorBean is handled as a
                            // RepaymentCalcBean.
                            if (data instanceof AssetCalculatorBean) {
                                showAssetCalculator((AssetCalculatorBean) data);

                            } else {
                                showRepaymentCalc((RepaymentCalcBean) data);
                            }
                        }

                        @Override
                        protected void onResponseFailure(String bError) {
                            // Failure text is shown as a toast only while a view is attached.
                            if (view != null) {
                                view.showToast(bError);
                            }
                        }
                    });
        }
    }

    public void requestRepayment(boolean showLoading) {
        if (model != null) {
            if (view != null && showLoading) {
                view.showLoading();
            }
            // Unlike calculate(), this shows the loading indicator before the request and also
            // passes showLoading on to the model.
            model.loadRepaymentFutureClassify(this, showLoading);
        }
    }

    public void showAssetCalculator(AssetCalculatorBean assetCalculatorBean) {
        // The latest result is kept even when no view is attached.
        this.assetCalculatorBean = assetCalculatorBean;
        if (view != null) {
            view.showCalculatorBean(assetCalculatorBean);
        }
    }

    public void showError(String bError) {
        if (view != null) {
            view.showToast(bError);
        }
    }

    public void showRepaymentCalc(RepaymentCalcBean repaymentCalcBean) {
        // Overwrites any earlier repayment result, as the asset data does.
        this.repaymentCalcBean = repaymentCalcBean;
        if (view != null) {
            view.showRepaymentCalc(repaymentCalcBean);
        }
    }

    public void showErrorMessage(String bError) {
        if (view != null) {
            view.showToast(bError);
        }
    }


    /**
     * Stops the pull-to-refresh indicator after the shared completion handling, whether or not it
     * was running.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        if (view != null) {
            view.finishRefreshing();
        }
    }

    /**
     * Only loadAssetData() reads startTime and endTime; calculate()'s parameters shadow them.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }



}
