/*
 * Shows a bold section heading in the actor list, taking its text from the ActorVM row's title,
 * with the layout's right-hand title hidden.
 */
package com.dalsaria.remotecontroller.ui.actor.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.actor.vm.ActorVM;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class ActorTitleHolder extends CommonRecycleViewHolder {
    AppCompatTextView titleView;
    AppCompatTextView rightTitleView;
    ActorVM item;
    MultiSeizeAdapter<ActorVM> adapter;

    public ActorTitleHolder(ViewGroup parent, MultiSeizeAdapter<ActorVM> a) {

        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_title, parent, false));
        adapter = a;

        titleView = itemView.findViewById(R.id.item_hot_title_tv);
        rightTitleView = itemView.findViewById(R.id.item_hot_title_tv_right);
        // Both settings are made once at creation, because bind only changes the text.
        rightTitleView.setVisibility(View.GONE);
        titleView.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // A row with no model keeps its old text even when it has a title, because the model check
        // comes before the title is set.
        if (item == null) return;
        if (item.getModel() == null) return;
        {
            titleView.setText(item.getTitle());
        }
    }
}
