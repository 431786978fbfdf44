/*
 * Binds a list of asset products to rows that show a product's principal, total income, rate and a
 * deposit button, and opens purchase or detail screens when those parts are tapped. getView picks
 * a layout branch from the product type (1, 2 or 3, with any other value hiding the deposit strip)
 * and also remembers two views from the first row. Those two views are the targets of a two-step
 * tour guide. createPupubWindowDown starts that guide after a delay, and its buttons or overlay
 * move it on through showNextGuide. clearPupubWindowDown removes any guide that is showing and
 * cancels the pending start.
 */
package com.galbenex.loan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbenex.loan.R;
import com.galbenex.loan.activity.MPBuyCurrentActivity;
import com.galbenex.loan.activity.MPBuyFixActivity;
import com.galbenex.loan.activity.MPCurrentDetailActivity;
import com.galbenex.loan.activity.MPFixListActivity;
import com.galbenex.bean.MPAssetBean;
import com.galbenex.loan.tourguide.Overlay;
import com.galbenex.loan.tourguide.ToolTip;
import com.galbenex.loan.tourguide.TourGuide;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.SPUtils;
import com.galbenex.loan.utils.ScreenUtils;
import com.galbenex.loan.utils.StatisticsUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class MPTotalAssetAdapter extends BaseAdapter {
    /**
     * Used both as the statistics category of every event logged here and as the "page" extra
     * passed to the purchase screens.
     */
    public static final String STA_KEY1 = "资产总览页面";//事件分类
    /**
     * Held as an Activity rather than a plain Context because the click handlers call
     * overridePendingTransition after startActivity.
     */
    private Activity context;
    private LayoutInflater inflater;
    private List<MPAssetBean> userAssetList;
    /**
     * Set from the first row bound in getView (position 0) and read by the delayed runnable; both
     * stay null until that row has been bound.
     */
    private View guideTopView;
    private View guideBottomView;
    /**
     * The guide step now showing; showNextGuide replaces it with the second step, so cleanUp calls
     * always act on the latest step.
     */
    private TourGuide mTourGuideHandler;

    public MPTotalAssetAdapter(Activity context, List<MPAssetBean> userAssetList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.userAssetList = userAssetList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list then asks for no rows.
        int count = 0;
        if (userAssetList != null) {
            count = userAssetList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list; a position outside the list is left to List.get to
        // reject.
        MPAssetBean userAssetData = null;
        if (userAssetList != null) {
            userAssetData = userAssetList.get(position);
        }
        return userAssetData;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holders are stored under the R.id.asset tag key rather than the plain tag, so a recycled
        // row is found again by that same key.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.mp_totalasset_item, null);
            holder.typeIconIv = (ImageView) convertView.findViewById(R.id.type_icon_iv);
            holder.productNameTv = (TextView) convertView.findViewById(R.id.fix1_asset_title_tv);
            holder.assetTv = (TextView) convertView.findViewById(R.id.fix1_asset_tv);
            holder.incomeTitleTv = (TextView) convertView.findViewById(R.id.fix1_income_title_tv);
            holder.incomeTv = (TextView) convertView.findViewById(R.id.fix1_income_tv);
            holder.rateTv = (TextView) convertView.findViewById(R.id.fix1_rate_tv);
            holder.percentTv = (TextView) convertView.findViewById(R.id.fix1_percent_tv);

            holder.rightArrowIv = (ImageView) convertView.findViewById(R.id.right_arrow_iv);
            holder.curToFixIv = (ImageView) convertView.findViewById(R.id.cur_to_fix_iv);
            holder.curToFixLayout = (LinearLayout) convertView.findViewById(R.id.cur_to_fix_layout);
            holder.divideView = convertView.findViewById(R.id.view_divide_trans);
            holder.lastDidive = convertView.findViewById(R.id.view_last);
            holder.curToFixNameTv = (TextView) convertView.findViewById(R.id.cur_to_fix_name_tv);
            holder.buttonLayout = (LinearLayout) convertView.findViewById(R.id.button_layout);
            holder.buttonTv = (TextView) convertView.findViewById(R.id.button_tv);
            holder.buttonIv = (ImageView) convertView.findViewById(R.id.button_iv);
            holder.guideTopView = (LinearLayout) convertView.findViewById(R.id.guide_top_view);
            holder.addRateTv = (TextView) convertView.findViewById(R.id.add_rate_tv);
            convertView.setTag(R.id.asset, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.asset);
        }
        // For a null or empty list this branch is skipped and a separate no-data layout is
        // inflated and returned instead of the row.
        if (userAssetList != null && userAssetList.size() > 0) {
            // Recycled rows keep their old visibility, so the divider, last-row divider and rate
            // badge are hidden first and shown again only where this row needs them.
            holder.divideView.setVisibility(View.GONE);
            holder.lastDidive.setVisibility(View.GONE);
            holder.addRateTv.setVisibility(View.GONE);
            if (position == userAssetList.size() - 1) {
                holder.lastDidive.setVisibility(View.VISIBLE);
            }
            // Only the first row supplies the guide targets: its header area for step one and its
            // deposit strip for step two.
            if (position == 0) {
                guideTopView = holder.guideTopView;
                guideBottomView = holder.curToFixLayout;
            }
            // Margins and padding on the button are reset on every bind, so a recycled row always
            // gets zero margins and 18dp side padding whatever its type.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.buttonLayout.getLayoutParams();
            params1.setMargins(0, 0, 0, 0);

            holder.buttonLayout.setPadding(ScreenUtils.dip2px(context, 18), 0, ScreenUtils.dip2px(context, 18), 0);
            holder.buttonTv.setTextSize(17);
            holder.buttonLayout.setGravity(Gravity.CENTER);
            final MPAssetBean portfoliosBean = userAssetList.get(position);
            if (portfoliosBean != null) {
                // Keeps up to two decimals and truncates rather than rounds, dropping trailing
                // zeros; a scaled rate of 2.349 prints as 2.34 and 3.0 prints as 3.
                DecimalFormat df = new DecimalFormat("##.##");
                df.setRoundingMode(RoundingMode.DOWN);
                // The bonus-rate badge appears only when rate_up is positive; zero or negative
                // leaves it hidden from the reset above.
                if (portfoliosBean.getRate_up() > 0) {
                    holder.addRateTv.setVisibility(View.VISIBLE);
                    String rate = df.format(portfoliosBean.getRate_up() * 100);
                    holder.addRateTv.setText("已加" + rate + "%");
                }
                final int type = portfoliosBean.getType();
                boolean isDisable = portfoliosBean.getDisable();
                // The anonymous click listeners can capture only final locals, so the disabled
                // flag is copied into a final variable.
                final boolean finalIsDisable = isDisable;
                String text = portfoliosBean.getPurchaseText();
                if (type == 1) {//定期
                    holder.curToFixLayout.setVisibility(View.VISIBLE);
                    // A disabled product gets a gray button with the server-supplied purchase
                    // text, or an empty label when that text is empty. The setOnClickListener call
                    // below makes the strip clickable again, so taps still arrive and the listener
                    // shows the disable toast.
                    if (isDisable) {
                        holder.curToFixLayout.setClickable(false);
                        holder.buttonLayout.setBackgroundResource(R.color.color_gray4);
                        holder.buttonTv.setText(TextUtils.isEmpty(text) ? "" : text);

                    } else {
                        holder.curToFixLayout.setClickable(true);
                        holder.buttonLayout.setBackgroundResource(R.color.color_oval_blue);
                        holder.buttonTv.setText("存入定期");
                    }
                    holder.curToFixNameTv.setText("预期年化");
                    holder.buttonIv.setImageResource(R.drawable.icon_go_blue);
                    holder.curToFixLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // An enabled tap logs the event and opens the fixed-term purchase
                            // screen with the product id. A disabled tap only shows the bean's
                            // disable message, and only when that message is non-empty.
                            if (!finalIsDisable) {
                                StatisticsUtils.statisticsEvent(context, STA_KEY1, "存入定期");
                                Intent intent = new Intent(context, MPBuyFixActivity.class);
                                intent.putExtra("event", "存入定期");
                                intent.putExtra("page", STA_KEY1);
                                intent.putExtra("channel", "android_assets_time");
                                intent.putExtra("productId", portfoliosBean.getProduct_id());
                                context.startActivity(intent);
                                context.overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
                            } else {
                                String toast = portfoliosBean.getDisableToast();
                                if (!TextUtils.isEmpty(toast)) {
                                    ToastUtils.showToast(context, toast);
                                }
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    // The header area opens the fixed-term list screen, passing the type, name and
                    // id so that screen knows which product to load.
                    holder.guideTopView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            StatisticsUtils.statisticsEvent(context, STA_KEY1, "定期明细");
                            Intent intent = new Intent(context, MPFixListActivity.class);
                            intent.putExtra("productType", type);
                            intent.putExtra("titleName", portfoliosBean.getName());
                            intent.putExtra("productId", portfoliosBean.getProduct_id());
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.typeIconIv.setImageResource(R.drawable.mp_fix_account_icon);
                    holder.percentTv.setTextColor(context.getResources().getColor(R.color.color_oval_blue));
                    holder.incomeTitleTv.setText("总收益(元)");
                    // Total income for this type is the accumulated earning plus the expected
                    // value of the asset, formatted by Utils.getMoney with a precision argument of
                    // 2.
                    holder.incomeTv.setText(Utils.getMoney(portfoliosBean.getAccumulated_earning() + portfoliosBean.getAssetExpectedValue(), 2));
                    holder.rateTv.setTextColor(context.getResources().getColor(R.color.color_oval_blue));
                    String rateDesc = portfoliosBean.getRate_year_str();
                    // A server-supplied rate string takes priority. Otherwise the fractional
                    // yearly rate is scaled by 100 and a percent sign is added, so 0.065 becomes
                    // 6.5 before formatting.
                    if (TextUtils.isEmpty(rateDesc)) {
                        holder.rateTv.setText(Utils.getMoney(portfoliosBean.getRate_year() * 100, 2) + "%");
                    } else {
                        holder.rateTv.setText(rateDesc);
                    }
                } else if (type == 2) {//活期
                    holder.curToFixLayout.setVisibility(View.VISIBLE);
                    if (isDisable) {
                        holder.curToFixLayout.setClickable(false);
                        holder.buttonLayout.setBackgroundResource(R.color.color_gray4);
                        holder.buttonTv.setText(TextUtils.isEmpty(text) ? "" : text);

                    } else {
                        holder.curToFixLayout.setClickable(true);
                        holder.buttonLayout.setBackgroundResource(R.color.color_oval_green);
                        holder.buttonTv.setText("存入快转");
                    }
                    holder.curToFixNameTv.setText("预期复合年化");
                    holder.buttonIv.setImageResource(R.drawable.icon_go_green);
                    // The strip icon is shown only for this type, and only if the row layout
                    // contains it.
                    if (null != holder.curToFixIv) {
                        holder.curToFixIv.setVisibility(View.VISIBLE);
                    }
                    holder.curToFixLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // Same enabled and disabled split as the fixed-term strip, but it
                            // opens the current-deposit purchase screen with no product id.
                            if (!finalIsDisable) {
                                StatisticsUtils.statisticsEvent(context, STA_KEY1, "存入快转");
                                Intent intent = new Intent(context, MPBuyCurrentActivity.class);
                                intent.putExtra("page", STA_KEY1);
                                intent.putExtra("event", "存入快转");
                                intent.putExtra("channel", "android_assets_demand");
                                context.startActivity(intent);
                                context.overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
                            } else {
                                String toast = portfoliosBean.getDisableToast();
                                if (!TextUtils.isEmpty(toast)) {
                                    ToastUtils.showToast(context, toast);
                                }
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.guideTopView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            StatisticsUtils.statisticsEvent(context, STA_KEY1, "快转明细");
                            Intent intent = new Intent(context, MPCurrentDetailActivity.class);
                            // The whole bean is passed as an extra, so MPAssetBean has to stay
                            // serializable or parcelable for this putExtra call to compile.
                            intent.putExtra("currentProduct", portfoliosBean);
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.typeIconIv.setImageResource(R.drawable.mp_current_account_icon);
                    holder.percentTv.setTextColor(context.getResources().getColor(R.color.color_oval_green));
                    holder.incomeTitleTv.setText("总收益(元)");
                    holder.incomeTv.setText(Utils.getMoney(portfoliosBean.getInterest(), 2));
                    holder.rateTv.setTextColor(context.getResources().getColor(R.color.color_oval_green));
                    // The displayed rate is the compound base rate plus the bonus rate, scaled by
                    // 100; for example, 0.04 + 0.005 gives 4.5 before formatting.
                    holder.rateTv.setText(Utils.getMoney((portfoliosBean.getRate_base_complex() + portfoliosBean.getRate_up()) * 100, 2) + "%");
                } else if (type == 3) {//活动
                    // This event is logged whenever a type-3 row is bound, including rebinds while
                    // scrolling, not when the row is tapped.
                    StatisticsUtils.statisticsEvent(context, STA_KEY1, "考拉快享");
                    // Type 3 has no deposit strip; only the header is tappable, opening the same
                    // list screen as type 1 with type 3 as productType.
                    holder.curToFixLayout.setVisibility(View.GONE);
                    holder.typeIconIv.setImageResource(R.drawable.mp_activity_account_icon);
                    holder.incomeTitleTv.setText("总收益(元)");
                    holder.incomeTv.setText(Utils.getMoney(portfoliosBean.getInterest(), 2));
                    holder.guideTopView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            StatisticsUtils.statisticsEvent(context, STA_KEY1, "电商化产品");
                            Intent intent = new Intent(context, MPFixListActivity.class);
                            intent.putExtra("productType", type);
                            intent.putExtra("titleName", portfoliosBean.getName());
                            intent.putExtra("productId", portfoliosBean.getProduct_id());
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.slide_right_in, R.anim.nothing_anim);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    // Any type other than 1, 2 or 3 shows only the name and principal lines below,
                    // with no strip and no new header listener.
                    holder.curToFixLayout.setVisibility(View.GONE);
                }
                // The "(元)" suffix is added only when the name is non-empty; otherwise the product
                // name text is left untouched.
                if (!TextUtils.isEmpty(portfoliosBean.getName())) {
                    holder.productNameTv.setText(portfoliosBean.getName() + "(元)");
                }
                holder.assetTv.setText(Utils.getMoney(portfoliosBean.getPrincipal(), 2));
            }
        } else {
            convertView = inflater.inflate(R.layout.mp_nodata_layout, null);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row is rebound without repeating findViewById;
     * one holder is made per inflated row.
     */
    class ViewHolder {
        ImageView typeIconIv;
        TextView productNameTv;
        TextView assetTv;
        TextView incomeTitleTv;
        TextView incomeTv;
        TextView rateTv;
        TextView percentTv;
        ImageView rightArrowIv;
        ImageView curToFixIv;
        LinearLayout curToFixLayout;
        View divideView;
        View lastDidive;
        TextView curToFixNameTv;
        LinearLayout buttonLayout;
        TextView buttonTv;
        ImageView buttonIv;
        LinearLayout guideTopView;
        TextView addRateTv;
    }

    /**
     * Created when the adapter is built, so the guide runnable runs on the looper of the thread
     * that built the adapter.
     */
    Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
            // If the first row has not been bound within the delay, the guide target is still null
            // and no guide is shown.
            if (guideTopView != null) {
                //通过ToolTip对象设置TourGuide的提示内容以及展现的位置
                ToolTip toolTip = new ToolTip()
                        .setTitle(context.getString(R.string.tips_got_it))
                        .setGravity(Gravity.TOP)
                        .setDirection(Gravity.LEFT)
                        .setDescription("提现跟快转定在这里哦")
                        .setOnButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                // Both the tooltip button and a tap on the overlay go on to the
                                // second step, so either way the user gets there.
                                showNextGuide();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                Overlay overlay = new Overlay()
                        .setStyle(Overlay.Style.Rectangle)
                        .disableClickThroughHole(true)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                showNextGuide();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                // The pointer is set to null, so step one shows only the overlay and a tooltip
                // above the header of the first row.
                mTourGuideHandler = TourGuide.init(context).with(TourGuide.Technique.Click)
                        .setPointer(null)
                        .setToolTip(toolTip)
                        .setOverlay(overlay)
                        .playOn(guideTopView);

            }
        }
    };

    /**
     * Waits 500 ms before starting the guide. Calling this again before the delay ends posts the
     * runnable a second time.
     */
    public void createPupubWindowDown() {
        mHandler.postDelayed(runnable, 500);
    }

    /**
     * Cleans up any guide on screen and removes a start still pending, so no guide appears after
     * the screen has gone.
     */
    public void clearPupubWindowDown() {
        if (mTourGuideHandler != null) {
            mTourGuideHandler.cleanUp();
        }
        mHandler.removeCallbacks(runnable);
    }

    /**
     * 显示下一个指引图片
     */
    private void showNextGuide() {
        // Stores true under a key made by prefixing Constant.USER_PHONE to a fixed suffix; this
        // happens as step one is left, before step two shows.
        SPUtils.setBoolean(context, "kaolalicai_sp", Constant.USER_PHONE + "SHOW_ASSET_NEW_USER_GUIDE", true);
        // Step one is removed before step two is built. This method is called only from step one's
        // listeners, so the field already holds that step here.
        mTourGuideHandler.cleanUp();
        // When the first row had no deposit strip to capture, the guide ends after step one.
        if (guideBottomView != null) {
            //通过ToolTip对象设置TourGuide的提示内容以及展现的位置
            ToolTip toolTip = new ToolTip()
                    .setTitle(context.getString(R.string.tips_got_it))
                    .setGravity(Gravity.BOTTOM)
                    .setDescription("戳这里能存入更多哦")
                    .setOnButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // Both closing paths of step two only remove the guide; nothing is
                            // stored here, because the flag was already written before this step
                            // opened.
                            mTourGuideHandler.cleanUp();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
            Overlay overlay = new Overlay()
                    .setStyle(Overlay.Style.Rectangle)
                    .disableClickThroughHole(true)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            mTourGuideHandler.cleanUp();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
            mTourGuideHandler = TourGuide.init(context).with(TourGuide.Technique.Click)
                    .setPointer(null)
                    .setToolTip(toolTip)
                    .setOverlay(overlay)
                    .playOn(guideBottomView);

        }
    }

}
