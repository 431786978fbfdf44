/*
 * Wraps a single success-display result object, stored and returned by reference.
 */
package com.galbenex.business.bean;

import com.galbenex.opensource.bean.SuccessResultBean;

public class BuySuccessBean {
    private SuccessResultBean successDisplay;

    public SuccessResultBean getSuccessDisplay() {
        return successDisplay;
    }

    public void setSuccessDisplay(SuccessResultBean successDisplay) {
        this.successDisplay = successDisplay;
    }
}
