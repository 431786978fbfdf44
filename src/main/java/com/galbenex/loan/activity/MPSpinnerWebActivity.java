package com.galbenex.loan.activity;

import com.galbenex.loan.base.MPBaseActivity;

/**
 * 带筛选下拉的网页（交易记录、资金流向）
 */
public class MPSpinnerWebActivity extends MPBaseActivity {
}
