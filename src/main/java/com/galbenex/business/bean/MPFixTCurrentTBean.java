/*
 * Serializable holder that groups popup data with a demand-deposit product. It keeps a TipsBean
 * for the popup content, a show_popup flag, an MPTipsConditionBean that carries a quota condition,
 * an InvestmentProductBeanOld, and two text fields for the interest rule and description.
 * Accessors only store and return references.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.TipsBean;

import java.io.Serializable;

public class MPFixTCurrentTBean implements Serializable {
    /**
     * popup_info and popup_condition are independent of show_popup; nothing here requires them to
     * be non-null when the flag is true.
     */
    private TipsBean                  popup_info;
    /**
     * Defaults to false until set.
     */
    private boolean                   show_popup;
    private MPTipsConditionBean       popup_condition;
    private InvestmentProductBeanOld              demandDeposit;
    private String                    interest_rule;
	private String interest_desc;

	public String getInterest_desc() {
		return interest_desc;
	}
	public void setInterest_desc(String interest_desc) {
		this.interest_desc = interest_desc;
	}

    public boolean isShow_popup() {
        return show_popup;
    }

    
	public void setShow_popup(boolean show_popup) {
        this.show_popup = show_popup;
    }

    public TipsBean getPopup_info() {
        return popup_info;
    }

    public void setPopup_info(TipsBean popup_info) {
        this.popup_info = popup_info;
    }

    public MPTipsConditionBean getPopup_condition() {
        return popup_condition;
    }

    public void setPopup_condition(MPTipsConditionBean popup_condition) {
        this.popup_condition = popup_condition;
    }

    public String getInterest_rule() {
        return interest_rule;
    }
    public void setInterest_rule(String interest_rule) {
        this.interest_rule = interest_rule;
    }

	public InvestmentProductBeanOld getDemandDeposit() {
		return demandDeposit;
	}

	public void setDemandDeposit(InvestmentProductBeanOld demandDeposit) {
		this.demandDeposit = demandDeposit;
	}

}
