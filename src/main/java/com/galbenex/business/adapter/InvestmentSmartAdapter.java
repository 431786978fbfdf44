/*
 * Binds product beans into smart-layout rows showing the name, styled rate and term, a bonus
 * label, a VIP rate label, word tags and, for deadline products, a live countdown. Sold-out
 * products are greyed out with the sell-out marker and get no tags or countdown. Countdowns are
 * kept in a map keyed by their RemainTimeView, so rebinding a recycled view cancels its old timer
 * before starting a new one. When a countdown finishes, the product with the matching id is
 * removed after a delay and the list refreshes. The remaining time is measured from updateTime, so
 * the owner must set updateTime on the System.currentTimeMillis clock before rows bind.
 */
package com.galbenex.business.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.business.bean.ProductTagBean;
import com.galbenex.business.utils.RemainTimeCountDown;
import com.galbenex.business.widget.FlowLayout;
import com.galbenex.business.widget.RemainTimeView;
import com.galbenex.opensource.adapter.BaseQuickAdapter;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.TextViewUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InvestmentSmartAdapter extends BaseQuickAdapter<ProductBean> {

    private Activity activity;

    private List<ProductBean> dataList;

    private long updateTime;

    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructed
     * the adapter.
     */
    private Handler handler;

    /**
     * Holds one countdown per RemainTimeView; keying by view lets a rebind find and cancel the
     * timer that a recycled view was already running.
     */
    private Map<RemainTimeView, RemainTimeCountDown> countDowns;

    private OnClickInvestmentListener listener;

    public OnClickInvestmentListener getListener() {
        return listener;
    }

    public void setListener(OnClickInvestmentListener listener) {
        this.listener = listener;
    }

    public InvestmentSmartAdapter(Activity activity, List<ProductBean> dataList) {
        super(activity, dataList);
        this.handler = new Handler();
        this.activity = activity;
        this.dataList = dataList;
        this.countDowns = new HashMap<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_list_item_layout_smart;
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, final int position) {
        final View groupTypeLayout = viewHolderHelper.findView(R.id.group_type_layout);
        View blankGreyView = viewHolderHelper.findView(R.id.blank_grey_view);
        final View sellOutView = viewHolderHelper.findView(R.id.sell_out_view);
        final View buyButton = viewHolderHelper.findView(R.id.btn_buy);
        RelativeLayout productClickView = viewHolderHelper.findView(R.id.product_click_view);
        final FlowLayout bonusesTipView = viewHolderHelper.findView(R.id.bonuses_tip_view);
        final RemainTimeView remainTimeView = viewHolderHelper.findView(R.id.view_remain_time);
        TextView groupDescriptionView = viewHolderHelper.findView(R.id.tv_group_description);
        TextView groupTypeView = viewHolderHelper.findView(R.id.group_type_view);
        final TextView productRateView = viewHolderHelper.findView(R.id.product_rate_view);
        final TextView productNameView = viewHolderHelper.findView(R.id.product_name_view);
        final TextView productTermView = viewHolderHelper.findView(R.id.product_term_view);
        final TextView productRateUpView = viewHolderHelper.findView(R.id.product_rate_up_view);
        TextView productMinQuotaView = viewHolderHelper.findView(R.id.product_min_quota_view);
        final TextView vipWithoutRateView = viewHolderHelper.findView(R.id.vip_without_rate_view);
        final ProductBean product = dataList.get(position);
        if (product != null) {
            productNameView.setText(product.getName());

            TextViewUtil.setProductStrStyle(productRateView, product.getTotalRateStr(), "--.--", 30, 18);

            // 标签
            if (!TextUtils.isEmpty(product.getBonusRateStr())) {
                productRateUpView.setVisibility(View.VISIBLE);
                productRateUpView.setText(product.getBonusRateStr());
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the row layout does not
                // shift.
                productRateUpView.setVisibility(View.INVISIBLE);
            }

            TextViewUtil.setProductStrStyle(productTermView, product.getTermStr(), "--", 24, 12);

            // The text is set in both branches, so a recycled row never keeps a previous item's
            // VIP label.
            if(!TextUtils.isEmpty(product.getVipRateStr())) {
                vipWithoutRateView.setText(product.getVipRateStr());
            }else{
                vipWithoutRateView.setText("参考年化收益率");
            }
            //标签
            bonusesTipView.setVisibility(View.VISIBLE);
            bonusesTipView.removeAllViews();
            //跳转到详情
            productClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(position);
                    }
                }
            });
            groupTypeLayout.setVisibility(View.GONE);
            blankGreyView.setVisibility(View.GONE);

            //处理售罄
            if (product.isSoldOut()){
                bonusesTipView.setVisibility(View.GONE);
                remainTimeView.setVisibility(View.GONE);
                productRateUpView.setVisibility(View.INVISIBLE);
                sellOutView.setVisibility(View.VISIBLE);
                productRateView.setTextColor(Color.parseColor("#999999"));
                productNameView.setTextColor(Color.parseColor("#999999"));
                productTermView.setTextColor(Color.parseColor("#999999"));
                buyButton.setVisibility(View.GONE);
            }else{
              // The colours are reset here because a recycled row may still carry the grey styling
              // of an earlier sold-out item.
              sellOutView.setVisibility(View.GONE);
              productRateView.setTextColor(Color.parseColor("#FF2B00"));
              productRateUpView.setTextColor(Color.parseColor("#FFFFFF"));
              productNameView.setTextColor(Color.parseColor("#666666"));
              productTermView.setTextColor(Color.parseColor("#666666"));

            bonusesTipView.setVisibility(View.VISIBLE);
            bonusesTipView.removeAllViews();
            List<ProductTagBean> tags = product.getTags();
            // Tag views are added only when the tags type is "word"; an empty or null tag list
            // hides the container.
            if (tags == null || tags.size() <= 0) {
                bonusesTipView.setVisibility(View.GONE);
            } else {
                if (product.getTagsType() != null && product.getTagsType().equals("word")) {
                    for (int i = 0; i < tags.size(); i++) {
                        addTipView(bonusesTipView, tags.get(i).getValue());
                    }
                }
            }

            // 倒计时处理
            if (product.getTagsType() != null && product.getTagsType().equals("deadline")) {
                remainTimeView.setVisibility(View.VISIBLE);

                // The view's earlier countdown is cancelled first, so two timers never update the
                // same RemainTimeView.
                RemainTimeCountDown countDown1 = countDowns.get(remainTimeView);
                if (countDown1 != null) {
                    countDown1.cancel();
                }
                // The start value subtracts the time elapsed since updateTime and the tick is 100
                // ms; with remainTime 60000 and updateTime 5000 ms ago, it starts at 55000 ms.
                RemainTimeCountDown countDown = new RemainTimeCountDown(product.getRemainTime() - (System.currentTimeMillis() - updateTime), 100L, remainTimeView, new RemainTimeCountDown.RemainTimeViewCallback() {

                    @Override
                    public void onFinish(String remark) {
                        removeProductById(remark);
                    }
                });
                // The product id is stored as the remark, and onFinish removes the product whose
                // id equals the remark string it receives.
                countDown.setRemark(product.getProductId());

                countDown.start();

                // The new countdown replaces the map entry for this view.
                countDowns.put(remainTimeView, countDown);
            } else {
                remainTimeView.setVisibility(View.GONE);
            }
          }

            // The buy button depends only on the list holding exactly one item: a size of 1 shows
            // it and any other size hides it on every row.
            if(getData().size() ==1){
                buyButton.setVisibility(View.VISIBLE);
            }else{
                buyButton.setVisibility(View.GONE);
            }

            // 起投金额
            productMinQuotaView.setText(NumberUtil.formatWithComma(product.getMinQuota()) + "元起投");
        }
    }

    /**
     * Removes the first product whose id matches and refreshes, both after 250 ms. The loop breaks
     * at once after posting, so the list is not iterated after a change. A null id matches nothing.
     */
    private void removeProductById(String id) {
        synchronized (this) {
            synchronized (this) {
                List<ProductBean> tmpList = dataList;
                for (final ProductBean product : tmpList) {
                    if (product.getProductId() != null && id != null && product.getProductId().equals(id)) {
                        // The removal and refresh are posted on the handler created with the
                        // adapter, not called inside the countdown callback.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Removing by object rather than by index still finds the right
                                // product if positions shift during the 250 ms delay, and it does
                                // nothing if the product is already gone.
                                dataList.remove(product);
                                InvestmentSmartAdapter.this.notifyDataSetChanged();
                            }
                        }, 250L);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Cancels each stored countdown and ignores any exception so that one failure does not stop
     * the rest, then clears the map.
     */
    public void cancelCountDowns() {
        Iterator<Map.Entry<RemainTimeView, RemainTimeCountDown>> iterator = countDowns.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                Map.Entry<RemainTimeView, RemainTimeCountDown> entry = iterator.next();
                RemainTimeCountDown countDown = entry.getValue();
                countDown.cancel();
            } catch (Exception e) {
            }
        }
        countDowns.clear();
    }

    private void addTipView(ViewGroup container, String value) {
        // The tip is inflated without a parent and given explicit MarginLayoutParams when it is
        // added to the container.
        View tipView = LayoutInflater.from(activity).inflate(R.layout.item_invest_tip_layout, null);
        TextView tipFlagView = tipView.findViewById(R.id.tip_flag_view);
        tipFlagView.setText(value);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // The margins are raw pixel values that are not converted from dp, so they look smaller on
        // denser screens.
        lp.topMargin = 6;
        lp.bottomMargin = 6;
        lp.leftMargin = 8;
        lp.rightMargin = 8;
        container.addView(tipView, lp);
        // The container is made visible each time a tip is added, undoing an earlier hide.
        container.setVisibility(View.VISIBLE);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Countdowns read this value when they start, so it must be set before the rows that show
     * deadlines are bound.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public interface OnClickInvestmentListener{
        void onItemClick(int position);
    }
}
