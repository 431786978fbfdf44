/*
 * Presenter base that holds a view and a model and turns request callbacks into calls on the view.
 * A loading dialog appears only when setLoading gets true, while onComplete always dismisses it.
 * The view must therefore accept a dismissal without a prior show.
 */
package com.galbenex.opensource.base;

import com.galbenex.opensource.bean.BlockPopupBean;

import java.io.IOException;

/**
 * @param <V>
 *         {@link IBaseView}
 * @param <M>
 *         {@link BaseModel}
 */
public class BasePresenter<V extends IBaseView, M extends BaseModel> implements IBasePresenter {

    protected V view;
    protected M model;

    public BasePresenter(V view, M model) {
        this.view = view;
        this.model = model;

    }

    @Override
    public void setLoading(boolean needShowDialog) {
        if (needShowDialog) {
            view.showLoading();
        }
    }

    @Override
    public void onComplete() {
        view.dismissLoading();
        // Every completed request is also reported to the view, whatever the result.
        view.onRequestFinished();
    }

    @Override
    public void onRequestTimeout() {
        view.onRequestTimeout();
    }

    @Override
    public void onNetworkError(IOException e) {
        // The exception is dropped; the view receives only the fact that a network error happened.
        view.onNetworkError();
    }

    @Override
    public void direct2Login() {
        view.onLoginTimeout();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        view.showErrorMessage(errorMessage);
    }

    @Override
    public void showBlockPopup(BlockPopupBean popup) {
        view.showBlockPopup(popup);
    }
}
