/*
 * Holds the data shown after a withdrawal: a tips bean, a reasons bean, two timeline lists, an
 * amount and an HTML string, each with a plain getter and setter.
 */
package com.galbenex.business.bean;

import com.galbenex.bank.bean.WithdrawReasonBean;
import com.galbenex.opensource.bean.SuccessResultBean;

import java.util.List;

public class WithdrawSuccessBean {

    private SuccessResultBean newTips;
    private WithdrawReasonBean withdrawReasons;

    public SuccessResultBean getNewTips() {
        return newTips;
    }

    public void setNewTips(SuccessResultBean newTips) {
        this.newTips = newTips;
    }

    public WithdrawReasonBean getWithdrawReasons() {
        return withdrawReasons;
    }

    public void setWithdrawReasons(WithdrawReasonBean withdrawReasons) {
        this.withdrawReasons = withdrawReasons;
    }

    /**
     * The two lists are separate fields: setting one leaves the other null, and the getters return
     * the stored list itself, not a copy.
     */
    private List<SuccessTimeLineModel> timelineList;
    private List<SuccessTimeLineModel> timelines;

    public List<SuccessTimeLineModel> getTimelineList() {
        return timelineList;
    }

    public void setTimelineList(List<SuccessTimeLineModel> timelineList) {
        this.timelineList = timelineList;
    }

    public List<SuccessTimeLineModel> getTimelines() {
        return timelines;
    }

    public void setTimelines(List<SuccessTimeLineModel> timelines) {
        this.timelines = timelines;
    }

    /**
     * Defaults to 0.0 until set.
     */
    private double amount;
    /**
     * Stored and returned as given; no escaping or parsing happens here.
     */
    private String html;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
