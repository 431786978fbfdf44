/*
 * Binds RemainTimeView's five text fields to their views by id in its inflated layout, and clears
 * them when unbound.
 */
package com.galbenex.business.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class RemainTimeView_ViewBinding implements Unbinder {

    private RemainTimeView target;

    @UiThread
    public RemainTimeView_ViewBinding(RemainTimeView target) {
        // The view's own layout is searched, so it is passed as both the target and the source.
        this(target,target);
    }

    @UiThread
    public RemainTimeView_ViewBinding(RemainTimeView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView, so the layout must
        // contain all five ids.
        target.mTvRemainTimeHour = Utils.findRequiredViewAsType(source, R.id.tv_remain_time_hour, "field 'mTvRemainTimeHour'",
                TextView.class);
        target.mTvRemainTimeMinute = Utils.findRequiredViewAsType(source, R.id.tv_remain_time_minute, "field 'mTvRemainTimeMinute'",
                TextView.class);
        target.mTvRemainTimeSecond = Utils.findRequiredViewAsType(source, R.id.tv_remain_time_second, "field 'mTvRemainTimeSecond'",
                TextView.class);
        target.mTvRemainTimeMillisecond = Utils.findRequiredViewAsType(source, R.id.tv_remain_time_millisecond, "field 'mTvRemainTimeMillisecond'",
                TextView.class);
        target.mTvEndHint = Utils.findRequiredViewAsType(source, R.id.tv_end_hint, "field 'mTvEndHint'",
                TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        RemainTimeView target = this.target;
        // Unbinding twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled, calling setRemainTime or setEndHint would fail.
        target.mTvRemainTimeHour = null;
        target.mTvRemainTimeMinute = null;
        target.mTvRemainTimeSecond = null;
        target.mTvRemainTimeMillisecond = null;
        target.mTvEndHint = null;
    }
}
