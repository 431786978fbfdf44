/*
 * Base fragment that binds the same shared title-bar views as the activity, but from the
 * fragment's own view, and adds toolbar swapping and a separate loading dialog. Every IBaseView
 * callback except onRequestFinished is forwarded to the host when it is a KLBaseActivity, and does
 * nothing otherwise. The host reference stored in onAttach backs this fragment's own dialog and
 * showToast2. Subclasses pass their inflated view to initViews or initViewsLite before using the
 * setters, and get show/hide and refresh notifications through empty hooks.
 */
package com.galbenex.opensource.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.galbenex.opensource.R;
import com.galbenex.opensource.bean.BlockPopupBean;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.widget.LoadingDialog;

public class KLBaseFragment extends Fragment implements View.OnClickListener, IBaseView {
    /**
     * Host captured in onAttach; showLoadingDialog and showToast2 use it directly, so they need
     * the fragment to have been attached.
     */
    protected Activity activity;
    private TextView titleText;
    private TextView loginText;
    private RelativeLayout parentLayout;
    private ImageButton backButton;
    private ImageButton shareButton;
    private ImageButton webviewShareButton;
    private TextView closeWebButton;
    private LoadingDialog loadingDialog;
    private ImageView messageIcon;
    private View titleLayout;
    private LinearLayout netErrorLayout;
    protected Toolbar toolbar;
    /**
     * The toolbar's first child as it was when views were bound, kept so restoreToolbarChild can
     * put it back after setCustomToolbarView replaced the toolbar's children.
     */
    private View toolbarChild;
    private View lineView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化View
     */
    public void initViews(View view) {
        // The toolbar is looked up and made the action bar only under a KLBaseActivity host; with
        // any other host the toolbar field stays unset, and so does toolbarChild.
        if (getActivity() instanceof KLBaseActivity) {
            this.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            if (null != toolbar) {
                ((KLBaseActivity) getActivity()).setSupportActionBar(toolbar);
            }
        }
        this.backButton = (ImageButton) view.findViewById(R.id.mp_commomtitle_back_tv);
        this.messageIcon = (ImageView) view.findViewById(R.id.mp_commomtitle_message_iv);
        this.titleText = (TextView) view.findViewById(R.id.mp_commomtitle_message_tv);
        this.shareButton = (ImageButton) view.findViewById(R.id.mp_commomtitle_share_iv);
        this.webviewShareButton = (ImageButton) view.findViewById(R.id.mp_webview_share_iv);
        this.closeWebButton = (TextView) view.findViewById(R.id.mp_commomtitle_close_web_btn);
        this.loginText = (TextView) view.findViewById(R.id.mp_commomtitle_login_tv);
        this.titleLayout = view.findViewById(R.id.mp_commontitle_layout);
        this.netErrorLayout = (LinearLayout) view.findViewById(R.id.net_error_layout);
        this.parentLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        this.lineView = view.findViewById(R.id.line_view);
        // backButton, shareButton, webviewShareButton and loginText must exist in the layout
        // because they are used without null checks; closeWebButton is bound but, unlike in the
        // activity, gets no listener.
        this.backButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.webviewShareButton.setOnClickListener(this);
        this.loginText.setOnClickListener(this);
        toolbarChild = toolbar != null ? toolbar.getChildAt(0) : null;
    }

    /**
     * 初始化View，不添加点击监听事件
     */
    public void initViewsLite(View view) {
        // Binds like initViews but attaches no listeners and leaves closeWebButton and lineView
        // unassigned, so setCloseWebButtonVisibility, setBottomVisibility and hideLineView, which
        // check for null, do nothing after only this call.
        if (getActivity() instanceof KLBaseActivity) {
            this.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            if (null != toolbar) {
                ((KLBaseActivity) getActivity()).setSupportActionBar(toolbar);
            }
        }
        this.backButton = (ImageButton) view.findViewById(R.id.mp_commomtitle_back_tv);
        this.messageIcon = (ImageView) view.findViewById(R.id.mp_commomtitle_message_iv);
        this.titleText = (TextView) view.findViewById(R.id.mp_commomtitle_message_tv);
        this.shareButton = (ImageButton) view.findViewById(R.id.mp_commomtitle_share_iv);
        this.webviewShareButton = (ImageButton) view.findViewById(R.id.mp_webview_share_iv);
        this.loginText = (TextView) view.findViewById(R.id.mp_commomtitle_login_tv);
        this.titleLayout = view.findViewById(R.id.mp_commontitle_layout);
        this.netErrorLayout = (LinearLayout) view.findViewById(R.id.net_error_layout);
        this.parentLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        toolbarChild = toolbar != null ? toolbar.getChildAt(0) : null;
    }

