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
     * @param tel
     */
    public void saveSetting(String tel) {
        // With no model nothing happens, and the loading indicator is not shown either, so it is
        // never left on without a request.
        if (model != null){
            if (view != null){
                view.showLoading();
            }
            model.authorizeUser(this,tel);
        }
    }

    /**
     * 取消授权
     */
    public void loadSettings() {
        // Despite the name this cancels authorization; same guard as saveSetting.
        if (model != null){
            if (view != null){
                view.showLoading();
            }
            model.cancelAuthorization(this);
        }
    }

    public void showSettingMessage(String msg) {
        if (view != null){
            view.openAuthHtml(msg);
        }
    }

    public void showSettingValue(String value) {
        if (view != null){
            view.showMessage(value);
        }
    }

    /**
     * A null preview still reaches onAuthCancelled, but only a non-null one is also shown as a
     * message.
     */
    public void showSettingPreview(String preview) {
        if (view != null){
            view.onAuthCancelled(preview);
            if (preview != null){
                view.showMessage(preview);
            }
        }
    }

    public void showSettingItem(String previewItem) {
        if (view != null){
            view.showMessage(previewItem);
        }
    }
}
