// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: what the listeners may call on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();
}
