/*
 * Binds a single tappable row that opens Cache4KListActivity, but only if the connection manager
 * reports a connection at tap time. Otherwise the tap shows the not-connected dialog. The bound
 * data object carries nothing, so each bind only attaches the click listener to the row's
 * background view.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.ui.cache.Cache4KListActivity;
import com.dalsaria.remotecontroller.ui.dialog.DoubleClickDialog;

public class LocalSourceItemBinder extends me.drakeet.multitype.ItemViewBinder {
    private static final String TAG = LocalSourceItemBinder.class.getSimpleName();

    private androidx.fragment.app.FragmentActivity activity;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        bindItem((LocalSourceHolder) holder, (LocalSourceData) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    public LocalSourceItemBinder(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    protected LocalSourceHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_real_four_k_local_source, parent, false);
        return new LocalSourceHolder(view);
    }

    /**
     * The item is ignored. The listener is set again on each bind so that it refers to the holder
     * being bound.
     */
    protected void bindItem(LocalSourceHolder holder, LocalSourceData item) {
        holder.bgView.setOnClickListener(v -> onItemClick(holder, v));
    }

    /**
     * item点击事件
     */
    private static void onItemClick(LocalSourceHolder holder, View view) {
        // The check runs on each tap, not at bind time, so a row bound while disconnected opens
        // the list once a connection exists.
        if (!WanConnectionManager.getInstance().isConnected()) {
            DoubleClickDialog.showDeviceNotConnected(holder.itemView.getContext(), TAG);
            return;
        }

        Intent intent = new Intent(holder.itemView.getContext(), Cache4KListActivity.class);
        holder.itemView.getContext().startActivity(intent);
    }


    static class LocalSourceHolder extends RecyclerView.ViewHolder {
        private View bgView;

        LocalSourceHolder(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.v_bg);
        }
    }
}
