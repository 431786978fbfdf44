package com.galbenex.loan.activity;

import com.galbenex.loan.base.MPBaseActivity;

/**
 * 定期产品列表页
 */
public class MPFixListActivity extends MPBaseActivity {
}
