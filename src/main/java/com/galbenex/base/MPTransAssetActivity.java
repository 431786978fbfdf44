package com.galbenex.base;

/**
 * 转出资产页父类
 * 
 */
public class MPTransAssetActivity extends MPBaseActivity {

}
