/*
 * Binds a membership entry of the mine list: the holder picks its MineItemVM from the shared
 * adapter and chooses its icons by the model's status, where status 1 selects the opened variants.
 * Each large icon prefers a string source and falls back to a resource id, and the two text views
 * show mark and markSub. Taps are forwarded to the listener that MineVipHolderOwner copies in at
 * creation.
 */
package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.text.TextUtils;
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

public class MineVipHolder extends CommonRecycleViewHolder {
    MultiSeizeAdapter<MineItemVM> adapter;
    MineItemVM itemVM;
    ImageView iconView;
    ImageView smallIconView;
    TextView vipText;
    TextView statusText;

    public MineVipHolder(ViewGroup parent, MultiSeizeAdapter<MineItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_vip, parent, false));
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.item_mine_icon_img);
        vipText = itemView.findViewById(R.id.item_mine_vip_tv);
        statusText = itemView.findViewById(R.id.item_mine_status_tv);
        smallIconView = itemView.findViewById(R.id.icon_small_res);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        itemVM = adapter.getItem(position.getSubSourcePosition());
        // Without an item or model the row keeps whatever a previous bind drew, including its
        // click listener.
        if (null == itemVM || null == itemVM.getModel()) {
            return;
        }
        // The small icon follows the same status test: status 1 loads getIconOpenSmallRes, and any
        // other value loads getIconSmallRes.
        GlideApp.with(itemView.getContext()).load(itemVM.getModel().getStatus() == 1 ? itemVM.getModel().getIconOpenSmallRes() : itemVM.getModel().getIconSmallRes()).into(smallIconView);
        if (itemVM.getModel().getStatus() == 1) {
            // TextUtils.isEmpty treats null and "" alike, so either one makes the opened icon fall
            // back to getIconOpenedRes.
            if (!TextUtils.isEmpty(itemVM.getModel().getIconOpenedResString())) {
                GlideApp.with(itemView.getContext()).load(itemVM.getModel().getIconOpenedResString()).into(iconView);
            } else
                GlideApp.with(itemView.getContext()).load(itemVM.getModel().getIconOpenedRes()).into(iconView);
        } else {
            // For any status other than 1, for example 0, the same string-first rule applies to
            // getIconResString, with getIconRes as the fallback.
            if (!TextUtils.isEmpty(itemVM.getModel().getIconResString())) {
                GlideApp.with(itemView.getContext()).load(itemVM.getModel().getIconResString()).into(iconView);
            } else
                GlideApp.with(itemView.getContext()).load(itemVM.getModel().getIconRes()).into(iconView);
        }
        vipText.setText(itemVM.getModel().getMark());
        statusText.setText(itemVM.getModel().getMarkSub());
        // The listener is replaced on every bind and checked only at click time, so each tap
        // reports this row's current position.
        itemView.setOnClickListener(view -> {
            if (null != onItemViewHolderListener) {
                onItemViewHolderListener.onItemViewClick(1, position.getPosition());
            }
        });
    }
}
