/*
 * Abstract ViewHolderOwner that keeps an OnLoadMoreOrRefreshListener in a public field with a
 * setter and getter, matching CommonRecycleViewLoadFailedHolder; the listener stays null until
 * setOnLoadMoreOrRefreshListener is called.
 */
package com.dalsaria.remotecontroller.ui.base.commonholder;

import android.content.Context;

import com.wangjie.seizerecyclerview.attacher.ViewHolderOwner;

public abstract class CommonRecycleViewLoadFailedHolderOwner extends ViewHolderOwner {

    public OnLoadMoreOrRefreshListener onLoadMoreOrRefreshListener;

    public CommonRecycleViewLoadFailedHolderOwner(Context context) {
        super(context);
    }

    public void setOnLoadMoreOrRefreshListener(OnLoadMoreOrRefreshListener onLoadMoreOrRefreshListener) {
        this.onLoadMoreOrRefreshListener = onLoadMoreOrRefreshListener;
    }

    public OnLoadMoreOrRefreshListener getOnLoadMoreOrRefreshListener() {
        return onLoadMoreOrRefreshListener;
    }
}
