/*
 * Drives the sort header and term filter of a debt-transfer list inside a given root view.
 * `bindViews` must run first: it finds the three sort columns, creates one sort state per column,
 * and wires clicks that are ignored while the refresh layout is refreshing. `initTermCeils` then
 * fills the flow layout with five term tags and selects the first; until then the sort callbacks
 * receive a null filter. Sort state lives in three `InvestHeadNaviBean` objects with at most one
 * selected. `applySort` updates them and repaints every column, and choices are sent out through
 * the callback.
 */
package com.galbenex.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.opensource.utils.ScreenUtils;
import com.galbenex.opensource.utils.StatisticsUtils;
import com.galbenex.opensource.utils.Utils;
import com.galbenex.opensource.widget.KLSmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：债转标头排序与选择期限智能助手
 */
public class InvestDebtTermHelper {
    /**
     * May be null; every call on it is null-checked.
     */
    private final InvestDebtHelperCallback callback;
    private final Context context;

    private final FlowLayout flowLayout;

    private View rootView;
    private View sortAmountLayout;
    private View sortTermLayout;   // 剩余期限
    private View sortRateYearLayout;

    private TextView sortAmountText;
    private TextView sortTermText;
    private TextView sortRateYearText;

    private ImageView rateYearUpIcon;
    private ImageView rateYearDownIcon;
    private ImageView amountUpIcon;
    private ImageView amountDownIcon;
    private ImageView termUpIcon;
    private ImageView termDownIcon;

    private final KLSmartRefreshLayout refreshLayout;

    /**
     * All three start at order 1 and unselected in `bindViews`. Because `applySort` only negates
     * or resets to 1, `order` is always 1 or -1.
     */
    private InvestHeadNaviBean amountNavi;// 当前排序状态项目
    private InvestHeadNaviBean termNavi;
    private InvestHeadNaviBean rateYearNavi;

    /**
     * Both lists are created in `initTermCeils`; index i of `termCeilViews` holds the tag built
     * from index i of `termCeils`.
     */
    private List<InvestTermCeilBean> termCeils;// 期限筛选项目列表
    private List<TextView> termCeilViews;// 期限筛选控件列表
    /**
     * Null until `initTermCeils` runs, then the first tag until another tag is clicked.
     */
    private InvestTermCeilBean selectedTermCeil;// 当前选中的期限筛选项目

    /**
     * Only stores references; no view lookup happens until `bindViews`.
     */
    public InvestDebtTermHelper(Context context, View rootView, FlowLayout flowLayout, KLSmartRefreshLayout refreshLayout, InvestDebtHelperCallback callback) {
        this.context = context;
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.refreshLayout = refreshLayout;
        this.callback = callback;
    }


    /**
     * Description 初始化View和事件
     */
    public void bindViews() {
        // `rootView` must contain every one of these ids. A missing one yields null, and the
        // `setOnClickListener` calls below would then throw `NullPointerException`.
        sortAmountLayout = rootView.findViewById(R.id.ll_sort_amount);
        sortTermLayout = rootView.findViewById(R.id.ll_sort_term);
        sortRateYearLayout = rootView.findViewById(R.id.ll_sort_rate_year);

        sortAmountText = rootView.findViewById(R.id.tv_sort_amount);
        sortTermText = rootView.findViewById(R.id.tv_sort_term);
        sortRateYearText = rootView.findViewById(R.id.tv_sort_rate_year);

        rateYearUpIcon = rootView.findViewById(R.id.iv_sort_rate_year_up);
        rateYearDownIcon= rootView.findViewById(R.id.iv_sort_rate_year_down);
        amountUpIcon = rootView.findViewById(R.id.iv_sort_amount_up);
        amountDownIcon = rootView.findViewById(R.id.iv_sort_amount_down);
        termUpIcon = rootView.findViewById(R.id.iv_sort_term_up);
        termDownIcon = rootView.findViewById(R.id.iv_sort_term_down);


        // Order 1 is reported under the ascending event names below and -1 under the descending
        // ones.
        amountNavi = new InvestHeadNaviBean();
        amountNavi.setOrder(1);
        amountNavi.setSelected(false);
        amountNavi.setKey("amount");

        termNavi = new InvestHeadNaviBean();
        termNavi.setOrder(1);
        termNavi.setSelected(false);
        termNavi.setKey("term");

        rateYearNavi = new InvestHeadNaviBean();
        rateYearNavi.setOrder(1);
        rateYearNavi.setSelected(false);
        rateYearNavi.setKey("rateYear");

        sortAmountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps during a refresh are dropped, so neither the sort state nor the highlighted
                // column changes while a load runs.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    return;
                }

