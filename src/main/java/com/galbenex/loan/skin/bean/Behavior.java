/*
 * Holds a skin's behavior subtree: one Component under loanPage, whose getter returns a new empty
 * Component when the field is null.
 */
package com.galbenex.loan.skin.bean;

/**
 * Bean类，存储模板配置信息子树
 */
public class Behavior {
    private Component loanPage;

    public Component getLoanPage() {
        if (null == loanPage) {
            return new Component();
        }
        return loanPage;
    }

    /**
     * Sets loan page. loanPage属性赋值
     */
    public void setLoanPage(Component loanPage) {
        this.loanPage = loanPage;
    }

}
