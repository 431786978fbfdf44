/*
 * Holds one Controller per element of the loan page, for either the component subtree or the
 * behavior subtree of a skin; SkinStyleHandler reads the matching Controller from both subtrees
 * and unions their style ids. Every getter returns the stored Controller, or a new empty one when
 * the field is null. That default is not kept, so chained calls never hit null, but changes made
 * to it are lost. Setters store the given reference as is, and storing null brings the default
 * back.
 */
package com.galbenex.loan.skin.bean;

/**
 * Bean类，存储模板配置信息子树
 */
public class Component {
    /**
     * Each field stays null until a setter fills it, for example while fastjson binds a parsed
     * skin; a JSON object that lacks a key leaves that field null.
     */
    private Controller analystKey;
    private Controller loanPageQuestionIcon;
    private Controller loanPageHeader;
    private Controller loanPageQuestion;
    private Controller loanPageHeaderRate;
    private Controller loanPageHeaderRateTag;
    private Controller loanPageHeaderTopLins;
    private Controller loanPageRegisterButton;
    private Controller loanPagePurchaseButton;
    private Controller loanPageHeaderYesterdayEarning;
    private Controller loanPageHeaderYesterdayEaringTag;
    private Controller loanPageBackgroundColor;
    private Controller verticalSplitLine;

    /**
     * Returns analystKey, or a throwaway empty Controller when it is unset; every getter below
     * repeats this null-default pattern.
     */
    public Controller getAnalystKey() {
        if (null == analystKey) {
            return new Controller();
        }
        return analystKey;
    }

    /**
     * Stores the reference without copying, so later changes to the passed Controller show through
     * this bean.
     */
    public void setAnalystKey(Controller analystKey) {
        this.analystKey = analystKey;
    }

    /**
     * SkinStyleHandler reads this for the LOAD_PAGE_LAST_INCOME_ICON tag, not for a tag named
     * after the question icon.
     */
    public Controller getLoanPageQuestionIcon() {
        if (null == loanPageQuestionIcon) {
            return new Controller();
        }
        return loanPageQuestionIcon;
    }

    /**
     * Sets loan page question icon. loanPageQuestionIcon属性赋值
     */
    public void setLoanPageQuestionIcon(Controller loanPageQuestionIcon) {
        this.loanPageQuestionIcon = loanPageQuestionIcon;
    }

    /**
     * Read for the LOAD_PAGE_HEADER tag.
     */
    public Controller getLoanPageHeader() {
        if (null == loanPageHeader) {
            return new Controller();
        }
        return loanPageHeader;
    }

    /**
     * Sets loan page header. loanPageHeader属性赋值
     */
    public void setLoanPageHeader(Controller loanPageHeader) {
        this.loanPageHeader = loanPageHeader;
    }

    public Controller getLoanPageQuestion() {
        if (null == loanPageQuestion) {
            return new Controller();
        }
        return loanPageQuestion;
    }

    /**
     * Sets loan page question. loanPageQuestion属性赋值
     */
    public void setLoanPageQuestion(Controller loanPageQuestion) {
        this.loanPageQuestion = loanPageQuestion;
    }

    /**
     * Read for the LOAD_PAGE_HEADER_RATE tag.
     */
    public Controller getLoanPageHeaderRate() {
        if (null == loanPageHeaderRate) {
            return new Controller();
        }
        return loanPageHeaderRate;
    }

    /**
     * Sets loan page header rate. loanPageHeaderRate属性赋值
     */
    public void setLoanPageHeaderRate(Controller loanPageHeaderRate) {
        this.loanPageHeaderRate = loanPageHeaderRate;
    }

    /**
     * Read for the LOAD_PAGE_HEADER_RATE_TAG tag.
     */
    public Controller getLoanPageHeaderRateTag() {
        if (null == loanPageHeaderRateTag) {
            return new Controller();
        }
        return loanPageHeaderRateTag;
    }

    /**
     * Sets loan page header rate tag. loanPageHeaderRateTag属性赋值
     */
    public void setLoanPageHeaderRateTag(Controller loanPageHeaderRateTag) {
        this.loanPageHeaderRateTag = loanPageHeaderRateTag;
    }

