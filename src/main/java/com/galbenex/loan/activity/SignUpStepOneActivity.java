package com.galbenex.loan.activity;

import com.galbenex.loan.base.MPBaseActivity;

/**
 * 注册第一步页
 */
public class SignUpStepOneActivity extends MPBaseActivity {
}