                // `applySort` runs before the order check, so the event reports the new order. The
                // first tap selects the column with 1, and a second tap on the same column flips
                // it to -1.
                applySort(amountNavi);
                if (amountNavi.getOrder() == 1) {
                    if (Utils.isLogin()) {
                        StatisticsUtils.statisticsEvent(context, "投资页_已登录_债转区_金额排序_升序");
                    } else {
                        StatisticsUtils.statisticsEvent(context, "投资页_未登录_债转区_金额排序_升序");
                    }
                } else {
                    if (Utils.isLogin()) {
                        StatisticsUtils.statisticsEvent(context, "投资页_已登录_债转区_金额排序_降序");
                    } else {
                        StatisticsUtils.statisticsEvent(context, "投资页_未登录_债转区_金额排序_降序");
                    }
                }

                if (callback != null) {
                    // Sends the current term filter with the sort so both can be applied together;
                    // the filter is null if `initTermCeils` has not run.
                    callback.onSortChanged(amountNavi, selectedTermCeil);
                }
            }
        });

        sortRateYearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    return;
                }

                applySort(rateYearNavi);
                if (rateYearNavi.getOrder() == 1) {
                    if (Utils.isLogin()) {
                        StatisticsUtils.statisticsEvent(context, "投资页_已登录_债转区_利率排序_升序");
                    } else {
                        StatisticsUtils.statisticsEvent(context, "投资页_未登录_债转区_利率排序_升序");
                    }
                } else {
                    if (Utils.isLogin()) {
                        StatisticsUtils.statisticsEvent(context, "投资页_已登录_债转区_利率排序_降序");
                    } else {
                        StatisticsUtils.statisticsEvent(context, "投资页_未登录_债转区_利率排序_降序");
                    }
                }

                if (callback != null) {
                    callback.onSortChanged(rateYearNavi, selectedTermCeil);
                }
            }
        });

        // The term column's state is toggled like the others, but only `onTermSortClicked` is
        // called, with no arguments and no statistics event.
        sortTermLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    return;
                }

                applySort(termNavi);

                if (callback != null) {
                    callback.onTermSortClicked();
                }
            }
        });
    }

    /**
     * Description 初始化期限筛选项目
     */
    public void initTermCeils() {
        termCeilViews = new ArrayList<>();
        termCeils = new ArrayList<>();
        // The first tag spans the same 0 to 720 as the four narrower tags together, and adjacent
        // tags share a boundary value such as 30 or 90.
        termCeils.add(new InvestTermCeilBean("全部", 0, 720));
        termCeils.add(new InvestTermCeilBean("1个月以下", 0, 30));
        termCeils.add(new InvestTermCeilBean("1-3个月", 30, 90));
        termCeils.add(new InvestTermCeilBean("3-6个月", 90, 180));
        termCeils.add(new InvestTermCeilBean("6个月以上", 180, 720));

        // 6 dp converted to pixels and used as all four margins of every tag.
        int paddingLR = ScreenUtils.dip2px(context, 6.0F);
        // Calling this method again replaces both lists but adds five more tags to `flowLayout`.
        for (int i = 0; i < termCeils.size(); i++) {
            TextView termCeilView = createTermCeilView(termCeils.get(i));
            termCeilViews.add(termCeilView);
            // 这里需要定义行间距和列间距
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(paddingLR, paddingLR, paddingLR, paddingLR);
            flowLayout.addView(termCeilView, layoutParams);
        }

        // The default filter is the first tag.
        selectedTermCeil = termCeils.get(0);
    }


    /**
     * Description 生产期限范围筛选标签的View
     */
    private TextView createTermCeilView(final InvestTermCeilBean termCeil) {
        // Returns null for a null bean; `initTermCeils` never passes one.
        if (termCeil == null) return null;
        // Inflating with a null parent drops the layout root's own params, which is why
        // `initTermCeils` adds each tag with explicit `MarginLayoutParams`.
        final TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_term_ceil, null);
        textView.setText(termCeil.getLabel());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets every tag to the gray style before highlighting the clicked one, so
                // exactly one tag looks selected after any click.
                for (int i = 0; i < termCeilViews.size(); i++) {
                    termCeilViews.get(i).setBackgroundResource(R.drawable.rectangle_gray_shape);
                    termCeilViews.get(i).setTextColor(Color.parseColor("#6D6D6D"));
                }

                textView.setBackgroundResource(R.drawable.rectangle_orange_shape);
                textView.setTextColor(Color.parseColor("#FF8801"));

                selectedTermCeil = termCeil;
                // 选择期限时，剩余期限文案做一个改变
                if (selectedTermCeil.getLabel() != null) {
                    if (selectedTermCeil.getLabel().equals("全部")) {
                        sortTermText.setText("剩余期限");
                    } else {
                        sortTermText.setText(selectedTermCeil.getLabel());
                    }
                    // 选择期限埋点
                    if (Utils.isLogin()) {
                        StatisticsUtils.statisticsEvent(context, "投资页_已登录_债转区_期限选择_" + selectedTermCeil.getLabel());
                    } else {
                        StatisticsUtils.statisticsEvent(context, "投资页_未登录_债转区_期限选择_" + selectedTermCeil.getLabel());
                    }
                }

                if (callback != null) {
                    // Unlike sort taps, tag taps are not blocked during a refresh, and re-tapping
                    // the selected tag fires again.
                    callback.onTermSelected(termCeil);
                }
            }
        });
        return textView;
    }

    /**
     * Description 改变指定排序项目的选中状态、升降状态
     */
    private void applySort(InvestHeadNaviBean navi) {
        // Example: with amount selected at order 1, tapping amount gives -1 and tapping again
        // gives 1. Tapping rate instead deselects amount and selects rate at 1, while amount keeps
        // its last order value.
        if (navi.isSelected()) {
            navi.setOrder(-navi.getOrder());
        } else {
            amountNavi.setSelected(false);
            termNavi.setSelected(false);
            rateYearNavi.setSelected(false);

            navi.setSelected(true);
            navi.setOrder(1);
        }

        // 更新所有排序View
        updateSortView(amountNavi, sortAmountText, amountUpIcon, amountDownIcon);
        updateSortView(termNavi, sortTermText, termUpIcon, termDownIcon);
        updateSortView(rateYearNavi, sortRateYearText, rateYearUpIcon, rateYearDownIcon);
    }

    /**
     * Description 更新一个排序View的状态
     */
    private void updateSortView(InvestHeadNaviBean navi, TextView textView, ImageView upIcon, ImageView downIcon) {
        // Selected columns get orange text and others gray. The up arrow is highlighted for order
        // 1 and the down arrow for -1, but only on the selected column; unselected columns show
        // both arrows in the normal state.
        if (navi.isSelected()) {
            textView.setTextColor(Color.parseColor("#FF8801"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
        }

        if (navi.getOrder() == 1) {
            if (navi.isSelected()) {
                upIcon.setImageResource(R.drawable.icon_invest_arrow_up_select);
                downIcon.setImageResource(R.drawable.icon_invest_arrow_down_normal);

            } else {
                upIcon.setImageResource(R.drawable.icon_invest_arrow_up_normal);
                downIcon.setImageResource(R.drawable.icon_invest_arrow_down_normal);
            }
        } else if (navi.getOrder() == -1) {
            if (navi.isSelected()) {
                upIcon.setImageResource(R.drawable.icon_invest_arrow_up_normal);
                downIcon.setImageResource(R.drawable.icon_invest_arrow_down_select);

            } else {
                upIcon.setImageResource(R.drawable.icon_invest_arrow_up_normal);
                downIcon.setImageResource(R.drawable.icon_invest_arrow_down_normal);
            }
        }
    }

    /**
     * `onSortChanged` fires for amount and rate taps, `onTermSortClicked` for term column taps,
     * and `onTermSelected` for every tag tap.
     */
    public interface InvestDebtHelperCallback {
        void onSortChanged(InvestHeadNaviBean navi, InvestTermCeilBean selectedTermceil);


        void onTermSortClicked();

        void onTermSelected(InvestTermCeilBean selectedTermceil);
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing helper. `key` names the
     * column, `selected` marks the active column, and `order` holds 1 or -1.
     */
    public class InvestHeadNaviBean {
        String key; // 标签的唯一标识
        boolean selected;
        int order;  // 降序、升序

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    /**
     * A non-static inner class holding a tag label with a minimum and maximum day bound;
     * `initTermCeils` creates all instances used here.
     */
    public class InvestTermCeilBean {
        String label;
        int minDays;
        int maxDays;

        public InvestTermCeilBean(String label, int minDays, int maxDays) {
            this.label = label;
            this.minDays = minDays;
            this.maxDays = maxDays;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getMinDays() {
            return minDays;
        }

        public void setMinDays(int minDays) {
            this.minDays = minDays;
        }

        public int getMaxDays() {
            return maxDays;
        }

        public void setMaxDays(int maxDays) {
            this.maxDays = maxDays;
        }
    }
}
