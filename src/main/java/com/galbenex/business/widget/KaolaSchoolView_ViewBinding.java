/*
 * Connects the `tv_more` view inside a `KaolaSchoolView` to its `onViewClicked` method through
 * ButterKnife's debouncing click listener. It keeps the view so `unbind` can detach that listener
 * later. `unbind` may run only once; a later call throws `IllegalStateException` because the
 * target is already null.
 */
package com.galbenex.business.widget;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public final class KaolaSchoolView_ViewBinding implements Unbinder {
  private KaolaSchoolView target;

  private View moreView;

  @UiThread
  public KaolaSchoolView_ViewBinding(KaolaSchoolView target) {
    this(target, target);
  }

  @UiThread
  public KaolaSchoolView_ViewBinding(final KaolaSchoolView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    moreView = view;
    // The debouncing listener ignores further clicks until the current click has been handled and
    // re-enabled on the main loop, so a rapid double tap calls `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener releases the anonymous listener's reference to the former target.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
