/*
 * Agreement row for a purchase page: a checkbox whose state is written to shared preferences on
 * each change, and a text view that opens a bottom sheet of agreement documents. Picking an entry
 * logs an event, then routes through ARouter to a web page keyed by a type string such as
 * contractForLease. Risk assessment first requires login. The entries shown depend on the type set
 * by setProtocalType when the text is tapped, and the service entry's type also depends on the
 * product from setProductBean. Callers set the text, type, product and initial checked state after
 * construction.
 */
package com.galbenex.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbenex.business.R;
import com.galbenex.business.bean.ProductBean;
import com.galbenex.business.callback.DoCallback;
import com.galbenex.opensource.utils.SPUtils;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.ToastUtils;
import com.galbenex.opensource.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：全部协议view.
 */

public class ProtocalView extends LinearLayout {

    //协议类型（1:产品协议 2：债转协议 3：服务协议）
    public static final int TYPE_LEASE = 1;
    public static final int TYPE_DEBT = 2;
    public static final int TYPE_SERVICE = 3;

    private CheckBox mCheckBox;
    private TextView mProtocalTextView;
    private Context mContext;
    /**
     * Read each time the dialog is built, so a setProtocalType call takes effect on the next tap;
     * the default is lease.
     */
    private int mProtocalType = TYPE_LEASE;
    private int mPendingType = TYPE_LEASE;
    /**
     * May stay null, in which case the service entry uses the plain serviceProtocol type.
     */
    private ProductBean mProductBean;

    public ProtocalView(Context context) {
        super(context);
        initView(context);
    }

