/*
 * Binds the five widget fields of RebuyUserDesignView to views found by id in its inflated layout,
 * and clears them again on unbind.
 */
package com.galbenex.business.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class RebuyUserDesignView_ViewBinding implements Unbinder {

    private RebuyUserDesignView target;

    @UiThread
    public RebuyUserDesignView_ViewBinding(RebuyUserDesignView target) {
        // The view holds its own inflated layout, so it acts as both the target and the view tree
        // searched.
        this(target,target);
    }

    @UiThread
    public RebuyUserDesignView_ViewBinding(RebuyUserDesignView target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type. The quoted field name appears in that error message.
        target.mTvRebuyTip = Utils.findRequiredViewAsType(source, R.id.tv_rebuy_tip, "field 'mTvRebuyTip'",
                TextView.class);
        target.mBtnEnabledOrderRebuy = Utils.findRequiredViewAsType(source, R.id.btn_enabled_order_rebuy, "field 'mBtnEnabledOrderRebuy'",
                SlipButton.class);
        target.mTvRebuyDesc = Utils.findRequiredViewAsType(source, R.id.tv_rebuy_desc, "field 'mTvRebuyDesc'",
                TextView.class);
        target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'",
                TextView.class);
        target.mTvProductTermTip = Utils.findRequiredViewAsType(source, R.id.tv_product_term_tip, "field 'mTvProductTermTip'",
                TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        RebuyUserDesignView target = this.target;
        // A second unbind throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null releases the child views. The view must not touch them after
        // unbind.
        target.mTvRebuyTip = null;
        target.mBtnEnabledOrderRebuy = null;
        target.mTvRebuyDesc = null;
        target.mTvSelect = null;
        target.mTvProductTermTip = null;
    }
}
