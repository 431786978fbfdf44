/*
 * Describes one tab of the investment page with five strings: type, tab, name, description and
 * url. The three constants are the documented values of tab, but the setters accept any string
 * without checking it against them.
 */
package com.galbenex.business.bean;

/**
 * 投资页的一个分页：type 为 native 或 web，tab 为 normal、debt、smart 之一
 */
public class InvestmentTabBean {
    /**
     * Compare getTab() results against these constants; a tab string that matches none of the
     * three is still stored as given.
     */
    public static final String TAB_NORMAL = "normal";
    public static final String TAB_DEBT = "debt";
    public static final String TAB_SMART = "smart";

    private String type;
    private String tab;
    private String name;
    private String description;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
