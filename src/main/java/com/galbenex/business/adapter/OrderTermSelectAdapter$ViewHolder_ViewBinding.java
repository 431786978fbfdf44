/*
 * Finds the term-name TextView in a row view and stores it in the ViewHolder's field, then clears
 * that field on unbind. The constructor must run before unbind, and unbind nulls the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.galbenex.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class OrderTermSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderTermSelectAdapter.ViewHolder target;

    @UiThread
    public OrderTermSelectAdapter$ViewHolder_ViewBinding(OrderTermSelectAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mTvTermName = Utils.findRequiredViewAsType(source, R.id.tv_term_name, "field 'mTvTermName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTermSelectAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvTermName = null;
        }
    }
}
