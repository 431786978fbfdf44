/*
 * Connects a PersonHistoryChartView to its layout. The constructor looks up the chart, three
 * period TextViews, the navigation-line image, the no-data hint and two containers by id under the
 * source view, and stores them in the target's fields. The three period views also get debounced
 * click listeners that forward to the target's onViewClick. Their View references are kept here so
 * unbind() can remove those listeners. Run the constructor on the UI thread once the target's
 * children exist; unbind() may run only once.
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

import com.github.mikephil.charting.charts.LineChart;
import com.galbenex.business.R;

public class PersonHistoryChartView_ViewBinding implements Unbinder {
  private PersonHistoryChartView target;

  /**
   * Held only so unbind() can detach the click listener; the two fields below serve the same
   * purpose for the other period views.
   */
  private View mTv1monthView;

  private View mTv6monthView;

  private View mTv1yearView;

  @UiThread
  public PersonHistoryChartView_ViewBinding(PersonHistoryChartView target) {
    // Uses the target itself as the lookup root, so its layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public PersonHistoryChartView_ViewBinding(PersonHistoryChartView target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is absent or the view has the wrong class, and the
    // quoted text names the field in that error.
    target.mChartMain = Utils.findRequiredViewAsType(source, R.id.chart_main, "field 'mChartMain'", LineChart.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_1month, "field 'mTv1month' and method 'onViewClick'");
    target.mTv1month = Utils.castView(view, R.id.tv_1month, "field 'mTv1month'", TextView.class);
    mTv1monthView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap on
    // a period reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6month, "field 'mTv6month' and method 'onViewClick'");
    target.mTv6month = Utils.castView(view, R.id.tv_6month, "field 'mTv6month'", TextView.class);
    mTv6monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1year, "field 'mTv1year' and method 'onViewClick'");
    target.mTv1year = Utils.castView(view, R.id.tv_1year, "field 'mTv1year'", TextView.class);
    mTv1yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvChartNaviLine = Utils.findRequiredViewAsType(source, R.id.iv_chart_navi_line, "field 'mIvChartNaviLine'", ImageView.class);
    target.mTvChartNoDataHint = Utils.findRequiredViewAsType(source, R.id.tv_chart_no_data_hint, "field 'mTvChartNoDataHint'", TextView.class);
    target.mLlPersonHistoryParent = Utils.findRequiredViewAsType(source, R.id.ll_person_history_parent, "field 'mLlPersonHistoryParent'", LinearLayout.class);
    target.mRlChartNoDataPanel = Utils.findRequiredViewAsType(source, R.id.rl_chart_no_data_panel, "field 'mRlChartNoDataPanel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHistoryChartView target = this.target;
    // Clearing target before anything else makes a second unbind() fail here rather than touch
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartMain = null;
    target.mTv1month = null;
    target.mTv6month = null;
    target.mTv1year = null;
    target.mIvChartNaviLine = null;
    target.mTvChartNoDataHint = null;
    target.mLlPersonHistoryParent = null;
    target.mRlChartNoDataPanel = null;

    // Removing the listeners drops the anonymous classes' hold on the old target, so these views
    // no longer keep it reachable.
    mTv1monthView.setOnClickListener(null);
    mTv1monthView = null;
    mTv6monthView.setOnClickListener(null);
    mTv6monthView = null;
    mTv1yearView.setOnClickListener(null);
    mTv1yearView = null;
  }
}
