/*
 * Renders one group per repayment type, each holding a four-column grid of term chips backed by a
 * nested LazyProductAdatper. A tap on a chip flips that term's selection flag in the shared bean
 * list and refreshes that grid. Turning a term off is refused while isAtMostOneSelected reports at
 * most one selected term across every group in this adapter's data, so the user cannot clear the
 * last choice.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.LazyRepaymentTypeBean;
import com.galbenex.business.bean.LazyTermsBean;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.utils.ToastUtils;

import java.util.List;

/**
 * 懒人计划
 */

public class LazyProductParentAdatper extends BaseQuickAdapter<LazyRepaymentTypeBean> {

    public LazyProductParentAdatper(Context context, List<LazyRepaymentTypeBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lazy_product_parent;
    }

    @Override
    public void convert(ViewHolderHelper helper, int position) {
        final LazyRepaymentTypeBean bean = data.get(position);

        RecyclerView recyclerView = (RecyclerView) helper.findView(R.id.lazy_product_view);
        TextView nameView = helper.getTextView(R.id.tv_name);
        nameView.setText(bean.getName());
        // A new grid layout manager and child adapter are built on each bind, so a recycled group
        // view always points at the current bean's term list.
        setupTermsGrid(recyclerView, bean.getTerms());
    }

    /**
     * 产品池
     */
    private void setupTermsGrid(RecyclerView termsView, final List<LazyTermsBean> terms) {
        termsView.setLayoutManager(new GridLayoutManager(context, 4));
        final LazyProductAdatper adatper = new LazyProductAdatper(context, terms);
        termsView.setAdapter(adatper);
        adatper.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Only turning a term off is checked; turning one on is always allowed, so several
                // terms across groups may be selected at once.
                if (terms.get(position).isSelect()) {
                    if (isAtMostOneSelected(data)) {
                        ToastUtils.showToast(context, "亲，要至少选择1个产品期限哦");
                        return;
                    }
                }
                // The toggle writes into the bean itself, so the choice survives rebinding and is
                // seen by isAtMostOneSelected on later taps.
                terms.get(position).setSelect(!terms.get(position).isSelect());
                adatper.notifyDataSetChanged();
            }
        });
    }

    /**
     * 判断是否 至多只有一个选中的
     */
    private boolean isAtMostOneSelected(List<LazyRepaymentTypeBean> data) {
        // Counts selected terms across all groups. flag starts true and becomes false once a
        // second selected term is found; break leaves only the inner loop, but flag stays false.
        // Example: groups [on, off] and [on] give false; [on] and [off] give true; no selection at
        // all also gives true. Null groups and null term lists are skipped, while a null or empty
        // list returns false.
        boolean flag = true;
        boolean isSelected = false;
        if (data == null || data.size() == 0) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null) {
                continue;
            }
            List<LazyTermsBean> list = data.get(i).getTerms();
            if (list == null) {
                continue;
            }
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isSelect()) {
                    if (isSelected) {
                        flag = false;
                        break;
                    } else {
                        isSelected = true;
                    }
                }
            }
        }
        return flag;
    }

}
