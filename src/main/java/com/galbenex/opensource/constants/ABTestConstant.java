/*
 * Holds two A/B test names as string constants; the class keeps no state.
 */
package com.galbenex.opensource.constants;

/**
 * 文件描述：A/B 测试标名常量类
 */
public class ABTestConstant {
    public static final String NEW_INVEST_TEST = "newInvest20181212";
    public static final String HIDE_BONUS_TEST = "HideBonus20190305";

    public ABTestConstant() {

    }
}
