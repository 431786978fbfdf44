/*
 * Fills the eight view fields of a MainNewUserStep by id from a source view, and sets them to null
 * on unbind. All lookups happen in the constructor, and unbind reverses them exactly once.
 */
package com.galbenex.business.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class MainNewUserStep_ViewBinding implements Unbinder {
  private MainNewUserStep target;

  @UiThread
  public MainNewUserStep_ViewBinding(MainNewUserStep target) {
    this(target, target);
  }

  @UiThread
  public MainNewUserStep_ViewBinding(MainNewUserStep target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The two connector lines are looked up as plain views, so any view type is accepted;
    // MainNewUserStep only changes their background, alpha and visibility.
    target.mViewLineLeft = Utils.findRequiredView(source, R.id.view_line_left, "field 'mViewLineLeft'");
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
    target.mViewLineRight = Utils.findRequiredView(source, R.id.view_line_right, "field 'mViewLineRight'");
    // MainNewUserStep.setData checks mTvValue for null, so after unbind that method returns before
    // touching the other fields.
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLlDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'mLlDesc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewUserStep target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mViewLineLeft = null;
    target.mIvCircle = null;
    target.mViewLineRight = null;
    target.mTvValue = null;
    target.mTvUnit = null;
    target.mTvDesc = null;
    target.mLlDesc = null;
  }
}
