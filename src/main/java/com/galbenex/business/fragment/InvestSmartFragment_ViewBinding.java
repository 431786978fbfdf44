/*
 * Connects InvestSmartFragment's two bound view fields to views in its inflated layout and later
 * clears them. The constructor looks up each id in the source view, and unbind nulls both fields
 * and the stored target, so a second unbind throws.
 */
package com.galbenex.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;
import com.galbenex.opensource.widget.HeadRecyclerView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;

public class InvestSmartFragment_ViewBinding implements Unbinder {
    private InvestSmartFragment target;

    @UiThread
    public InvestSmartFragment_ViewBinding(
            InvestSmartFragment target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.mInvestListview = Utils.findRequiredViewAsType(
                source,
                R.id.invest_listview,
                "field 'mInvestListview'",
                HeadRecyclerView.class);
        target.mRefreshableView = Utils.findRequiredViewAsType(
                source,
                R.id.refreshable_scrollview,
                "field 'mRefreshableView'",
                KLSmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvestSmartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mInvestListview = null;
        target.mRefreshableView = null;
    }
}
