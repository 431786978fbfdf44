// Stand-in for SmartRefreshLayout 1.1 (not served in this package): a refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
