/*
 * Holds one parsed style: font size, text and background colours, background image and corner
 * radius. parseFromJson turns a fastjson object into an instance, and the setters hold the values.
 */
package com.galbenex.loan.skin.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Bean类，一个样式
 */
public class Css {
    private int fontSize;
    private String color;
    private String backgroundColor;
    private String backgroundImage;
    private int borderRadious;

    /**
     * A null JSON gives an empty Css.
     */
    public static Css parseFromJson(JSONObject json) {
        // A null JSON gives a Css with ints at 0 and strings at null, so callers always get an
        // object.
        if (null == json) {
            return new Css();
        }
        // fastjson matches JSON keys to these properties. A key that is absent leaves its field at
        // the Java default, for example fontSize 0.
        return json.toJavaObject(Css.class);
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getBorderRadious() {
        return borderRadious;
    }

    public void setBorderRadious(int borderRadious) {
        this.borderRadious = borderRadious;
    }
}
