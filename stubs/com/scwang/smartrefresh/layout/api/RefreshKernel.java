// Stand-in for SmartRefreshLayout 1.1 (not served in this package): what a header/footer may ask of its layout.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
