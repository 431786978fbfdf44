/*
 * Describes one compliance popup: whether it is enabled, a countdown length, the texts to show,
 * and two flags for what happens around the countdown. Fields are stored and returned unchanged;
 * the class runs no timer itself. The two countdown flags are independent of each other and of
 * countDown, so a caller must read all three to decide behaviour.
 */
package com.galbenex.opensource.bean;

public class CompliancePopupBean {

    /**
     * Reads false when never set, so an unset popup bean reports itself as disabled.
     */
    private boolean enable;
    /**
     * Reads 0 when never set; setCountDown accepts any int, including negatives.
     */
    private int countDown; // 倒计时时间
    /**
     * 倒计时内中央展示的文案
     */
    private String riskTip; // 倒计时内中央展示的文案
    /**
     * 确定按钮文案
     */
    private String buttonText; // 确定按钮文案
    /**
     * 风险协议标题
     */
    private String riskTipTitle; // 风险协议标题
    /**
     * 倒计时结束后是否自动同意
     */
    private boolean countDownAutoAction;  // 倒计时结束后是否自动同意
    /**
     * 是否允许手动跳过倒计时
     */
    private boolean countDownCanClick; // 是否允许手动跳过倒计时

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public String getRiskTip() {
        return riskTip;
    }

    public void setRiskTip(String riskTip) {
        this.riskTip = riskTip;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getRiskTipTitle() {
        return riskTipTitle;
    }

    public void setRiskTipTitle(String riskTipTitle) {
        this.riskTipTitle = riskTipTitle;
    }

    public boolean isCountDownAutoAction() {
        return countDownAutoAction;
    }

    public void setCountDownAutoAction(boolean countDownAutoAction) {
        this.countDownAutoAction = countDownAutoAction;
    }

    public boolean isCountDownCanClick() {
        return countDownCanClick;
    }

    public void setCountDownCanClick(boolean countDownCanClick) {
        this.countDownCanClick = countDownCanClick;
    }
}
