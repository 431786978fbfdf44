/*
 * Pairs the list of tab configurations with the name of the tab selected by default. Nothing here
 * checks that defaultTab matches a tab in the list.
 */
package com.galbenex.business.bean;

import java.util.List;

/**
 * product/tabs 的数据：投资页的分页配置和默认选中的分页
 */
public class InvestmentTabsBean {
    private List<InvestmentTabBean> tabs;
    private String defaultTab;

    public List<InvestmentTabBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<InvestmentTabBean> tabs) {
        this.tabs = tabs;
    }

    public String getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(String defaultTab) {
        this.defaultTab = defaultTab;
    }
}
