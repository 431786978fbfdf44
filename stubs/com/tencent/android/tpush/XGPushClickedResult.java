// Stand-in for the Tencent XG push SDK (not served): the custom content of a clicked notification.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    /** Intent extra the stand-in reads the custom content from. */
    public static final String EXTRA_CUSTOM_CONTENT = "xg_custom_content";

    private final String customContent;

    XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }
}
