/*
 * Base fragment that binds a shared title bar inside the subclass's inflated layout and exposes
 * setters for its back button, both share buttons, page title, logo, right text and background.
 * initCommonTitleLayout must run first, because every other method dereferences the fields it
 * assigns and would throw NullPointerException otherwise. The fragment itself is the click
 * listener for the back button, both share buttons and the right text view.
 */
package com.galbenex.loan.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Fragment父类：页面自带的公共标题头导航布局，与MPBaseActivity的标题栏相同。
 * 子类在onCreateView里inflate布局后调用initCommonTitleLayout(view)，之后才能调用其他设置方法。
 */
public class MPBaseFragment extends Fragment implements View.OnClickListener {
    /**
     * 座左上角图片按钮
     */
    private ImageButton leftImageBtn;
    /**
     * 最右上角图片按钮
     */
    private ImageButton shareImageBtn;
    /**
     * WebView的分享按钮
     */
    private ImageButton webShareImageBtn;
    /**
     * 顶部中间部分页面名称TextView
     */
    private TextView pageNameTv;
    /**
     * 最顶部中间logo图标
     */
    private ImageView centerImageIv;
    /**
     * 最右角上的TextView
     */
    private TextView rightMessageTv;
    /**
     * 公共标题头导航布局
     */
    private View mpCommonTitleLayout;

    /**
     * 公共的标题头导航布局
     */
    public void initCommonTitleLayout(View view) {
        // Each lookup expects the title bar ids in the passed view; a missing id leaves a null
        // field, and the listener calls below then throw.
        leftImageBtn = (ImageButton) view.findViewById(R.id.mp_commomtitle_back_tv);
        centerImageIv = (ImageView) view.findViewById(R.id.mp_commomtitle_message_iv);
        pageNameTv = (TextView) view.findViewById(R.id.mp_commomtitle_message_tv);
        shareImageBtn = (ImageButton) view.findViewById(R.id.mp_commomtitle_share_iv);
        webShareImageBtn = (ImageButton) view.findViewById(R.id.mp_webview_share_iv);
        rightMessageTv = (TextView) view.findViewById(R.id.mp_commomtitle_login_tv);
        mpCommonTitleLayout = view.findViewById(R.id.mp_commontitle_layout);

        // centerImageIv, pageNameTv and the layout itself get no listener, so only these four
        // views send clicks to onClick.
        leftImageBtn.setOnClickListener(this);
        shareImageBtn.setOnClickListener(this);
        webShareImageBtn.setOnClickListener(this);
        rightMessageTv.setOnClickListener(this);
    }

    /**
     * The int is a View visibility constant such as View.VISIBLE or View.GONE, not a boolean flag;
     * the same holds for every isShow method.
     */
    public void isShowLeftImage(int booInt) {
        leftImageBtn.setVisibility(booInt);
    }

    public void isShowPageNameTv(int booInt) {
        pageNameTv.setVisibility(booInt);
    }

    public void isShowCenterImageIv(int booInt) {
        centerImageIv.setVisibility(booInt);
    }

    public void isShowRightMessageTv(int booInt) {
        rightMessageTv.setVisibility(booInt);
    }

    public void isShowWebShareBtn(int booInt) {
        webShareImageBtn.setVisibility(booInt);
    }

    public void isShowRightImage(int booInt) {
        shareImageBtn.setVisibility(booInt);
    }

    public void setPageName(String pageName) {
        pageNameTv.setText(pageName);
    }

    public void setPageName(String pageName, int resId) {
        // resId must be a color resource, and getResources needs the fragment attached to an
        // activity.
        pageNameTv.setTextColor(getResources().getColor(resId));
        pageNameTv.setText(pageName);
    }

    public void setRightMessage(String message) {
        rightMessageTv.setText(message);
    }

    public void setLeftImage(int resId) {
        leftImageBtn.setImageResource(resId);
    }

    public void setRightImage(int resId) {
        shareImageBtn.setImageResource(resId);
    }

    public void setCenterImage(int resId) {
        centerImageIv.setImageResource(resId);
    }

    public void setCommTitleLayoutBg(int resId) {
        mpCommonTitleLayout.setBackgroundResource(resId);
    }

    @Override
    public void onClick(View v) {
        // Reports each title bar click to NBSEventTraceEngine as a paired enter and exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
