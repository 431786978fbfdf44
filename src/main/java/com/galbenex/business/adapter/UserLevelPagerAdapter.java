/*
 * Builds one card page per membership level for a pager. Each page is inflated from a layout,
 * sized from the screen width, and given a badge and cover image chosen by its position. It is
 * then filled with investment figures that depend on how its level compares with the current
 * level. The caller passes the level list to the constructor and sets currentLevel and
 * investedAmount through setters; instantiateItem reads them each time a page is built. A page's
 * view is added in instantiateItem, removed in destroyItem, and is itself the page key.
 */
package com.galbenex.business.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbenex.business.R;
import com.galbenex.business.bean.LevelConditionBean;
import com.galbenex.business.bean.UserLevelBean;
import com.galbenex.opensource.utils.NumberUtil;
import com.galbenex.opensource.utils.ScreenUtils;

import java.util.List;

public class UserLevelPagerAdapter extends PagerAdapter {

    private Context context;
    private List<UserLevelBean> levelList;
    /**
     * Screen width and the 70dp margin in pixels are computed once in the constructor; every
     * page's cover size is derived from these two values.
     */
    private int screenWidth;
    private int horizontalMargin;
    /**
     * Compared with the page position on one branch and with each bean's level field on the
     * others; a value of 6 is treated as the top level in instantiateItem.
     */
    private int currentLevel;
    /**
     * Shown as the user's invested total, and subtracted from the next level's minimum asset to
     * give the remaining gap.
     */
    private double investedAmount;
    private double reserveAmount;


