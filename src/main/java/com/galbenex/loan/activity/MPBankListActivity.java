package com.galbenex.loan.activity;

import com.galbenex.loan.base.MPBaseActivity;

/**
 * 我的银行卡列表页
 */
public class MPBankListActivity extends MPBaseActivity {
}
