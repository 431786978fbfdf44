/*
 * One selectable term with a display name, a term value and a selected flag. clone gives a
 * field-by-field copy whose select flag can change without affecting the original.
 */
package com.galbenex.business.bean;

/**
 * 自动投资的一个可选期限
 */
public class LazyTermsBean implements Cloneable {
    private String name;
    private String term;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // super.clone cannot fail because the class implements Cloneable, so the checked
            // exception is only rethrown as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
