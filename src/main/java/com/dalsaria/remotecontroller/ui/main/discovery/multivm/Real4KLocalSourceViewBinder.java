/*
 * Binds a list row that opens Cache4KListActivity when its background view is tapped. The row
 * shows nothing from its Real4KLocalSourceVM item: binding only attaches the click listener, and
 * creating the holder only inflates the layout and finds the background view.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.cache.Cache4KListActivity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 4K 本地资源
 */

public class Real4KLocalSourceViewBinder extends ItemViewBinder<Real4KLocalSourceVM, Real4KLocalSourceViewBinder.ViewHolder> {
    private static final String TAG = Real4KLocalSourceViewBinder.class.getSimpleName();
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root =   inflater.inflate(R.layout.item_real_four_k_local_source, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Real4KLocalSourceVM item) {
        // The listener sits on the view found as v_bg, so taps elsewhere on the row do nothing.
        // The intent is started from the row's own context and carries no extras.
        holder.bg.setOnClickListener(  v -> {
            Intent intent = new Intent(holder.itemView.getContext(), Cache4KListActivity.class);
            holder.itemView.getContext().startActivity(intent);
        }  );
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private View bg;

        ViewHolder(View itemView) {
            super(itemView);
            bg=itemView.findViewById(R.id.v_bg);
        }
    }
}