    public ProtocalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProtocalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Every constructor ends here. Inflating with this as root attaches view_protocal's children
     * directly to this LinearLayout, which must provide protocal_checkbox and protocal_view.
     */
    private void initView(Context context) {

        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_protocal, this);
        mCheckBox = view.findViewById(R.id.protocal_checkbox);
        // setChecked calls from setCheckedByType and restoreChecked also reach this listener when
        // they change the state. A forced checked or noCheck value is therefore saved too, and
        // later restores return it.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Both states are saved, so restoreChecked() returns the last choice.
                SPUtils.setBoolean(mContext, "kaolalicai_sp", "IS_INVEST_AGREEMENT_SWITCH", isChecked);

            }
        });

        mProtocalTextView = view.findViewById(R.id.protocal_view);
        mProtocalTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                StatisticsUtils.statisticsEvent(mContext, "购买页_点击_查看全部协议");
                // The dialog only dismisses itself and reports the chosen type; this callback
                // decides what happens next.
                showProtocalDialog(mContext, new DoCallback() {
                    @Override
                    public void doConfirm(int id, String type) {

                        // Only the type is used, and the dialog's numeric id is ignored. A null or
                        // empty type does nothing.
                        if (type == null || type.equals("")) return;

                        //点击[风险测评]是否登陆判断
                        if ("riskAssessment".equals(type) && !Utils.isLogin()) {
                            ToastUtils.showToast(mContext, "请先登录再进行测评。");
                            // Returning here skips setStatisticsClick, so a blocked
                            // risk-assessment tap logs no event.
                            ARouter.getInstance().build("/module_login/activity/LoginOrSignUpActivity").navigation();
                            return;
                        }

                        // The event is logged before navigation, and the type string is then
                        // passed unchanged as the TYPE extra of the web page.
                        setStatisticsClick(type);

                        //跳转到具体协议详情
                        ARouter.getInstance()
                                .build("/opensource/SimpleWebActivity")
                                .withString("TYPE", type)
                                .navigation();

                    }

                    @Override
                    public void doCancel(int i, String s) {
                        StatisticsUtils.statisticsEvent(mContext, "购买页_点击_取消查看所有协议");

                    }
                });


            }
        });

    }

    /**
     * Maps a dialog type to its event label. Types with no entry, such as serviceProtocolSection,
     * log nothing.
     */
    private void setStatisticsClick(String type) {

        if (type == null) return;

        Map<String, String> maps = new HashMap<>();
        maps.put("contractForLease", "购买页_点击_查看借款合同");
        maps.put("riskAssessment", "购买页_点击_查看风险测评");
        maps.put("serviceProtocol", "购买页_点击_查看服务协议");
        maps.put("protocalDebt", "购买页_点击_查看债转协议");
        maps.put("riskReveal", "购买页_点击_查看风险揭示书");
        if (maps.containsKey(type)) {
            StatisticsUtils.statisticsEvent(mContext, maps.get(type));
        }
    }


    public void setProtocalText(SpannableString protocalText) {
        mProtocalTextView.setText(protocalText);
    }

    public void setProtocalType(int type) {
        this.mProtocalType = type;
    }

    /**
     * dialog协议详情选择
     */
    private void showProtocalDialog(Context context, final DoCallback callback) {

        // Inflated fresh with no parent on each tap, so every dialog gets new item views and
        // listeners.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_protocal_options, null);
        LinearLayout mllRootLL = (LinearLayout) view.findViewById(R.id.ll_protocol_root);

        // All five items are created and given listeners on each call, but only those added in the
        // switch below are shown.
        final ItemProtocolView item1 = new ItemProtocolView(context, "借款合同");
        final ItemProtocolView item2 = new ItemProtocolView(context, "债转协议");
        final ItemProtocolView item3 = new ItemProtocolView(context, "风险测评");
        final ItemProtocolView item4 = new ItemProtocolView(context,"风险揭示书");
        final ItemProtocolView item5 = new ItemProtocolView(context, "服务协议");

        TextView cancelTextView = (TextView) view.findViewById(R.id.cancel_tv);

        // Back cancels the dialog but outside touches do not. Cancelling with back calls neither
        // callback method, unlike the cancel button, which reports doCancel.
        final Dialog dialog = new Dialog(context, R.style.loading_frame);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomDialogWindowAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Full screen width plus bottom gravity makes the dialog span the screen edge to edge
        // along the bottom.
        params.width = ScreenUtils.getScreenWidth(context);
        window.setAttributes(params);

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                if (callback != null) callback.doCancel(0, "");
            }
        });

        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item dismisses before calling back, so the dialog is closed before any
                // navigation begins.
                dialog.dismiss();
                if (callback != null) {
                    String type = "serviceProtocol";
                    // The product is checked at tap time, so a section-interest product turns the
                    // service entry into serviceProtocolSection.
                    if (mProductBean != null && mProductBean.isSectionInterest()) {
                        type = "serviceProtocolSection";    // 区间产品服务协议特殊处理
                    }
                    callback.doConfirm(1, type);
                }
            }
        });

        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) callback.doConfirm(1, "contractForLease");
            }
        });

        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) callback.doConfirm(2, "riskAssessment");
            }
        });

        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) callback.doConfirm(3, "protocalDebt");
            }
        });

        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) callback.doConfirm(4,"riskReveal");
            }
        });

        // Emptying the container first ensures only the items chosen for the current type appear.
        mllRootLL.removeAllViews();
        //根据协议类型进行协议详情view的填充
        switch (mProtocalType) {

            // Lease shows the loan contract, risk disclosure and risk assessment in that order.
            // Debt swaps the contract for the debt-transfer agreement. Service shows the service
            // agreement and risk disclosure.
            case TYPE_LEASE:
                mllRootLL.addView(item1);
                mllRootLL.addView(item4);
                mllRootLL.addView(item3);
                break;

            case TYPE_DEBT:
                mllRootLL.addView(item2);
                mllRootLL.addView(item4);
                mllRootLL.addView(item3);

                break;
            case TYPE_SERVICE:
                mllRootLL.addView(item5);
                mllRootLL.addView(item4);
                break;
            // Any other type adds no items.
            default:
                break;
        }

        dialog.show();

    }

    //查询协议是否已勾选
    public boolean isChecked() {

        return mCheckBox.isChecked();
    }

    /**
     *   app_protocol_switch: checked, //checkbox 默认选中
     noCheck, //checkbox 默认不选中
     其他值（含customize及空值）：恢复上次保存的选中状态
     */
    public void setCheckedByType(Context mContext, String app_protocol_switch) {
        // Null is tested before equals, so a missing switch value falls back to restoring the
        // saved state instead of throwing.
        if (app_protocol_switch == null || app_protocol_switch.equals(""))
            restoreChecked(mContext);
        else if (app_protocol_switch.equals("checked"))
            mCheckBox.setChecked(true);
        else if (app_protocol_switch.equals("noCheck"))
            mCheckBox.setChecked(false);
        else if (app_protocol_switch.equals("customize"))
            restoreChecked(mContext);
        else
            restoreChecked(mContext);

    }

    private void restoreChecked(Context mContext) {
        // Falls back to false when nothing has been saved, so the box starts unchecked until a
        // choice is stored.
        boolean isKeyChecked = SPUtils.getBoolean(mContext, "kaolalicai_sp", "IS_INVEST_AGREEMENT_SWITCH", false);
        mCheckBox.setChecked(isKeyChecked);
    }

    public void setProductBean(ProductBean mProductBean) {
        this.mProductBean = mProductBean;
    }

}
