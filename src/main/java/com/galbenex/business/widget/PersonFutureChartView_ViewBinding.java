/*
 * Connects a PersonFutureChartView to the views in its layout and to its click handler. The
 * constructor looks up each required view by id in the source view, stores it in the target's
 * fields and attaches a click listener to the three period text views; each listener calls
 * target.onViewClick. unbind() reverses this: it clears every field and detaches the listeners. It
 * may be called only once per binding.
 */
package com.galbenex.business.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.galbenex.business.R;

public class PersonFutureChartView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). Its null value marks the binding as already
   * released.
   */
  private PersonFutureChartView target;

  /**
   * Kept as a plain View so unbind() can detach the listener after the typed target field has been
   * nulled.
   */
  private View viewTv1month;

  private View viewTv6month;

  private View viewTv1year;

  @UiThread
  public PersonFutureChartView_ViewBinding(PersonFutureChartView target) {
    // Passes the target as its own source, so the lookups search the target's own view tree. This
    // only compiles because PersonFutureChartView is a View.
    this(target, target);
  }

  @UiThread
  public PersonFutureChartView_ViewBinding(final PersonFutureChartView target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired* helpers throw if the id is missing or the view has the wrong
    // type. The quoted text names the field in that error message.
    target.mChartMain = Utils.findRequiredViewAsType(source, R.id.chart_main, "field 'mChartMain'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.tv_1month, "field 'mTv1month' and method 'onViewClick'");
    target.mTv1month = Utils.castView(view, R.id.tv_1month, "field 'mTv1month'", TextView.class);
    viewTv1month = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three period tabs use the same
    // onViewClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6month, "field 'mTv6month' and method 'onViewClick'");
    target.mTv6month = Utils.castView(view, R.id.tv_6month, "field 'mTv6month'", TextView.class);
    viewTv6month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1year, "field 'mTv1year' and method 'onViewClick'");
    target.mTv1year = Utils.castView(view, R.id.tv_1year, "field 'mTv1year'", TextView.class);
    viewTv1year = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvChartNaviLine = Utils.findRequiredViewAsType(source, R.id.iv_chart_navi_line, "field 'mIvChartNaviLine'", ImageView.class);
    target.mTvChartNoDataHint = Utils.findRequiredViewAsType(source, R.id.tv_chart_no_data_hint, "field 'mTvChartNoDataHint'", TextView.class);
    target.mLlPersonFutureParent = Utils.findRequiredViewAsType(source, R.id.ll_person_future_parent, "field 'mLlPersonFutureParent'", LinearLayout.class);
    target.mRlChartNoDataPanel = Utils.findRequiredViewAsType(source, R.id.rl_chart_no_data_panel, "field 'mRlChartNoDataPanel'", RelativeLayout.class);
    target.mIvDoubleArrow = Utils.findRequiredViewAsType(source, R.id.iv_double_arrow, "field 'mIvDoubleArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFutureChartView target = this.target;
    // A second unbind() fails here instead of calling setOnClickListener on the nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartMain = null;
    target.mTv1month = null;
    target.mTv6month = null;
    target.mTv1year = null;
    target.mIvChartNaviLine = null;
    target.mTvChartNoDataHint = null;
    target.mLlPersonFutureParent = null;
    target.mRlChartNoDataPanel = null;
    target.mIvDoubleArrow = null;

    // Listeners are removed before the stored views are dropped, so a later click cannot reach the
    // target.
    viewTv1month.setOnClickListener(null);
    viewTv1month = null;
    viewTv6month.setOnClickListener(null);
    viewTv6month = null;
    viewTv1year.setOnClickListener(null);
    viewTv1year = null;
  }
}
