package com.galbenex.loan.activity;

import com.galbenex.loan.base.MPBaseActivity;

/**
 * 提现页
 */
public class MPWithdrawActivity extends MPBaseActivity {
}