    /**
     * Read for the LOAD_PAGE_HEADER_TOP_LINS tag.
     */
    public Controller getLoanPageHeaderTopLins() {
        if (null == loanPageHeaderTopLins) {
            return new Controller();
        }
        return loanPageHeaderTopLins;
    }

    /**
     * Sets loan page header top lins. loanPageHeaderTopLins属性赋值
     */
    public void setLoanPageHeaderTopLins(Controller loanPageHeaderTopLins) {
        this.loanPageHeaderTopLins = loanPageHeaderTopLins;
    }

    /**
     * Read for LOAD_PAGE_REGIST_BUTTON, which is styled separately from the purchase button.
     */
    public Controller getLoanPageRegisterButton() {
        if (null == loanPageRegisterButton) {
            return new Controller();
        }
        return loanPageRegisterButton;
    }

    /**
     * Sets loan page register button. loanPageRegisterButton属性赋值
     */
    public void setLoanPageRegisterButton(Controller loanPageRegisterButton) {
        this.loanPageRegisterButton = loanPageRegisterButton;
    }

    /**
     * Read for the LOAD_PAGE_BUY_BUTTON tag.
     */
    public Controller getLoanPagePurchaseButton() {
        if (null == loanPagePurchaseButton) {
            return new Controller();
        }
        return loanPagePurchaseButton;
    }

    /**
     * Sets loan page purchase button. loanPagePurchaseButton属性赋值
     */
    public void setLoanPagePurchaseButton(Controller loanPagePurchaseButton) {
        this.loanPagePurchaseButton = loanPagePurchaseButton;
    }

    /**
     * Read for the LOAD_PAGE_LAST_INCOME tag.
     */
    public Controller getLoanPageHeaderYesterdayEarning() {
        if (null == loanPageHeaderYesterdayEarning) {
            return new Controller();
        }
        return loanPageHeaderYesterdayEarning;
    }

    /**
     * Sets loan page header yesterday earning. loanPageHeaderYesterdayEarning属性赋值
     */
    public void setLoanPageHeaderYesterdayEarning(Controller loanPageHeaderYesterdayEarning) {
        this.loanPageHeaderYesterdayEarning = loanPageHeaderYesterdayEarning;
    }

    /**
     * Read for the LOAD_PAGE_LAST_INCOME_TAG tag.
     */
    public Controller getLoanPageHeaderYesterdayEaringTag() {
        if (null == loanPageHeaderYesterdayEaringTag) {
            return new Controller();
        }
        return loanPageHeaderYesterdayEaringTag;
    }

    /**
     * Sets loan page header yesterday earing tag. loanPageHeaderYesterdayEaringTag属性赋值
     */
    public void setLoanPageHeaderYesterdayEaringTag(Controller loanPageHeaderYesterdayEaringTag) {
        this.loanPageHeaderYesterdayEaringTag = loanPageHeaderYesterdayEaringTag;
    }

    /**
     * Read for LOAD_PAGE_BACKGROUND; like the others, it yields a Controller of style ids, not a
     * color value.
     */
    public Controller getLoanPageBackgroundColor() {
        if (null == loanPageBackgroundColor) {
            return new Controller();
        }
        return loanPageBackgroundColor;
    }

    /**
     * Sets loan page background color. loanPageBackgroundColor属性赋值
     */
    public void setLoanPageBackgroundColor(Controller loanPageBackgroundColor) {
        this.loanPageBackgroundColor = loanPageBackgroundColor;
    }

    /**
     * Read for the LOAD_PAGE_VERTICAL_SPLITLINE tag.
     */
    public Controller getVerticalSplitLine() {
        if (null == verticalSplitLine) {
            return new Controller();
        }
        return verticalSplitLine;
    }

    /**
     * Sets vertical split line. verticalSplitLine属性赋值
     */
    public void setVerticalSplitLine(Controller verticalSplitLine) {
        this.verticalSplitLine = verticalSplitLine;
    }

}
