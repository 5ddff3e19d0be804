/*
 * Callback receiving the adapter, the clicked view and its position when a list item is clicked.
 */
package com.chad.library.adapter.base.e;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface d {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
