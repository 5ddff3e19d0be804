/*
 * Shows a section heading for the hot list. The bind sets the model's title text, and tapping the
 * right-hand text opens HotMoreActivity with the model's vodid passed as the "vodId" extra. The
 * item is fetched from the shared adapter on each bind.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.hot.HotMoreActivity;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class HotTitleHolder extends CommonRecycleViewHolder {
    public HotTitleHolder(ViewGroup parent, MultiSeizeAdapter<HotItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_title, parent, false));
        this.adapter = adapter;
        title = itemView.findViewById(R.id.item_hot_title_tv);
        rightTitle = itemView.findViewById(R.id.item_hot_title_tv_right);
    }

    MultiSeizeAdapter<HotItemVM> adapter;
    HotItemVM item;
    AppCompatTextView title;
    AppCompatTextView rightTitle;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // If the item or model is null, the previous title and click listener stay in place.
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item != null && item.getModel() != null) {
            title.setText(item.getModel().getTitle());
            // The lambda reads the item field when tapped, so the vodId comes from the latest
            // bind. The activity is started from the item view's context.
            rightTitle.setOnClickListener(view -> {
                Intent intent = new Intent(itemView.getContext(), HotMoreActivity.class);
                intent.putExtra("vodId", item.getModel().getVodid());
                itemView.getContext().startActivity(intent);
            });
        }
    }
}
