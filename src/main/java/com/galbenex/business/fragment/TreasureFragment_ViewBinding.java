/*
 * Connects TreasureFragment to its layout. The constructor finds the sign entrance, its title, the
 * red dot, the share button and the failure layout in source. It assigns three fields and routes
 * the three clickable views to onViewClick. unbind reverses this by clearing the fields and
 * listeners and then releasing the target.
 */
package com.galbenex.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class TreasureFragment_ViewBinding implements Unbinder {
  private TreasureFragment target;

  private View signEntraLayoutView;

  private View shareView;

  private View loadingFailureView;

  @UiThread
  public TreasureFragment_ViewBinding(final TreasureFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so the layout must contain every
    // bound id.
    view = Utils.findRequiredView(source, R.id.sign_entra_layout, "field 'mSignEntraLayout' and method 'onViewClick'");
    target.mSignEntraLayout = Utils.castView(view, R.id.sign_entra_layout, "field 'mSignEntraLayout'", RelativeLayout.class);
    signEntraLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mSignTextView = Utils.findRequiredViewAsType(source, R.id.sign_text_view, "field 'mSignTextView'", TextView.class);
    target.mSignTipDotView = Utils.findRequiredViewAsType(source, R.id.sign_tip_dot_view, "field 'mSignTipDotView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mp_webview_share_iv, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_failure_layout, "method 'onViewClick'");
    loadingFailureView = view;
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
    TreasureFragment target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignEntraLayout = null;
    target.mSignTextView = null;
    target.mSignTipDotView = null;

    // Removing the listeners needs the saved views, so the constructor kept them in fields.
    signEntraLayoutView.setOnClickListener(null);
    signEntraLayoutView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    loadingFailureView.setOnClickListener(null);
    loadingFailureView = null;
  }
}
