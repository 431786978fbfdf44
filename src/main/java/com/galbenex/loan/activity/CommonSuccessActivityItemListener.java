/*
 * Handles taps and impressions on the banner gallery of CommonSuccessActivity, reading the entry
 * at the given position from the activity's bannerList. A tap first logs a statistics event, then
 * checks the app version against the action's versionControl. If the check passes, a copy of the
 * action goes to CordovaRedirectUtils, the three MP buy screens are closed through
 * ActivityMapManager, and this activity finishes with an exit animation. If it fails, the action's
 * error message is shown as a long toast. An impression only logs an event, and entries without an
 * action are ignored in both paths.
 */
package com.galbenex.loan.activity;

import android.widget.Toast;

import com.galbenex.loan.R;
import com.galbenex.loan.bean.ActivityActionBean;
import com.galbenex.loan.bean.ActivityBean;
import com.galbenex.loan.utils.ActivityMapManager;
import com.galbenex.loan.utils.Constant;
import com.galbenex.loan.utils.CordovaRedirectUtils;
import com.galbenex.loan.utils.StatisticsUtils;
import com.galbenex.loan.utils.ToastUtils;
import com.galbenex.loan.utils.UpdateAppManager;
import com.galbenex.loan.widget.MyAdGallery;

class CommonSuccessActivityItemListener implements
        MyAdGallery.MyOnItemClickListener {
    /**
     * Owning activity: its bannerList supplies the entries, and it is the one finished after a
     * redirect.
     */
    final CommonSuccessActivity activity;

    CommonSuccessActivityItemListener(CommonSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        ActivityBean ab = (ActivityBean) activity.bannerList.get(position);
        ActivityActionBean action = ab.getAction();

        if (action != null) {
            StatisticsUtils.statisticsEvent(
                    activity,
                    "存入成功页面",
                    "点击活动popup:"
                            + action.getLinkUrl());
            // A zero or positive result from compare lets the redirect go ahead; a negative result
            // shows the action's error message instead.
            int versionCompare = UpdateAppManager.compare(Constant.VERSION,
                    action.getVersionControl());
            if (versionCompare >= 0) {
                int type = action.getType();
                // Only five fields are copied into a fresh bean: type, link, default amount, order
                // channel and recommend id. No other field of the action reaches the redirect.
                ActivityActionBean ab2 = new ActivityActionBean();
                ab2.setType(type);
                ab2.setLinkUrl(action.getLinkUrl());
                ab2.setDefaultAmount(action.getDefaultAmount());
                ab2.setOrderChnl(action.getOrderChnl());
                ab2.setRecommendId(action.getRecommendId());
                CordovaRedirectUtils.redirectPage(activity, ab2);
                // Closes the purchase screens by their simple class names before this activity
                // itself finishes.
                ActivityMapManager.finishActivity(MPBuyActivity.class.getSimpleName());
                ActivityMapManager.finishActivity(MPBuyCurrentActivity.class.getSimpleName());
                ActivityMapManager.finishActivity(MPBuyFixActivity.class.getSimpleName());
                activity.finish();
                // Called after finish() so that the popup exit animation replaces the default
                // closing transition.
                activity.overridePendingTransition(R.anim.nothing_anim,
                        R.anim.activity_popup_exit_anim);
            } else {
                ToastUtils.showToast(activity, action.getErrorMsg(),
                        Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onItemShow(int position) {
        ActivityBean ab = (ActivityBean) activity.bannerList.get(position);
        ActivityActionBean action = ab.getAction();
        if (action != null) {
            StatisticsUtils.statisticsEvent(activity,
                    "考拉理财页面_活动popup",
                    "出现次数:" + action.getLinkUrl());
        }
    }

}
