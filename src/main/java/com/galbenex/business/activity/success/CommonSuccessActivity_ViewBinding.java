/*
 * Binds the success screen's views to a CommonSuccessActivity. Four display views are stored as
 * fields, four buttons are stored and made clickable, and the back and share title views are
 * clickable only. All six click targets call the single method onViewClicked(View) through
 * debouncing listeners. This object keeps a reference to each clickable view so unbind() can clear
 * the listeners. unbind() may run once; after that target is null and a further call throws
 * IllegalStateException.
 */
package com.galbenex.business.activity.success;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbenex.business.R;
import com.galbenex.business.widget.NoScrollListview;
import com.galbenex.business.widget.RebuyUserDesignView;
import com.galbenex.business.widget.SmartProgressDetailView;

public class CommonSuccessActivity_ViewBinding implements Unbinder {
  private CommonSuccessActivity target;
  /**
   * The six clickable views, kept only so unbind() can remove their listeners; for the two title
   * views these are the only references.
   */
  private View viewBtnTop;
  private View viewBtnBottom;
  private View viewBtnMiddleTop;
  private View viewBtnMiddleBottom;
  private View viewTitleBack;
  private View viewTitleShare;

  @UiThread
  public CommonSuccessActivity_ViewBinding(final CommonSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails if the id is missing or the view is not of the given
    // class; for example, a plain ListView at nsl_banner would not pass as NoScrollListview.
    target.mViewSmartProgressDetailView = Utils.findRequiredViewAsType(source, R.id.smart_progress_detail, "field 'mViewSmartProgressDetailView'", SmartProgressDetailView.class);
    target.mRudvMain = Utils.findRequiredViewAsType(source, R.id.rebuy_design_view, "field 'mRudvMain'", RebuyUserDesignView.class);
    target.mTvBuyHint = Utils.findRequiredViewAsType(source, R.id.bottom_buy_hint_tv, "field 'mTvBuyHint'", TextView.class);
    target.mNslBanner = Utils.findRequiredViewAsType(source, R.id.nsl_banner, "field 'mNslBanner'", NoScrollListview.class);
    // A clickable view is found once, cast for the activity's field, and kept in viewBtnTop for
    // unbind(); the same view object serves both purposes.
    view = Utils.findRequiredView(source, R.id.btn_top, "field 'mBtnTop' and method 'onViewClicked'");
    target.mBtnTop = Utils.castView(view, R.id.btn_top, "field 'mBtnTop'", Button.class);
    viewBtnTop = view;
    // The anonymous listener captures target, which is why the constructor parameter is final and
    // why unbind() must remove the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six click targets land in onViewClicked, so the activity tells them apart by the
        // view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'mBtnBottom' and method 'onViewClicked'");
    target.mBtnBottom = Utils.castView(view, R.id.btn_bottom, "field 'mBtnBottom'", Button.class);
    viewBtnBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_middle_top, "field 'mBtnMiddleTop' and method 'onViewClicked'");
    target.mBtnMiddleTop = Utils.castView(view, R.id.btn_middle_top, "field 'mBtnMiddleTop'", Button.class);
    viewBtnMiddleTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_middle_bottom, "field 'mBtnMiddleBottom' and method 'onViewClicked'");
    target.mBtnMiddleBottom = Utils.castView(view, R.id.btn_middle_bottom, "field 'mBtnMiddleBottom'", Button.class);
    viewBtnMiddleBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and share have no activity field, so their description strings name only the method.
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_back_tv, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mp_commomtitle_share_iv, "method 'onViewClicked'");
    viewTitleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSuccessActivity target = this.target;
    // A second call finds target null and throws, so unbind() cannot safely be called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two title views are absent from this list because the activity has no fields for them.
    target.mViewSmartProgressDetailView = null;
    target.mRudvMain = null;
    target.mTvBuyHint = null;
    target.mNslBanner = null;
    target.mBtnTop = null;
    target.mBtnBottom = null;
    target.mBtnMiddleTop = null;
    target.mBtnMiddleBottom = null;

    // Clearing each listener drops its captured reference to the activity, so a view that outlives
    // the activity cannot keep it reachable.
    viewBtnTop.setOnClickListener(null);
    viewBtnTop = null;
    viewBtnBottom.setOnClickListener(null);
    viewBtnBottom = null;
    viewBtnMiddleTop.setOnClickListener(null);
    viewBtnMiddleTop = null;
    viewBtnMiddleBottom.setOnClickListener(null);
    viewBtnMiddleBottom = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleShare.setOnClickListener(null);
    viewTitleShare = null;
  }
}
