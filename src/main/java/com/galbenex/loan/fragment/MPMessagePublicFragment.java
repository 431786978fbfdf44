/*
 * Shows a message list page in a Cordova web view inside the host message activity, with the
 * shared title bar hidden. Once the activity exists, the fragment registers itself as the
 * activity's listener, hides the title, sets up the web view through the base class, then loads
 * the list URL. A confirm callback from the activity drives the web view's back handling, and
 * tapping the loading view reloads the stored URL.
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

public class MPMessagePublicFragment extends MPBaseWebFragment{

    private View view;
    /**
     * Set in initData and reused by the loading-view click.
     */
    private String webUri = "";
    private MPMessageActivity messageActivity;
    private View titleLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_msg_webview, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means this fragment only works inside MPMessageActivity; any other host throws
        // ClassCastException.
        messageActivity = (MPMessageActivity) getActivity();
        messageActivity.setOnMessageActivityListener(this);
        initTitleView();
        // initData loads into cordovaWebView, so it runs after initWebView gets the activity and
        // the inflated layout.
        initWebView(messageActivity, view);
        initData();
    }

    public void initTitleView() {
        titleLayout = view.findViewById(R.id.mp_commontitle_layout);
        titleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_shopping_loading:
                // Loads the stored URL again and swaps the loading view for the web view.
                cordovaWebView.loadUrl(webUri);
                cordovaWebView.setVisibility(View.VISIBLE);
                ll_shopping_loading.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void initData() {
        webUri = MPHttpUrl.getUrl(MPHttpUrl.MESSAGE_LIST, 3, "");
        // An empty URL leaves the loading view showing, so the user can tap it.
        if (!webUri.equals("")) {
            cordovaWebView.loadUrl(webUri);
            cordovaWebView.setVisibility(View.VISIBLE);
            ll_shopping_loading.setVisibility(View.GONE);
        }
        messageActivity.setDoCallback(new DoCallback() {
            @Override
            public void doConfirm(int type) {
                // Any confirm type is passed to cordovaKeyback; the type is ignored.
                cordovaKeyback();
            }

            @Override
            public void doCancel(int type) {

            }
        });
    }

}
