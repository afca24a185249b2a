// Stand-in for SmartRefreshLayout 1.0.x: called when a pull-down at the top of the content is released.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
