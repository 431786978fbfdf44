/*
 * Finds the banner image and its container layout in a row view and stores them in the
 * ViewHolder's fields. unbind clears both again. The constructor must run first, and unbind nulls
 * the target, so a second unbind throws IllegalStateException.
 */
package com.galbenex.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbenex.business.R;

public class SuccessBannersAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SuccessBannersAdapter.ViewHolder target;

    @UiThread
    public SuccessBannersAdapter$ViewHolder_ViewBinding(SuccessBannersAdapter.ViewHolder target, View source) {
        this.target = target;
        // The string argument only names the field in the error raised when the view is missing or
        // has the wrong type.
        target.mIvData = Utils.findRequiredViewAsType(source, R.id.iv_data, "field 'mIvData'", ImageView.class);
        target.mItemContainerLayout = Utils.findRequiredViewAsType(source, R.id.item_container_layout, "field 'mItemContainerLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessBannersAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvData = null;
            target.mItemContainerLayout = null;
        }
    }
}
