/*
 * Serializable configuration of one bottom tab: title, whether it is native or h5, its url, a name
 * key, selected and unselected icon strings, and a flag to hide the title bar. It is filled either
 * through setters after the no-arg constructor or in one call with the seven-argument constructor.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * 底部 tab 配置
 */
public class TabItemsBean implements Serializable {
    private String title;
    /**
     * native / h5
     */
    private String type;
    private String url;
    /**
     * main / investment / treasure / center / discovery
     */
    private String name;
    private String selectIcon;
    private String unselectIcon;
    /**
     * Defaults to false, so the title bar shows unless the flag is set.
     */
    private boolean hideTitleBar;

    /**
     * Needed beside the full constructor, because declaring any constructor removes the implicit
     * default one.
     */
    public TabItemsBean() {
    }

    /**
     * Arguments follow the field order, and selectIcon comes before unselectIcon. Swapping two
     * String arguments still compiles, so check their order at each call.
     */
    public TabItemsBean(String title, String type, String url, String name, String selectIcon, String unselectIcon, boolean hideTitleBar) {
        this.title = title;
        this.type = type;
        this.url = url;
        this.name = name;
        this.selectIcon = selectIcon;
        this.unselectIcon = unselectIcon;
        this.hideTitleBar = hideTitleBar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(String selectIcon) {
        this.selectIcon = selectIcon;
    }

    public String getUnselectIcon() {
        return unselectIcon;
    }

    public void setUnselectIcon(String unselectIcon) {
        this.unselectIcon = unselectIcon;
    }

    public boolean isHideTitleBar() {
        return hideTitleBar;
    }

    public void setHideTitleBar(boolean hideTitleBar) {
        this.hideTitleBar = hideTitleBar;
    }
}
