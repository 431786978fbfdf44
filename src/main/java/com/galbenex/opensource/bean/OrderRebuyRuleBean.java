/*
 * Wraps the list of OrderTermsBean rebuy terms; the getter returns the stored list itself, or null
 * if never set.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;
import java.util.List;

public class OrderRebuyRuleBean implements Serializable {
    private List<OrderTermsBean> terms;

    public List<OrderTermsBean> getTerms() {
        return terms;
    }

    public void setTerms(List<OrderTermsBean> terms) {
        this.terms = terms;
    }
}
