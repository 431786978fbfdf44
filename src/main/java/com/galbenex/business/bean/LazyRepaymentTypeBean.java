/*
 * Describes one repayment method: a type code, a display name and the LazyTermsBean terms it
 * allows. Besides plain accessors, it supports copying through clone.
 */
package com.galbenex.business.bean;

import java.util.ArrayList;
import java.util.List;

//还款方式
public class LazyRepaymentTypeBean implements Cloneable{
    private String type;
    private String name;
    private List<LazyTermsBean> terms;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LazyTermsBean> getTerms() {
        return terms;
    }

    public void setTerms(List<LazyTermsBean> terms) {
        this.terms = terms;
    }

    /**
     * Starts with super.clone, which shallow-copies type and name, then replaces a non-empty terms
     * list with a new ArrayList of cloned entries in the same order. Three terms give a new list
     * of three separate clones. When terms is null or empty, the copy keeps the original
     * reference.
     */
    @Override
    public Object clone() {
        LazyRepaymentTypeBean bean = null;
        try {
            bean = (LazyRepaymentTypeBean) super.clone();
            if(bean.getTerms()!=null && bean.getTerms().size()>0){
                List<LazyTermsBean> list = new ArrayList<>();
                for (int i=0; i<bean.getTerms().size(); i++){
                    list.add((LazyTermsBean) bean.getTerms().get(i).clone());
                }
                bean.setTerms(list);
            }
        } catch (CloneNotSupportedException e) {
            // Because the class implements Cloneable, super.clone does not throw here. If the
            // exception is raised anyway, the trace is printed and whatever bean holds is
            // returned, which is null if the first step failed.
            e.printStackTrace();
        }
        return bean;
    }

}
