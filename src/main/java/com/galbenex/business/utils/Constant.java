package com.galbenex.business.utils;

import com.galbenex.business.bean.InvestmentTabsBean;

/**
 * 业务模块的全局常量和状态
 */
public class Constant {

    /**
     * 调试模式：打开后“我的资产”显示切换服务器的入口
     */
    public static final boolean IS_DEBUG = false;

    /**
     * 启动页检测到刘海屏后置为 true
     */
    public static boolean isCutout = false;

    /**
     * 投资页的分页配置，由 CommonRequestUtil.getInvestTabConfig 从服务器获取
     */
    public static InvestmentTabsBean mInvestmentTabsBean;
}
