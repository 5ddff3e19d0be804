/*
 * Callback pair for asking a list to load more or refresh.
 */
package com.dalsaria.remotecontroller.ui.base.commonholder;

public interface OnLoadMoreOrRefreshListener {
    void onLoadMore();

    void onRefresh();
}
