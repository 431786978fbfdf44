/*
 * Looks up `MainBannerView`'s four child views by id in a source view and assigns them to its
 * fields, checking each for presence and type. It nulls those fields on unbind. The one-argument
 * constructor uses the view itself as the source. `unbind` may run only once, and afterwards the
 * view's `stopCarousel` skips its call because the gallery field is null.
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

public class MainBannerView_ViewBinding implements Unbinder {
  private MainBannerView target;

  @UiThread
  public MainBannerView_ViewBinding(MainBannerView target) {
    this(target, target);
  }

  @UiThread
  public MainBannerView_ViewBinding(MainBannerView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the message names the field.
    target.mMagBannerView = Utils.findRequiredViewAsType(source, R.id.mag_banner_view, "field 'mMagBannerView'", MyAdGallery.class);
    target.mIvDefaultBannerView = Utils.findRequiredViewAsType(source, R.id.iv_default_banner_view, "field 'mIvDefaultBannerView'", ImageView.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` before the fields makes a second `unbind` throw instead of repeating.
    this.target = null;

    target.mMagBannerView = null;
    target.mIvDefaultBannerView = null;
    target.mLlDot = null;
    target.mFlContainer = null;
  }
}
