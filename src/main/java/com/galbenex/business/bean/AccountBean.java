/*
 * Holds three account flags (expanded, has bank card, VIP), all false by default and implementing
 * Serializable for Java serialization.
 */
package com.galbenex.business.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {
    private boolean isExpand;
    private boolean hasBankcard;
    private boolean isVip;

    public boolean isVip() {
        return isVip;
    }

    /**
     * The setter for isVip is named setIsVip, unlike the other two setters.
     */
    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isHasBankcard() {
        return hasBankcard;
    }

    public void setHasBankcard(boolean hasBankcard) {
        this.hasBankcard = hasBankcard;
    }
}
