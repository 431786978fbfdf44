/*
 * Describes one rebuy term by a name, a term range and a status, all kept as strings. The range is
 * text, so a caller needing numeric bounds must parse it and handle a null or malformed value.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

public class OrderTermsBean implements Serializable {
    private String termRange;
    private String status;
    private String name;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTermRange() {
        return termRange;
    }

    public void setTermRange(String termRange) {
        this.termRange = termRange;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
