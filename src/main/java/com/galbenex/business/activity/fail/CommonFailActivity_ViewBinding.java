/*
 * Binds the failure screen's back and share title views to CommonFailActivity fields as
 * ImageButtons. It sets no click handlers, and unbind() nulls both fields.
 */
package com.galbenex.business.activity.fail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class CommonFailActivity_ViewBinding implements Unbinder {
  private CommonFailActivity target;

  @UiThread
  public CommonFailActivity_ViewBinding(CommonFailActivity target, View source) {
    this.target = target;

    target.mMpCommomtitleBackTv = Utils.findRequiredViewAsType(source, R.id.mp_commomtitle_back_tv, "field 'mMpCommomtitleBackTv'", ImageButton.class);
    target.mMpCommomtitleShareIv = Utils.findRequiredViewAsType(source, R.id.mp_commomtitle_share_iv, "field 'mMpCommomtitleShareIv'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonFailActivity target = this.target;
    // The target field doubles as the bound flag: it is nulled right below, so a repeat call stops
    // at this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMpCommomtitleBackTv = null;
    target.mMpCommomtitleShareIv = null;
  }
}
