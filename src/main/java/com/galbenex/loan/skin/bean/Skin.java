/*
 * Root of a parsed skin configuration: a map from style id to a raw JSON style object, plus
 * component and behavior subtrees. None of the getters returns null. getStyle hands the JSON for
 * one id to Css.parseFromJson, and returns an empty Css when no map was set.
 */
package com.galbenex.loan.skin.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * Bean类，存储模板配置信息子树
 */
public class Skin {
    private HashMap<String, JSONObject> style;
    private Component component;
    private Behavior behavior;

    /**
     * Only a missing map is handled here; an id that is absent from the map passes null to
     * Css.parseFromJson.
     */
    public Css getStyle(String id) {
        if (null == style) {
            return new Css();
        }
        return Css.parseFromJson(style.get(id));
    }

    /**
     * Sets style. style属性赋值
     */
    public void setStyle(HashMap<String, JSONObject> style) {
        this.style = style;
    }

    public Component getComponent() {
        if (null == component) {
            return new Component();
        }
        return component;
    }

    /**
     * Sets component. component属性赋值
     */
    public void setComponent(Component component) {
        this.component = component;
    }

    public Behavior getBehavior() {
        if (null == behavior) {
            return new Behavior();
        }
        return behavior;
    }

    /**
     * Sets behavior. behavior属性赋值
     */
    public void setBehavior(Behavior behavior) {
        this.behavior = behavior;
    }

}
