/*
 * Wraps a string-to-string map of user features, returned as the same map reference, null until
 * set.
 */
package com.galbenex.business.bean;

import java.util.Map;

public class UserAnalysisBean {
    private Map<String, String> userFeature;

    public Map<String, String> getUserFeature() {
        return userFeature;
    }

    public void setUserFeature(Map<String, String> userFeature) {
        this.userFeature = userFeature;
    }
}
