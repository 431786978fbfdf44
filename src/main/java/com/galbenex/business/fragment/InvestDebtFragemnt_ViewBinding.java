/*
 * Looks up four views in the source view by ID and stores them in the matching fields of an
 * InvestDebtFragemnt, and unbind sets those fields back to null. Each lookup is required, so a
 * missing view or a view of a different type makes the constructor throw.
 */
package com.galbenex.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;
import com.galbenex.business.widget.FlowLayout;
import com.galbenex.opensource.widget.HeadRecyclerView;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;

public class InvestDebtFragemnt_ViewBinding implements Unbinder {
  private InvestDebtFragemnt target;

  @UiThread
  public InvestDebtFragemnt_ViewBinding(InvestDebtFragemnt target, View source) {
    this.target = target;

    target.mInvestListview = Utils.findRequiredViewAsType(source, R.id.invest_listview, "field 'mInvestListview'", HeadRecyclerView.class);
    target.mRefreshableView = Utils.findRequiredViewAsType(source, R.id.refreshable_scrollview, "field 'mRefreshableView'", KLSmartRefreshLayout.class);
    target.mLlTermPanel = Utils.findRequiredViewAsType(source, R.id.ll_term_panel, "field 'mLlTermPanel'", LinearLayout.class);
    target.mFlTermPanel = Utils.findRequiredViewAsType(source, R.id.fl_term_panel, "field 'mFlTermPanel'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestDebtFragemnt target = this.target;
    // The first unbind clears target, so a second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvestListview = null;
    target.mRefreshableView = null;
    target.mLlTermPanel = null;
    target.mFlTermPanel = null;
  }
}
