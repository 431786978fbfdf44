/*
 * Pairs a BankcardInfoBean with a history flag. Both are returned exactly as set: the card may be
 * null, and the flag is separate from the card's own hasBankcardHistory.
 */
package com.galbenex.bank.bean;

public class BankcardPreBean {

    private BankcardInfoBean bankcard;
    private boolean hasBankcardHistory;


    public BankcardInfoBean getBankcard() {
        return bankcard;
    }

    public void setBankcard(BankcardInfoBean bankcard) {
        this.bankcard = bankcard;
    }

    public boolean isHasBankcardHistory() {
        return hasBankcardHistory;
    }

    public void setHasBankcardHistory(boolean hasBankcardHistory) {
        this.hasBankcardHistory = hasBankcardHistory;
    }
}
