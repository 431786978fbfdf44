/*
 * Fills the six view fields of a MainNewUserPanel by id from a source view, and sets them to null
 * on unbind. MainNewUserPanel binds in its init, and its setData returns early once mViewFirst has
 * been cleared here.
 */
package com.galbenex.business.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class MainNewUserPanel_ViewBinding implements Unbinder {
  private MainNewUserPanel target;

  @UiThread
  public MainNewUserPanel_ViewBinding(MainNewUserPanel target) {
    this(target, target);
  }

  @UiThread
  public MainNewUserPanel_ViewBinding(MainNewUserPanel target, View source) {
    this.target = target;

    // The three step views must be MainNewUserStep instances; setData passes them positions 1, 2
    // and 3 in this order.
    target.mViewFirst = Utils.findRequiredViewAsType(source, R.id.view_first, "field 'mViewFirst'", MainNewUserStep.class);
    target.mViewSecond = Utils.findRequiredViewAsType(source, R.id.view_second, "field 'mViewSecond'", MainNewUserStep.class);
    target.mViewThird = Utils.findRequiredViewAsType(source, R.id.view_third, "field 'mViewThird'", MainNewUserStep.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mIvMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mIvMain'", ImageView.class);
    target.mLlSteps = Utils.findRequiredViewAsType(source, R.id.ll_steps, "field 'mLlSteps'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewUserPanel target = this.target;
    // Only one unbind is allowed, because the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFirst = null;
    target.mViewSecond = null;
    target.mViewThird = null;
    target.mBtnConfirm = null;
    target.mIvMain = null;
    target.mLlSteps = null;
  }
}
