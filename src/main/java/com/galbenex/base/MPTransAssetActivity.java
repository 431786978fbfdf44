package com.galbenex.base;

import com.galbenex.loan.base.MPBaseActivity;

/**
 * 转出资产页父类
 * 
 */
public class MPTransAssetActivity extends MPBaseActivity {

}
