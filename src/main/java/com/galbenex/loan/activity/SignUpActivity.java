package com.galbenex.loan.activity;

import com.galbenex.loan.base.MPBaseActivity;

/**
 * 注册页
 */
public class SignUpActivity extends MPBaseActivity {
}
