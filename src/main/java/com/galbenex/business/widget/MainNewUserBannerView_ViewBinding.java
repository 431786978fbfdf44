/*
 * Fills the five view fields of a MainNewUserBannerView by id from a source view, and sets them to
 * null on unbind. MainNewUserBannerView calls ButterKnife.bind(this) in its init, so these
 * assignments happen before setBannerData touches the fields.
 */
package com.galbenex.business.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class MainNewUserBannerView_ViewBinding implements Unbinder {
  private MainNewUserBannerView target;

  @UiThread
  public MainNewUserBannerView_ViewBinding(MainNewUserBannerView target) {
    this(target, target);
  }

  @UiThread
  public MainNewUserBannerView_ViewBinding(MainNewUserBannerView target, View source) {
    this.target = target;

    // The gallery lookup is typed to MyAdGallery, so a view of another type under this id makes
    // the lookup throw.
    target.mMagBannerView = Utils.findRequiredViewAsType(source, R.id.mag_banner_view, "field 'mMagBannerView'", MyAdGallery.class);
    target.mIvDefaultBannerView = Utils.findRequiredViewAsType(source, R.id.iv_default_banner_view, "field 'mIvDefaultBannerView'", ImageView.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mIvAdTip = Utils.findRequiredViewAsType(source, R.id.iv_ad_tip, "field 'mIvAdTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewUserBannerView target = this.target;
    // A second unbind throws because the target reference is cleared here on the first call. After
    // that, stopAutoPlay sees a null gallery and does nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagBannerView = null;
    target.mIvDefaultBannerView = null;
    target.mLlDot = null;
    target.mFlContainer = null;
    target.mIvAdTip = null;
  }
}
