/*
 * Binds `InvestBannerView`'s image field to the `iv_main` view found in a source view and clears
 * it on unbind. The one-argument constructor uses the view itself as the source. `unbind` may run
 * only once; a second call throws `IllegalStateException`.
 */
package com.galbenex.business.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class InvestBannerView_ViewBinding implements Unbinder {
  private InvestBannerView target;

  @UiThread
  public InvestBannerView_ViewBinding(InvestBannerView target) {
    this(target, target);
  }

  @UiThread
  public InvestBannerView_ViewBinding(InvestBannerView target, View source) {
    this.target = target;

    // Throws with a message naming the field if `iv_main` is absent or is not an `ImageView`.
    target.mIvMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mIvMain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMain = null;
  }
}
