/*
 * Abstract BaseViewHolder for a load-failed row that stores an OnLoadMoreOrRefreshListener, so
 * subclasses can call onLoadMore or onRefresh on it; the field stays null until the setter runs.
 */
package com.dalsaria.remotecontroller.ui.base.commonholder;

import android.view.View;

import com.wangjie.seizerecyclerview.BaseViewHolder;

public abstract class CommonRecycleViewLoadFailedHolder extends BaseViewHolder {

    public OnLoadMoreOrRefreshListener onLoadMoreOrRefreshListener;

    public CommonRecycleViewLoadFailedHolder(View itemView) {
        super(itemView);
    }

    public OnLoadMoreOrRefreshListener getOnLoadMoreOrRefreshListener() {
        return onLoadMoreOrRefreshListener;
    }

    public void setOnLoadMoreOrRefreshListener(OnLoadMoreOrRefreshListener onLoadMoreOrRefreshListener) {
        this.onLoadMoreOrRefreshListener = onLoadMoreOrRefreshListener;
    }
}
