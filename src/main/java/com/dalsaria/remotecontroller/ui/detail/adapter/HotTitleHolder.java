/*
 * Displays a bold section heading in the detail list. Bind takes the title string from the item
 * view model and sets it. It shows the right-hand text only when that title equals the detail
 * introduction string resource, and hides it otherwise.
 */
package com.dalsaria.remotecontroller.ui.detail.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.detail.vm.MovieDetailItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

public class HotTitleHolder extends ListenerHolder {


    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource;
    MovieDetailItemVM currentItem;

    AppCompatTextView titleText;
    AppCompatTextView rightText;

    public HotTitleHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MovieDetailItemVM> dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_title, parent, false));

        this.dataSource = dataSource;

        titleText = itemView.findViewById(R.id.item_hot_title_tv);
        rightText = itemView.findViewById(R.id.item_hot_title_tv_right);

        // The right text starts hidden; binding shows it only for the introduction title.
        rightText.setVisibility(View.GONE);

        // Bold is set once in the constructor because every heading uses it.
        titleText.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition position) {
        // The sub-source position indexes this sub-adapter's own items.
        currentItem = dataSource.getItem(position.getSubSourcePosition());
        if (currentItem == null || currentItem.getModel() == null) {
            return;
        }
        // The title is compared by its exact localized text, so any wording that differs from the
        // string resource keeps the right text hidden.
        String title = currentItem.getTitle();
        titleText.setText(title);
        if (title.equals(titleText.getContext().getString(R.string.detail_introduction))) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

}
