/*
 * Wires RechargeActivity's views in ButterKnife fashion: the constructor looks up the indicator
 * and pager for the activity's fields and sends clicks on the back and share views, through
 * debouncing listeners, to onViewClick. unbind reverses all of it and may run only once.
 */
package com.galbenex.bank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbenex.bank.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View backView;

  private View shareView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mMiRecharge = Utils.findRequiredViewAsType(source, R.id.mi_recharge, "field 'mMiRecharge'", MagicIndicator.class);
    target.mVpRecharge = Utils.findRequiredViewAsType(source, R.id.vp_recharge, "field 'mVpRecharge'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_back_tv, "method 'onViewClick'");
    // Kept so unbind can detach this listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_share_iv, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMiRecharge = null;
    target.mVpRecharge = null;

    // Clearing the listeners drops the anonymous classes' references to the activity so it can be
    // collected.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
