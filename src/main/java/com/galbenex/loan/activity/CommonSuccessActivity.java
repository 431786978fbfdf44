/*
 * Activity subtype that holds a list of ActivityBean entries for its promotional banners.
 */
package com.galbenex.loan.activity;

import com.galbenex.loan.base.MPBaseActivity;
import com.galbenex.loan.bean.ActivityBean;

import java.util.List;

/**
 * 存入成功页
 */
public class CommonSuccessActivity extends MPBaseActivity {

	List<ActivityBean> bannerList;// 活动banner
}
