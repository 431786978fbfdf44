/*
 * Pairs a recommendation note string with a list of SupportBankBean entries. Both are stored and
 * returned as given, with null meaning not set.
 */
package com.galbenex.business.bean;

import java.util.List;

public class SupportBankInfo {
    private String recommended_note;
    private List<SupportBankBean> bankList;

    public String getRecommended_note() {
        return recommended_note;
    }

    public void setRecommended_note(String recommended_note) {
        this.recommended_note = recommended_note;
    }

    public List<SupportBankBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<SupportBankBean> bankList) {
        this.bankList = bankList;
    }
}