    /**
     * Shows a dialog owned by this fragment and built on the stored activity, separate from the
     * host's dialog used by showLoading, so pair it with hideLoadingDialog rather than
     * dismissLoading. It is skipped while the host is finishing.
     */
    public void showLoadingDialog() {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Toasts through the stored activity without the KLBaseActivity host check that showToast
     * applies.
     */
    public void showToast2(String text) {
        ToastUtils.showToast(activity, text);
    }

    @Override
    public void onClick(View v) {
    }

    public void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
    }

    public void setMessageIconVisibility(int visibility) {
        messageIcon.setVisibility(visibility);
    }

    public void setLoginVisibility(int visibility) {
        loginText.setVisibility(visibility);
    }

    public void setShareVisibility(int visibility) {
        shareButton.setVisibility(visibility);
    }

    public void setWebviewShareVisibility(int visibility) {
        webviewShareButton.setVisibility(visibility);
    }

    public void setParentLayoutVisibility(int visibility) {
        parentLayout.setVisibility(visibility);
    }

    /**
     * Removes all current toolbar children and inserts the given view as the only one; toolbar
     * must be non-null, which needs a toolbar found under a KLBaseActivity host.
     */
    public void setCustomToolbarView(View view) {
        if (toolbar.getChildCount() > 0) {
            toolbar.removeAllViews();
        }
        toolbar.addView(view, 0);
    }

    /**
     * Clears the toolbar again and reinserts the child saved at binding time; if none was saved,
     * the toolbar is left empty.
     */
    public void restoreToolbarChild() {
        if (toolbar.getChildCount() > 0) {
            toolbar.removeAllViews();
        }
        if (toolbarChild != null) {
            toolbar.addView(toolbarChild, 0);
        }
    }

    /**
     * 设置网页分享icon
     */
    public void setWebviewShareImage(int id) {
        webviewShareButton.setImageResource(id);
    }

    /**
     * On a failed load Glide shows icon_info_another; Glide.with(this) ties the request to this
     * fragment's lifecycle.
     */
    public void loadWebviewShareImage(String imageUrl) {
        Glide.with(this)
                .load(imageUrl).error(R.drawable.icon_info_another).into(webviewShareButton);
    }

    /**
     * 设置网页分享点击监听
     */
    public void setWebviewShareClickListener(View.OnClickListener clickListener) {
        webviewShareButton.setOnClickListener(clickListener);
    }

    public void setLoginClickListener(View.OnClickListener clickListener) {
        loginText.setOnClickListener(clickListener);
    }

    /**
     * 设置标题文字
     */
    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * 设置标题文字及颜色
     */
    public void setTitleWithColor(String title, int color) {
        // color is a colour resource id resolved here, while setLoginTextColor takes an already
        // resolved colour value.
        titleText.setTextColor(getResources().getColor(color));
        titleText.setText(title);
    }

