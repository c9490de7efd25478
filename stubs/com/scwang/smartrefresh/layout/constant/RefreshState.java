/* Stand-in for SmartRefreshLayout 1.x: the layout's state; isOpening while a refresh or load runs. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false),
    Refreshing(true),
    Loading(true);

    public final boolean isOpening;

    RefreshState(boolean isOpening) {
        this.isOpening = isOpening;
    }
}
