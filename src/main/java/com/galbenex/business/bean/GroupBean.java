/*
 * Plain holder for a product group's type, name, description and ui value. All four are strings
 * with no checks, so any of them may be null until it is set.
 */
package com.galbenex.business.bean;

/**
 * 产品分组：分组类型、名称、描述和展示样式
 */
public class GroupBean {
    private String type;
    private String name;
    private String describe;
    private String ui;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUi() {
        return ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }
}
