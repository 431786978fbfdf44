package com.galbenex.loan.activity;

import com.galbenex.loan.base.MPBaseActivity;

/**
 * 活期存入（快转）页
 */
public class MPBuyCurrentActivity extends MPBaseActivity {
}
