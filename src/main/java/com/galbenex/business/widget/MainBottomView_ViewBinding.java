/*
 * Connects the fields of a MainBottomView to views found by id in a layout, and sets those fields
 * back to null on unbind. The constructor must run before the fields are read. Unbind may run only
 * once, because the target reference is dropped on the first call.
 */
package com.galbenex.business.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class MainBottomView_ViewBinding implements Unbinder {
  private MainBottomView target;

  /**
   * Uses the target itself as the search root, so every view must be inside its own hierarchy.
   */
  @UiThread
  public MainBottomView_ViewBinding(MainBottomView target) {
    this(target, target);
  }

  @UiThread
  public MainBottomView_ViewBinding(MainBottomView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.mTvOperateDay = Utils.findRequiredViewAsType(source, R.id.tv_operate_day, "field 'mTvOperateDay'", TextView.class);
    target.mTvTotalUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_user_title, "field 'mTvTotalUserTitle'", TextView.class);
    target.mTvTotalUser = Utils.findRequiredViewAsType(source, R.id.tv_total_user, "field 'mTvTotalUser'", TextView.class);
    target.mViewBottomLayoutMiddleLine = Utils.findRequiredView(source, R.id.view_bottom_layout_middle_line, "field 'mViewBottomLayoutMiddleLine'");
    target.mTvTotalTurnoverTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_turnover_title, "field 'mTvTotalTurnoverTitle'", TextView.class);
    target.mTvTotalTurnover = Utils.findRequiredViewAsType(source, R.id.tv_total_turnover, "field 'mTvTotalTurnover'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBottomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOperateDay = null;
    target.mTvTotalUserTitle = null;
    target.mTvTotalUser = null;
    target.mViewBottomLayoutMiddleLine = null;
    target.mTvTotalTurnoverTitle = null;
    target.mTvTotalTurnover = null;
  }
}
