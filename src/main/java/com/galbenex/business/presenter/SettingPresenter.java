/*
 * Drives the authorization settings screen. authorizeUser and cancelAuthorization show a loading
 * state and hand the request to SettingModel. The show methods pass HTML or messages back to
 * ISettingView. Every view call in this class is guarded by a null check on view.
 */
package com.galbenex.business.presenter;

import com.galbenex.business.model.SettingModel;
import com.galbenex.business.view.ISettingView;
import com.galbenex.opensource.base.BasePresenter;

import javax.inject.Inject;

/**
 * 授权设置 Presenter
 */
public class SettingPresenter extends BasePresenter<ISettingView, SettingModel> {
    @Inject
    public SettingPresenter(ISettingView view, SettingModel model) {
        super(view, model);
    }

    /**
     * 授权
     * @param returnUrl
     */
    public void authorizeUser(String returnUrl) {
        // With a null model nothing happens, not even the loading state; with a null view the
        // request still goes to the model, only without the loading indicator.
        if (model != null){
            if (view != null){
                view.showLoading();
            }
            // The return URL is passed through unchanged, and this presenter goes with it.
            model.authorizeUser(this,returnUrl);
        }
    }

    /**
     * 取消授权
     */
    public void cancelAuthorization() {
        // Same guard as authorizeUser.
        if (model != null){
            if (view != null){
                view.showLoading();
            }
            model.cancelAuthorization(this);
        }
    }

    public void showAuthHtml(String html) {
        if (view != null){
            view.openAuthHtml(html);
        }
    }

    public void showError(String message) {
        if (view != null){
            view.showMessage(message);
        }
    }

    /**
     * A null message still reaches onAuthCancelled, but only a non-null one is also shown as a
     * message.
     */
    public void showAuthCancelled(String message) {
        if (view != null){
            view.onAuthCancelled(message);
            if (message != null){
                view.showMessage(message);
            }
        }
    }

    /**
     * The preview item text is displayed through the same showMessage call that showError uses.
     */
    public void showSettingItem(String previewItem) {
        if (view != null){
            view.showMessage(previewItem);
        }
    }
}
