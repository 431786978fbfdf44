/*
 * Holds the data for a web-content response: an HTML body with a caption, an action,
 * card-unbinding fields and a success display. Plain private fields with getters and setters;
 * nothing is checked or derived, so unset strings and beans read null and canUnBindcard reads
 * false.
 */
package com.galbenex.opensource.bean;

public class CommonWebBean {

    /**
     * Raw HTML text stored as given; no escaping or validation happens here.
     */
    private String html;
    /**
     * html 上面的文字
     */
    private String tips;
    private ActivityActionBean action;

    /**
     * 是否可以解绑
     */
    private boolean canUnBindcard; // 是否可以解绑
    /**
     * 弹窗提示的信息
     */
    private String message; // 弹窗提示的信息
    /**
     * 解绑成功后的提示文本
     */
    private String unBindSuccessTips; // 解绑成功后的提示文本
    /**
     * Same SuccessResultBean type that SuccessHtmlBean keeps in its successDisplay field.
     */
    private SuccessResultBean successDisplay; //成功展示数据

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public ActivityActionBean getAction() {
        return action;
    }

    public void setAction(ActivityActionBean action) {
        this.action = action;
    }

    public boolean isCanUnBindcard() {
        return canUnBindcard;
    }

    public void setCanUnBindcard(boolean canUnBindcard) {
        this.canUnBindcard = canUnBindcard;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUnBindSuccessTips() {
        return unBindSuccessTips;
    }

    public void setUnBindSuccessTips(String unBindSuccessTips) {
        this.unBindSuccessTips = unBindSuccessTips;
    }

    public SuccessResultBean getSuccessDisplay() {
        return successDisplay;
    }

    public void setSuccessDisplay(SuccessResultBean successDisplay) {
        this.successDisplay = successDisplay;
    }
}
