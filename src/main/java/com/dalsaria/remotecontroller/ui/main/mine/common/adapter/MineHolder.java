/*
 * Binds one plain entry of the mine list: the holder looks up its MineItemVM in the shared
 * adapter, shows the model's icon and mark text, and reports taps to the listener its owner
 * installed.
 */
package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class MineHolder extends CommonRecycleViewHolder {
    MultiSeizeAdapter<MineItemVM> adapter;
    MineItemVM itemVM;
    ImageView iconView;
    TextView markText;

    public MineHolder(ViewGroup parent, MultiSeizeAdapter<MineItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine, parent, false));
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.item_mine_img);
        markText = itemView.findViewById(R.id.item_mine_tv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // The item is looked up by the sub-source position, while the click callback below reports
        // getPosition(), so listeners receive a different index from the one used here.
        itemVM = adapter.getItem(position.getSubSourcePosition());
        // A missing item or model returns early, leaving the icon, text and click listener from
        // any earlier bind of this recycled view in place.
        if (null == itemVM || null == itemVM.getModel()) {
            return;
        }
        // The icon resource is loaded through Glide into iconView rather than set directly on the
        // view.
        GlideApp.with(itemView.getContext()).load(itemVM.getModel().getIconRes()).into(iconView);
        markText.setText(itemVM.getModel().getMark());
        // Each bind replaces the previous click listener, and the listener field is checked only
        // when a click happens, so a listener set after binding is still used.
        itemView.setOnClickListener(view -> {
            if (null != onItemViewHolderListener) {
                onItemViewHolderListener.onItemViewClick(1, position.getPosition());
            }
        });
    }
}
