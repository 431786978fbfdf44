/*
 * Shows the personal-message web page inside MPMessageActivity, using the web view and offline
 * panel from MPBaseWebFragment. The views are wired in onActivityCreated rather than onCreateView,
 * because setup needs the host activity cast to MPMessageActivity.
 */
package com.galbenex.loan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbenex.loan.R;
import com.galbenex.loan.activity.MPMessageActivity;
import com.galbenex.loan.base.MPBaseWebFragment;
import com.galbenex.loan.callback.DoCallback;
import com.galbenex.loan.http.MPHttpUrl;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class MPMessagePersonFragment extends MPBaseWebFragment {

    private View view;
    private String webUri = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates here; the setup waits for onActivityCreated, when the host activity is
        // available.
        view = inflater.inflate(R.layout.activity_msg_webview, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host is MPMessageActivity, and registers this fragment as its listener.
        messageActivity = (MPMessageActivity) getActivity();
        messageActivity.setOnMessageActivityListener(this);

        initTitleView();
        // The base class's initWebView must run before initData, because it provides
        // cordovaWebView and ll_shopping_loading.
        initWebView(messageActivity, view);
        initData();
    }

    private MPMessageActivity messageActivity;
    private View titleLayout;

    public void initTitleView() {
        titleLayout = (View) view.findViewById(R.id.mp_commontitle_layout);
        titleLayout.setVisibility(View.GONE);
    }

    public void initData() {
        webUri = MPHttpUrl.getUrl(MPHttpUrl.MESSAGE_PERSONAL, 4, "");
        if (!webUri.equals("")) {
            cordovaWebView.loadUrl(webUri);
            cordovaWebView.setVisibility(View.VISIBLE);
            ll_shopping_loading.setVisibility(View.GONE);
        }
        // A confirm from the activity's dialog routes to cordovaKeyback; a cancel does nothing.
        messageActivity.setDoCallback(new DoCallback() {
            @Override
            public void doConfirm(int doId) {
                cordovaKeyback();
            }

            @Override
            public void doCancel(int doId) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_shopping_loading:
                // Retrying reloads the stored URL and hides the offline panel without checking the
                // network first.
                cordovaWebView.loadUrl(webUri);
                cordovaWebView.setVisibility(View.VISIBLE);
                ll_shopping_loading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