    public UserLevelPagerAdapter(Context context, List<UserLevelBean> levelList) {
        this.context = context;
        this.levelList = levelList;
        screenWidth = ScreenUtils.getScreenWidth(context);
        horizontalMargin = ScreenUtils.dip2px(context, 70.0F);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the root's own layout attributes are not applied; the view
        // is attached to the container only at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.user_level_adapter_item, null);

        ImageView koalaIconView = (ImageView) view.findViewById(R.id.level_koala_icon_view);
        ImageView imageCoverView = (ImageView) view.findViewById(R.id.image_cover_view);
        ImageView userLvView = (ImageView) view.findViewById(R.id.user_lv_view);
        TextView levelNameView = (TextView) view.findViewById(R.id.level_name_view);
        TextView totalAssetTitleView = (TextView) view.findViewById(R.id.user_total_asset_title_view);
        TextView totalAssetView = (TextView) view.findViewById(R.id.user_total_asset_view);
        TextView totalMoneyView = (TextView) view.findViewById(R.id.user_total_money_view);
        LinearLayout topLevelTipLayout = (LinearLayout) view.findViewById(R.id.user_top_level_tip_layout);
        LinearLayout totalMoneyLayout = (LinearLayout) view.findViewById(R.id.user_total_money_layout);
        TextView topLevelTipView = (TextView) view.findViewById(R.id.user_top_level_tip_view);
        TextView futureLevelTipView = (TextView) view.findViewById(R.id.future_level_tip_view);

        // The cover's parent in the layout must be a RelativeLayout, or this cast throws. Height
        // keeps a 644:357 ratio: with width 1080 and a 210 px margin, the cover is 870 wide and
        // 870*357/644 = 482 tall after integer division.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageCoverView.getLayoutParams();
        params.width = screenWidth - horizontalMargin;
        params.height = (screenWidth - horizontalMargin) * 357 / 644;
        imageCoverView.setLayoutParams(params);

        UserLevelBean levelBean = levelList.get(position);
        int level = levelBean.getLevel();
        levelNameView.setText(position < levelList.size() ? levelList.get(position).getLevelName() : "");

        koalaIconView.setImageResource(R.drawable.img_headportrait);

        // Badge and cover are picked by page position, not by the bean's level; positions 0 to 6
        // have their own drawables and any other position falls back to level 0's.
        switch (position) {
            case 0:
                userLvView.setImageResource(R.drawable.icon_lv_0);
                imageCoverView.setImageResource(R.drawable.vip_card_bg_level_0);
                break;
            case 1:
                userLvView.setImageResource(R.drawable.icon_lv_1);
                imageCoverView.setImageResource(R.drawable.vip_card_bg_level_1);
                break;
            case 2:
                userLvView.setImageResource(R.drawable.icon_lv_2);
                imageCoverView.setImageResource(R.drawable.vip_card_bg_level_2);
                break;
            case 3:
                userLvView.setImageResource(R.drawable.icon_lv_3);
                imageCoverView.setImageResource(R.drawable.vip_card_bg_level_3);
                break;
            case 4:
                userLvView.setImageResource(R.drawable.icon_lv_4);
                imageCoverView.setImageResource(R.drawable.vip_card_bg_level_4);
                break;
            case 5:
                userLvView.setImageResource(R.drawable.icon_lv_5);
                imageCoverView.setImageResource(R.drawable.vip_card_bg_level_5);
                break;
            case 6:
                userLvView.setImageResource(R.drawable.icon_lv_6);
                imageCoverView.setImageResource(R.drawable.vip_card_bg_level_6);
                break;
            default:
                userLvView.setImageResource(R.drawable.icon_lv_0);
                imageCoverView.setImageResource(R.drawable.vip_card_bg_level_0);
                break;
        }

        // The current level's page: at level 6 it shows the invested amount and the top-level tip;
        // below 6 it shows how much is still needed for the next level.
        if (position == currentLevel) {
            if (currentLevel == 6) {
                topLevelTipLayout.setVisibility(View.VISIBLE);
                totalMoneyLayout.setVisibility(View.GONE);
                totalAssetTitleView.setText("我的在投金额(元)");
                totalAssetView.setText(NumberUtil.formatWithCommaAndHoldDecimal(investedAmount));
            } else {
                totalMoneyView.setText(NumberUtil.formatWithCommaAndHoldDecimal(investedAmount));
                topLevelTipLayout.setVisibility(View.GONE);
                totalMoneyLayout.setVisibility(View.VISIBLE);
                if (position + 1 < levelList.size()) {
                    // For example, currentLevel 2 yields a title for LV3 with the name of list
                    // item 3; on the last item the title keeps its layout text.
                    totalAssetTitleView.setText(String.format("距离LV%d%s还差(元)",
                            currentLevel + 1, levelList.get(position + 1).getLevelName()));
                }
                // Gap = next level's minimum total asset minus invested amount, e.g. 50000 - 12000
                // = 38000. It is skipped when there is no next item, or when that item or its
                // condition is null.
                if ((currentLevel + 1) < levelList.size() && levelList.get(currentLevel + 1) != null
                        && levelList.get(currentLevel + 1).getCondition() != null) {
                    double needMoney = levelList.get(currentLevel + 1).getCondition().getTotalAssetMin() - investedAmount;
                    totalAssetView.setText(NumberUtil.formatWithCommaAndHoldDecimal(needMoney));
                }
            }
            // The avatar icon is visible only on the current level's page.
            koalaIconView.setVisibility(View.VISIBLE);
        } else {
            // Here the bean's level field is compared, not the position. Higher levels show their
            // required asset next to the invested amount; lower or equal levels show the invested
            // amount with the current-level tip.
            if (level > currentLevel) {
                totalAssetTitleView.setText("在投资产要求(元)");
                LevelConditionBean condition = levelBean.getCondition();
                if (condition != null) {
                    totalAssetView.setText(NumberUtil.formatWithCommaAndHoldDecimal(condition.getTotalAssetMin()));
                }
                totalMoneyView.setText(NumberUtil.formatWithCommaAndHoldDecimal(investedAmount));
                topLevelTipLayout.setVisibility(View.GONE);
                totalMoneyLayout.setVisibility(View.VISIBLE);
            } else {
                topLevelTipLayout.setVisibility(View.VISIBLE);
                totalMoneyLayout.setVisibility(View.GONE);
                totalAssetTitleView.setText("我的在投金额(元)");
                totalAssetView.setText(NumberUtil.formatWithCommaAndHoldDecimal(investedAmount));
                // The bound check keeps the lookup of the current level's name inside the list.
                if (currentLevel < levelList.size()) {
                    topLevelTipView.setText(String.format("您已升级，当前所在等级为LV%d%s", currentLevel, levelList.get(currentLevel).getLevelName()));
                }
            }
            koalaIconView.setVisibility(View.GONE);
        }

        // The future-level tip shows only for levels above the current one, and never once
        // currentLevel is 6 or more.
        if (currentLevel < 6 && level > currentLevel) {
            futureLevelTipView.setVisibility(View.VISIBLE);
        } else {
            futureLevelTipView.setVisibility(View.GONE);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem added and returned, so removing it undoes
        // that step; isViewFromObject relies on the same identity.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for a page.
        return levelList != null ? levelList.size() : 0;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Read only in instantiateItem, so pages that already exist keep the old level until they are
     * built again.
     */
    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public double getInvestedAmount() {
        return investedAmount;
    }

    /**
     * Like currentLevel, only newly built pages pick up a changed amount.
     */
    public void setInvestedAmount(double investedAmount) {
        this.investedAmount = investedAmount;
    }

    public double getReserveAmount() {
        return reserveAmount;
    }

    public void setReserveAmount(double reserveAmount) {
        this.reserveAmount = reserveAmount;
    }

}
