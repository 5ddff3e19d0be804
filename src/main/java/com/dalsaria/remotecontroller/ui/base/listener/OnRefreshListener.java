/*
 * Callback with no arguments that signals a request to refresh.
 */
package com.dalsaria.remotecontroller.ui.base.listener;

public interface OnRefreshListener {

    void onRefresh();
}
