/*
 * Base RxJava observer for requests that return an InvokeResult envelope. onNext first forwards
 * any tab-badge data on RxBus, then dispatches by result code. A success goes to the subclass's
 * onResponseSuccess. Session-expiry, auth and blocking-popup codes go to the presenter. Any other
 * code goes to onResponseFailure. Stream errors are logged and reported to the presenter, and then
 * completion is signalled. With a null presenter, only the subclass callbacks run.
 */
package com.galbenex.opensource.http;

import android.util.Log;

import com.hwangjr.rxbus.RxBus;
import com.galbenex.opensource.base.BasePresenter;
import com.galbenex.opensource.bean.InvokeResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

/**
 * Http 请求 响应观察者
 */

public abstract class HttpResponseObserver<T> implements Observer<InvokeResult<T>> {

    private BasePresenter mPresenter;

    public HttpResponseObserver(BasePresenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(InvokeResult<T> result) {
        int code = result.getCode();
        // Runs before the code check, so badges are forwarded for failed results too. Exceptions
        // from posting are caught inside, so dispatch still happens.
        handleWabaoHotPoint(result);
        if (code == HttpStatusCode.SUCCESS) {
            onResponseSuccess(result.getData());
        } else {
            // Codes 3, 8 and 10 never reach onResponseFailure. With no presenter, they are dropped
            // silently.
            if (code == HttpStatusCode.MSG_EXPIRE){
                if(null != mPresenter){
                    mPresenter.direct2Login();
                }
            }else if (code == HttpStatusCode.NO_USER_AUTH) {
                if (mPresenter != null) {
                    mPresenter.showErrorMessage(result.getMsg());
                }
            }else if(code == HttpStatusCode.BLOCK_POPUP){
                if (mPresenter != null) {
                    mPresenter.showBlockPopup(result.getPopupInfo());
                }
            } else {
                onResponseFailure(result.getMsg());
            }
        }
    }

    /**
     * 小红点转发
     * @param result
     */
    private void handleWabaoHotPoint(InvokeResult<T> result) {
        try {
            if (result.getTabBadges()!= null)
                RxBus.get().post("BOTTOM_HOT_POINT", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        String errorMessage = "\n-------------------------------------\n";
        errorMessage += e.toString();
        errorMessage += "\n-------------------------------------\n";
        Log.e("HttpResponseObserver", errorMessage);

        if (mPresenter != null) {
            //处理网络错误，超时
            if (e instanceof IOException) {
                mPresenter.onNetworkError((IOException) e);
            } else {
                // Every error that is not an IOException is reported as a timeout, whatever its
                // actual cause.
                mPresenter.onRequestTimeout();
            }
        }
        // RxJava ends a stream with either onError or onComplete, never both. Calling onComplete
        // here lets the presenter's completion hook run on both paths.
        onComplete();
    }

    @Override
    public void onComplete() {
        if (mPresenter != null) {
           mPresenter.onComplete();
        }
    }

    protected abstract void onResponseSuccess(T data);

    protected abstract void onResponseFailure(String message);
}
