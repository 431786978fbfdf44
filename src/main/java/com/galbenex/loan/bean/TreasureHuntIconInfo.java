package com.galbenex.loan.bean;

/**
 * 寻宝入口图标
 */
public class TreasureHuntIconInfo extends com.galbenex.opensource.bean.TreasureHuntIconInfo {
}
