/*
 * Binds product beans into rows of the old product layout and shows a group header wherever the
 * group type differs from the previous item's. Each row passes the stored update time, the product
 * and a countdown callback to a ProductListItemOldView. Every bound view is kept in a set so that
 * cancelCountdowns can stop all running countdowns. The owner sets the update time and the
 * callback listener through the InvestmentAdapterListener methods; clicks and finished countdowns
 * reach that listener only when one is set.
 */
package com.galbenex.business.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.business.callback.InvestmentAdapterListener;
import com.galbenex.business.callback.InvestmentCallbackListener;
import com.galbenex.business.widget.ProductListItemOldView;
import com.galbenex.opensource.adapter.BaseQuickAdapter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class InvestmentOldAdapter extends BaseQuickAdapter<ProductBean> implements InvestmentAdapterListener {

    private InvestmentCallbackListener callbackListener;

    private List<ProductBean> dataList;

    /**
     * Item views bound so far; the contains check keeps a recycled view from being added again.
     */
    private Set<ProductListItemOldView> boundViews;

    private Handler handler;

    /**
     * Read on each bind, so a change affects only rows that are bound after it.
     */
    private long updateTime;

    public InvestmentOldAdapter(Activity activity, List<ProductBean> dataList, int type) {
        super(activity, dataList);
        this.handler = new Handler();
        this.dataList = dataList;
        this.boundViews = new HashSet<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_list_item_layout_old;
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, int position) {
        View groupTypeLayout = viewHolderHelper.findView(R.id.group_type_layout);
        RelativeLayout productClickView = viewHolderHelper.findView(R.id.product_click_view);
        TextView groupDescriptionView = viewHolderHelper.findView(R.id.tv_group_description);
        TextView groupTypeView = viewHolderHelper.findView(R.id.group_type_view);
        TextView blankProduct = viewHolderHelper.findView(R.id.tv_blank_product);
        View bottomSplit = viewHolderHelper.findView(R.id.bottom_split);
        ProductListItemOldView productListItemView = viewHolderHelper.findView(R.id.product_list_item_view);

        // The first row has no previous item, so its header and bottom split always show.
        ProductBean up = null;
        if (position > 0) {
            up = dataList.get(position - 1);
        }
        ProductBean product = dataList.get(position);
        if (product != null) {
            // 设置分组
            if (up != null && up.getGroupType() != null && up.getGroupType().equals(product.getGroupType())) {
                // The header and the bottom split are hidden together when the previous item has a
                // non-null, equal group type; for A, A, B, rows 0 and 2 show both and row 1 hides
                // both.
                groupTypeLayout.setVisibility(View.GONE);
                bottomSplit.setVisibility(View.GONE);
            } else {
                groupTypeLayout.setVisibility(View.VISIBLE);
                // An empty description clears the previous text in a recycled row.
                if (!TextUtils.isEmpty(product.getNativeDescription())) {
                    groupDescriptionView.setText(product.getNativeDescription());
                } else {
                    groupDescriptionView.setText("");
                }
                // A null group name clears the text of a recycled row.
                if (product.getNativeGroupName() != null) {
                    groupTypeView.setText(product.getNativeGroupName());
                } else {
                    groupTypeView.setText("");
                }
                bottomSplit.setVisibility(View.VISIBLE);
            }

            // A native type of -1 hides the product click area and shows the blank text, but the
            // product is still bound below.
            if (product.getNativeType() == -1) {
                productClickView.setVisibility(View.GONE);
                blankProduct.setVisibility(View.VISIBLE);
            } else {
                productClickView.setVisibility(View.VISIBLE);
                blankProduct.setVisibility(View.GONE);
            }

            // The update time is set before bindProduct, so the view has it during binding.
            productListItemView.setUpdateTime(updateTime);
            productListItemView.bindProduct(product);
            // Set on every bind so that a recycled view reports to this adapter's current
            // listener.
            productListItemView.setCallback(new ProductListItemOldView.ProductListItemViewCallback() {

                @Override
                public void onCountdownFinish(@Nullable String productId) {
                    if (callbackListener != null){
                        callbackListener.onCountdownFinished();
                    }
                }
            });
            // The click listener goes on the item view itself and reports the position from this
            // bind.
            productListItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callbackListener != null){
                        callbackListener.onProductClick(position);
                    }
                }
            });
            // The view is tracked so cancelCountdowns can cancel its countdown.
            if (!boundViews.contains(productListItemView)) {
                boundViews.add(productListItemView);
            }
        }
    }

    @Override
    public void cancelCountdowns() {
        // Cancels each tracked view's countdown and then empties the set.
        Iterator<ProductListItemOldView> iterator = boundViews.iterator();
        while (iterator.hasNext()) {
            ProductListItemOldView pitem = iterator.next();
            pitem.cancelCountdown();
        }
        boundViews.clear();
    }

    @Override
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void setCallbackListener(InvestmentCallbackListener listener) {
        // May be null; the callbacks check it before use.
        this.callbackListener = listener;
    }
}
