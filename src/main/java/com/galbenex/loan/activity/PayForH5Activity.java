package com.galbenex.loan.activity;

import com.galbenex.loan.base.MPBaseActivity;

/**
 * H5发起的支付页
 */
public class PayForH5Activity extends MPBaseActivity {
}
