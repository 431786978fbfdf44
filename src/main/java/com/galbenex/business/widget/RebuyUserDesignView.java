/*
 * Builds the rebuy-settings panel for an order: a help tip, an on/off switch, an optional
 * description, and the name of the selected term. setOrderBean stores the order and its term list,
 * and refreshView copies the order's rebuy description and status onto the widgets. Toggling the
 * switch or picking a term in the dialog first changes local state and then sends a save request.
 * The shared requestCallback redraws the panel after the request. If a switch save fails, it flips
 * the stored status back so the switch shows its old position again.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbenex.business.R;
import com.galbenex.business.utils.CommonRequestUtil;
import com.galbenex.business.utils.DialogUtils;
import com.galbenex.opensource.bean.OrderBean;
import com.galbenex.opensource.bean.OrderTermsBean;
import com.galbenex.opensource.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class RebuyUserDesignView extends LinearLayout {

    /**
     * Kept so the click listeners can pass it to DialogUtils and StatisticsUtils.
     */
    private Context context;
    /**
     * Starts empty, so updateTermText and the term dialog can run before setOrderBean and just
     * find nothing to show.
     */
    private List<OrderTermsBean> orderTermsBeanList = new ArrayList<>();
    private OrderBean orderBean = new OrderBean();
    private String statisticsName = "";

    @BindView(R.id.tv_rebuy_tip)
    TextView mTvRebuyTip;
    @BindView(R.id.btn_enabled_order_rebuy)
    SlipButton mBtnEnabledOrderRebuy;
    @BindView(R.id.tv_rebuy_desc)
    TextView mTvRebuyDesc;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.tv_product_term_tip)
    TextView mTvProductTermTip;

    public RebuyUserDesignView(Context context) {
        super(context);
        initView(context);
    }

    public RebuyUserDesignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RebuyUserDesignView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and binds the fields before adding listeners; the
     * listeners would hit null fields if binding came later.
     */
    private void initView(Context context) {

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_rebuy_user_design, this, true);

        ButterKnife.bind(this);

        mTvRebuyTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showOrderRebuyHelpDialog(RebuyUserDesignView.this.context);
            }
        });

        mTvSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the live term list, and the callback rereads it after a choice.
                DialogUtils.showOrderRebuyTermSelectDialog(RebuyUserDesignView.this.context, getOrderTermsBeanList(), new RebuyUserDesignCallback() {
                    @Override
                    public void onTermSelected(int position) {
                        // An event is logged only for a positive index inside the list whose entry
                        // is non-null; any other position skips the log but still refreshes the
                        // text.
                        if (getOrderTermsBeanList() != null && position > 0 && getOrderTermsBeanList().size() > position && getOrderTermsBeanList().get(position) != null) {
                            StatisticsUtils.statisticsEvent(RebuyUserDesignView.this.context, getStatisticsName() + "_点击_更换产品", "productName", getOrderTermsBeanList().get(position).getName());
                        }

                        // The label is rebuilt from whichever term now has status "enabled", not
                        // taken from position.
                        updateTermText();

                        // A term change is saved (type 2, TYPE_TERM) only while rebuy is switched
                        // on; when it is off, only the label changes.
                        if (mBtnEnabledOrderRebuy.isChecked()) {
                            CommonRequestUtil.saveOrderRebuyTermTask(context, getOrderBean(), 2, requestCallback);
                        }

                    }
                });
            }
        });

        // The toggle is logged first, so the event is recorded even when no order is loaded and
        // the save below is skipped.
        mBtnEnabledOrderRebuy.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChanged(boolean checkState) {
                if (checkState) {
                    StatisticsUtils.statisticsEvent(context,getStatisticsName() + "_点击_开通复投");
                } else {
                    StatisticsUtils.statisticsEvent(context,getStatisticsName() + "_点击_关闭复投");
                }

                if (getOrderBean() == null || getOrderBean().getExtend() == null) {
                    return;
                }

                // The new status is written into the order before the request. On failure,
                // requestCallback relies on this to flip it back.
                if (checkState) {
                    getOrderBean().getExtend().setRebuyStatus("enabled");
                } else {
                    getOrderBean().getExtend().setRebuyStatus("disabled");
                }

                // Type 1 matches TYPE_SWITCH, which tells onFailure to roll back the status.
                CommonRequestUtil.saveOrderRebuyTermTask(context, getOrderBean(), 1, requestCallback);
            }
        });

    }

    /**
     * Request type codes passed to saveOrderRebuyTermTask and returned to requestCallback, so a
     * failure can tell a switch save from a term save.
     */
    public static final int TYPE_SWITCH = 1;
    public static final int TYPE_TERM = 2;

    //复投设置请求回调，开关请求失败时恢复原状态
    private RebuyUserDesignRequestCallback requestCallback = new RebuyUserDesignRequestCallback() {
        @Override
        public void onSuccess(int type, OrderBean data) {
            refreshView();

        }

        @Override
        public void onFailure(int type, String errorMsg) {

            // Only a failed switch save is undone. For example, switching on sets "enabled", a
            // failure turns it back to "disabled", and refreshView then unchecks the switch. A
            // failed term save only redraws.
            if (type == TYPE_SWITCH && orderBean != null && orderBean.getExtend() != null && orderBean.getExtend().getRebuyStatus() != null) {

                if (orderBean.getExtend().getRebuyStatus().equals("disabled")) {

                    orderBean.getExtend().setRebuyStatus("enabled");

                } else {

                    orderBean.getExtend().setRebuyStatus("disabled");
                }

            }
            refreshView();
        }

    };

    /**
     * 业务逻辑请求回调
     */
    public interface RebuyUserDesignRequestCallback {
        void onSuccess(int type, OrderBean data);

        void onFailure(int type, String errorMsg);
    }

    /**
     * Call this after setOrderBean, because setting the order does not update the widgets.
     */
    public void refreshView() {
        if (orderBean != null && orderBean.getExtend() != null) {

            //如果推荐语有值
            if (!TextUtils.isEmpty(orderBean.getExtend().getRebuyDesc())) {

                mTvRebuyDesc.setVisibility(VISIBLE);
                mTvRebuyDesc.setText(orderBean.getExtend().getRebuyDesc());

            } else {
                mTvRebuyDesc.setVisibility(GONE);
            }

        }

        // Only the exact strings "enabled" and "disabled" move the switch; null or any other
        // status leaves it where it is.
        if (orderBean != null && orderBean.getExtend() != null && orderBean.getExtend().getRebuyStatus() != null) {

            if (orderBean.getExtend().getRebuyStatus().equals("enabled")) { //开通

                mBtnEnabledOrderRebuy.setCheck(true);

            } else if (orderBean.getExtend().getRebuyStatus().equals("disabled")) { //关闭

                mBtnEnabledOrderRebuy.setCheck(false);

            }

        }

        updateTermText();
    }

    public List<OrderTermsBean> getOrderTermsBeanList() {
        return orderTermsBeanList;
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    public String getStatisticsName() {
        return statisticsName;
    }

    public void setStatisticsName(String statisticsName) {
        this.statisticsName = statisticsName;
    }

    /**
     * The term list is replaced only when extend, rebuy rule and terms are all non-null. Otherwise
     * the previous list is kept, even if the new order is null.
     */
    public void setOrderBean(OrderBean orderBean) {

        this.orderBean = orderBean;

        if (orderBean != null && orderBean.getExtend() != null && orderBean.getExtend().getRebuyRule() != null && orderBean.getExtend().getRebuyRule().getTerms() != null) {
            this.orderTermsBeanList = orderBean.getExtend().getRebuyRule().getTerms();
        }
    }

    /**
     * 刷新期限文字
     */
    public void updateTermText() {

        // Shows the name of the first non-null term whose status is "enabled". If none matches,
        // the label keeps its previous text.
        for (int i = 0; i < getOrderTermsBeanList().size(); i++) {
            if (getOrderTermsBeanList().get(i) != null && getOrderTermsBeanList().get(i).getStatus() != null && getOrderTermsBeanList().get(i).getStatus().equals("enabled")) {
                mTvSelect.setText(getOrderTermsBeanList().get(i).getName());
                break;
            }
        }

    }

    /**
     * The size is taken as sp. It applies to the term label, the term tip and the help tip, but
     * not to the description.
     */
    public void setViewFontSize(int size) {

        mTvSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mTvProductTermTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mTvRebuyTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

    }


    /***
     * 业务逻辑回调
     */
    public interface RebuyUserDesignCallback {
        void onTermSelected(int position);
    }
}
