/*
 * Binds product beans into grouped list rows, with a group header only where the group type
 * changes from the previous item. For each position it looks at the items before and after to set
 * the header, blank and split views, then passes the stored update time and the product to a
 * ProductListItemView. Each bound item view is remembered so that cancelCountdowns can stop all
 * their countdowns at once. The owner supplies the update time and the callback listener through
 * the InvestmentAdapterListener methods; clicks and finished countdowns are forwarded to that
 * listener when one is set.
 */
package com.galbenex.business.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.business.callback.InvestmentAdapterListener;
import com.galbenex.business.callback.InvestmentCallbackListener;
import com.galbenex.business.widget.ProductListItemView;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.utils.ScreenUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class InvestmentAdapter extends BaseQuickAdapter<ProductBean> implements InvestmentAdapterListener{

    private Activity activity;

    private List<ProductBean> dataList;

    private InvestmentCallbackListener callbackListener;

    private float dividerPx;

    /**
     * Holds the item views bound so far; a recycled view that is already in the set is not added a
     * second time.
     */
    private Set<ProductListItemView> boundViews;

    private Handler handler;

    /**
     * Passed to each item view on bind, so a new value reaches only rows that are bound after it
     * is set.
     */
    private long updateTime;

    private int type;

    public InvestmentAdapter(Activity activity, List<ProductBean> dataList, int type) {
        super(activity, dataList);
        this.handler = new Handler();
        this.activity = activity;
        this.dataList = dataList;
        this.type = type;
        this.dividerPx = ScreenUtils.dip2pxFloat(activity, 1F);
        this.boundViews = new HashSet<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_list_item_layout;
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, int position) {
        View groupTypeLayout = viewHolderHelper.findView(R.id.group_type_layout);
        View groupTypeBlank = viewHolderHelper.findView(R.id.group_type_blank);
        TextView groupDescriptionView = viewHolderHelper.findView(R.id.tv_group_description);
        TextView groupTypeView = viewHolderHelper.findView(R.id.group_type_view);
        TextView blankProduct = viewHolderHelper.findView(R.id.tv_blank_product);
        View bottomSplit = viewHolderHelper.findView(R.id.bottom_split);
        View topSplit = viewHolderHelper.findView(R.id.top_split);
        ProductListItemView productListItemView = viewHolderHelper.findView(R.id.product_list_item_view);

        // The first row has no previous item, so it always shows its group header.
        ProductBean up = null;
        if (position > 0) {
            up = dataList.get(position - 1);
        }
        // The last row has no next item, so its bottom split is always hidden.
        ProductBean down = null;
        if (position + 1 < dataList.size()) {
            down = dataList.get(position + 1);
        }
        ProductBean product = dataList.get(position);
        if (product != null) {
            // 设置分组
            if (up != null && up.getGroupType() != null && up.getGroupType().equals(product.getGroupType())) {
                // The header is hidden only when the previous item has a non-null group type equal
                // to this one; for types A, A, B, rows 0 and 2 show headers and row 1 hides it.
                groupTypeLayout.setVisibility(View.GONE);
                groupTypeBlank.setVisibility(View.GONE);
                topSplit.setVisibility(View.GONE);
            } else {
                groupTypeLayout.setVisibility(View.VISIBLE);
                groupTypeBlank.setVisibility(View.VISIBLE);
                topSplit.setVisibility(View.VISIBLE);

                // An empty description clears the text a recycled row had before.
                if (!TextUtils.isEmpty(product.getNativeDescription())) {
                    groupDescriptionView.setText(product.getNativeDescription());
                } else {
                    groupDescriptionView.setText("");
                }
                // A null group name clears the text left over from a recycled row.
                if (product.getNativeGroupName() != null) {
                    groupTypeView.setText(product.getNativeGroupName());
                } else {
                    groupTypeView.setText("");
                }
            }

            // The bottom split is shown only when the next item is in the same group; for A, A, B,
            // row 0 shows it and rows 1 and 2 hide it.
            if (down != null && down.getGroupType() != null && down.getGroupType().equals(product.getGroupType())) {
                bottomSplit.setVisibility(View.VISIBLE);
            } else {
                bottomSplit.setVisibility(View.GONE);
            }

            // A native type of -1 hides the item view and shows the blank text instead, but the
            // product is still bound to the hidden view below.
            if (product.getNativeType() == -1) {
                productListItemView.setVisibility(View.GONE);
                blankProduct.setVisibility(View.VISIBLE);
            } else {
                productListItemView.setVisibility(View.VISIBLE);
                blankProduct.setVisibility(View.GONE);
            }

            // The update time is handed over before bindProduct, so the view already has it while
            // binding.
            productListItemView.setUpdateTime(updateTime);
            productListItemView.bindProduct(product);
            // A fresh callback and click listener are set on every bind, replacing the ones a
            // recycled view held for its previous item; the click reports the position of this
            // bind.
            productListItemView.setCallback(new ProductListItemView.ProductListItemViewCallback() {

                @Override
                public void onCountdownFinish(@Nullable String productId) {
                    if (callbackListener != null){
                        callbackListener.onCountdownFinished();
                    }
                }
            });
            productListItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callbackListener != null){
                        callbackListener.onProductClick(position);
                    }
                }
            });
            // Bound views are collected so that cancelCountdowns can stop every running countdown.
            if (!boundViews.contains(productListItemView)) {
                boundViews.add(productListItemView);
            }
        }
    }

    @Override
    public void cancelCountdowns() {
        // Cancels the countdown of each tracked view and then clears the set, so views are tracked
        // again only when they are bound again.
        Iterator<ProductListItemView> iterator = boundViews.iterator();
        while (iterator.hasNext()) {
            ProductListItemView pitem = iterator.next();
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
        // May be null; every use checks it first.
        this.callbackListener = listener;
    }
}
