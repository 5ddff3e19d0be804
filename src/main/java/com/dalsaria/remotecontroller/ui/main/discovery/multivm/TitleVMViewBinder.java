/*
 * Binds a heading string into a single text view and styles it by a flag fixed at construction:
 * white text with a 32dp top margin, or dark text with a 48dp one.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 标题
 */

public class TitleVMViewBinder extends ItemViewBinder<TitleVM, TitleVMViewBinder.ViewHolder> {
    /**
     * Both constructors assign it, and true selects the white look.
     */
    private boolean isWhite=false;

    public TitleVMViewBinder(){
        this.isWhite=false;
    }


    public TitleVMViewBinder(boolean isWhite){
        this.isWhite=isWhite;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_title_v_m, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TitleVM item) {
        holder.titleView.setText(item.title);
        if (isWhite) {
            // The margin is set on the text view itself, so it changes only when that view carries
            // RecyclerView.LayoutParams, as it does when it is the row's root view. Otherwise the
            // margins stay as inflated.
            if (holder.titleView.getLayoutParams() instanceof  RecyclerView.LayoutParams ) {
                RecyclerView.LayoutParams layoutParams = ( RecyclerView.LayoutParams ) holder.titleView.getLayoutParams();
                layoutParams.setMargins(layoutParams.getMarginStart(),holder.titleView.getResources().getDimensionPixelSize(R.dimen.dp_32),layoutParams.getMarginEnd(),0);
                holder.titleView.setLayoutParams(layoutParams);
            }

            holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.color_FFFFFF));
        }else {
            if (holder.titleView.getLayoutParams() instanceof  RecyclerView.LayoutParams ) {
                RecyclerView.LayoutParams layoutParams = ( RecyclerView.LayoutParams ) holder.titleView.getLayoutParams();
                // The dark look gets the larger 48dp top gap; start and end margins are kept and
                // the bottom is set to 0.
                layoutParams.setMargins(layoutParams.getMarginStart(),holder.titleView.getResources().getDimensionPixelSize(R.dimen.dp_48),layoutParams.getMarginEnd(),0);
                holder.titleView.setLayoutParams(layoutParams);
            }
            holder.titleView.setTextColor(holder.titleView.getResources().getColor(R.color.color_011227));
        }
    }

    /**
     * Keeps the one title view found at creation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.tv_title);
        }
    }
}
