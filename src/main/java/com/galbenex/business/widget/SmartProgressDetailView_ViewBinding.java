/*
 * The view lookup that ButterKnife.bind runs for SmartProgressDetailView: it finds rv_main in the
 * source view and assigns it to mRvMain. unbind clears that field.
 */
package com.galbenex.business.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class SmartProgressDetailView_ViewBinding implements Unbinder {
  private SmartProgressDetailView target;

  @UiThread
  public SmartProgressDetailView_ViewBinding(SmartProgressDetailView target) {
    this(target, target);
  }

  @UiThread
  public SmartProgressDetailView_ViewBinding(SmartProgressDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when rv_main is absent or is not a
    // NoScrollRecycleView.
    target.mRvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mRvMain'", NoScrollRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartProgressDetailView target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMain = null;
  }
}