    public void setTitleColorHex(String color) {
        titleText.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置登录文字
     */
    public void setLoginText(String title) {
        loginText.setText(title);
    }

    /**
     * 设置登录图标文字颜色
     */
    public void setLoginTextColor(int color) {
        loginText.setTextColor(color);
    }

    public void setLoginBackground(int resId) {
        loginText.setBackgroundResource(resId);
    }


    /**
     * 设置后退键icon
     */
    public void setBackButtonImage(int id) {
        backButton.setImageResource(id);
    }

    /**
     * 设置分享icon
     */
    public void setShareImage(int id) {
        shareButton.setImageResource(id);
    }

    public void setMessageIconImage(int id) {
        messageIcon.setImageResource(id);
    }

    public void setCloseWebButtonVisibility(int visibility) {
        if (closeWebButton != null) {
            closeWebButton.setVisibility(visibility);
        }
    }

    /**
     * 标题栏下方分割线的可见性
     */
    public void setBottomVisibility(int visibility) {
        if (lineView != null) {
            lineView.setVisibility(visibility);
        }
    }

    public void hideLineView() {
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
    }

    public void setTitleLayoutBackground(int resId) {
        if (titleLayout != null) {
            titleLayout.setBackgroundResource(resId);
        }
    }

    public void setTitleLayoutColor(String color) {
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * 重绘标题栏
     */
    public void refreshTitleBar() {
        if (titleLayout != null) {
            titleLayout.invalidate();
        }
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int colorRes) {
        // Resolves the colour resource and paints the host window's status bar, doing nothing
        // while detached; Window.setStatusBarColor exists from API 21.
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    public LinearLayout getNetErrorLayout() {
        return netErrorLayout;
    }

    @Override
    public void showLoading() {
        // Delegates to the host's cached dialog so activity and fragment requests share one; when
        // detached, getActivity is null, the instanceof check fails and nothing happens.
        if (getActivity() instanceof KLBaseActivity) {
            ((KLBaseActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() instanceof KLBaseActivity) {
            ((KLBaseActivity) getActivity()).dismissLoading();
        }
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void showToast(String message) {
        if (getActivity() instanceof KLBaseActivity) {
            ((KLBaseActivity) getActivity()).showToast(message);
        }
    }

    @Override
    public void trackEventWithCategory(String category, String action, String label) {
        if (getActivity() instanceof KLBaseActivity) {
            ((KLBaseActivity) getActivity()).trackEventWithCategory(category, action, label);
        }
    }

    @Override
    public void trackEvent(String eventName, String eventValue) {
        if (getActivity() instanceof KLBaseActivity) {
            ((KLBaseActivity) getActivity()).trackEvent(eventName, eventValue);
        }
    }

    @Override
    public void onRequestTimeout() {
        if (getActivity() instanceof KLBaseActivity) {
            ((KLBaseActivity) getActivity()).onRequestTimeout();
        }
    }

    @Override
    public void onNetworkError() {
        if (getActivity() instanceof KLBaseActivity) {
            ((KLBaseActivity) getActivity()).onNetworkError();
        }
    }

    @Override
    public void onLoginTimeout() {
        if (getActivity() instanceof KLBaseActivity) {
            ((KLBaseActivity) getActivity()).onLoginTimeout();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (getActivity() instanceof KLBaseActivity) {
            ((KLBaseActivity) getActivity()).showErrorMessage(message);
        }
    }

    @Override
    public void showBlockPopup(BlockPopupBean blockPopupBean) {
        if (getActivity() instanceof KLBaseActivity) {
            ((KLBaseActivity) getActivity()).showBlockPopup(blockPopupBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when show or hide changes this fragment's hidden state, not on add or resume,
        // so onFragmentShown and onFragmentHidden track switching among fragments kept in one
        // container.
        if (!hidden) {
            onFragmentShown();
        } else {
            onFragmentHidden();
        }
    }

    /**
     * 多Fragemnt切换时新出现的 fragment 显示后调用
     */
    protected void onFragmentShown() {
        // onShownInternal is empty, so subclasses add behaviour by overriding onFragmentShown and
        // calling super if they want it kept.
        onShownInternal();
    }

    private void onShownInternal() {

    }

    /**
     * This and the empty hooks below are left for subclasses; nothing in this class calls them.
     */
    public void onVisibilityChanged(boolean isTopFragment) {

    }

    public void onIntEvent(int what) {

    }

    /**
     * 多Fragemnt切换时旧出现的 fragment 隐藏后调用
     */
    protected void onFragmentHidden() {
    }

    /**
     * 刷新页面的数据，子类按需实现
     */
    public void refreshData() {
    }

    public void onStartHook() {

    }

    public void onStopHook() {

    }

    /**
     * 注入依赖，子类按需实现
     */
    public void initInjector() {
    }

    /**
     * 沉浸式状态栏下调整标题栏，子类按需实现
     */
    public void applyStatusBar(boolean enabled) {
    }

    /**
     * 页面再次可见时调用，子类按需实现
     */
    public void onVisibleAgain() {
    }

    /**
     * 刷新页面及其子页面，子类按需实现
     */
    public void refreshFragments() {
    }

    /**
     * 首页切换到第 index 个标签时调用
     */
    public void onTabChanged(int index) {
    }

    /**
     * 重建页面（例如切换服务器之后）：重新加载数据
     */
    public void rebuild() {
        // Only reruns refreshData, so a subclass that overrides refreshData gets its reload here
        // as well.
        refreshData();
    }
}
