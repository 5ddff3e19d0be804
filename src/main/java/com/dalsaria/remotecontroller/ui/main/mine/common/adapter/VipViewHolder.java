/*
 * Binds a VIP row: it looks up the MineItemVM by sub-source position, picks the small and large
 * icons by whether the model's status is 1, and sets the title and status texts. Each large icon
 * comes from a URL string when one is present and otherwise from a drawable resource id. Clicks go
 * to the listener as onItemMove(1, sub position).
 */
package com.dalsaria.remotecontroller.ui.main.mine.common.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.listener.ListenerHolder;
import com.dalsaria.remotecontroller.ui.main.mine.common.vm.MineItemVM;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * ViewHolder for a VIP item of the "mine" list.
 */
public class VipViewHolder extends ListenerHolder {
    MineItemVM item;
    ImageView iconView;
    TextView vipText;
    TextView statusText;
    ImageView smallIconView;

    com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter;

    public VipViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter<MineItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_vip, parent, false));
        this.adapter = adapter;
        iconView = (ImageView) itemView.findViewById(R.id.item_mine_icon_img);
        vipText = (TextView) itemView.findViewById(R.id.item_mine_vip_tv);
        statusText = (TextView) itemView.findViewById(R.id.item_mine_status_tv);
        smallIconView = (ImageView) itemView.findViewById(R.id.icon_small_res);
    }

    @Override
    public void onBindViewHolder(com.wangjie.seizerecyclerview.BaseViewHolder viewHolder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // An early return keeps the previous bind's views and click listener on a recycled holder.
        if (item == null || item.getModel() == null) {
            return;
        }
        // Status 1 selects getIconOpenSmallRes; any other value, for example 0, selects
        // getIconSmallRes.
        GlideApp.with(itemView.getContext()).load(
                item.getModel().getStatus() == 1? item.getModel().getIconOpenSmallRes():
                        item.getModel().getIconSmallRes()
        ).into(smallIconView);

            // Status 1 means opened; a remote icon URL takes precedence over the bundled resource
            if (item.getModel().getStatus() == 1) {
                // TextUtils.isEmpty treats both null and "" as empty, so a missing URL falls back
                // to the getIconOpenedRes resource id.
                if (!TextUtils.isEmpty(item.getModel().getIconOpenedResString())) {
                    GlideApp.with(itemView.getContext())
                            .load(item.getModel().getIconOpenedResString())
                            .into(iconView);
                } else {
                    GlideApp.with(itemView.getContext())
                            .load(item.getModel().getIconOpenedRes())
                            .into(iconView);
                }
            } else {
                // For any status other than 1, the same rule applies: getIconResString is used if
                // it is non-empty, and getIconRes otherwise.
                if (!TextUtils.isEmpty(item.getModel().getIconResString())) {
                    GlideApp.with(itemView.getContext())
                            .load(item.getModel().getIconResString())
                            .into(iconView);
                } else {
                    GlideApp.with(itemView.getContext())
                            .load(item.getModel().getIconRes())
                            .into(iconView);
                }
            }

        vipText.setText(item.getModel().getMark());
        // markSub holds the status text that VipPresenter filled in, either from the server's
        // status_text or from mine_unopened.
        statusText.setText(item.getModel().getMarkSub());
        // The lambda captures this bind's seizePosition; the click reaches the listener only if
        // the factory had one when it created this holder.
        itemView.setOnClickListener((view) -> VipViewHolder.this.onItemClicked(seizePosition, view));
    }

    private void onItemClicked(SeizePosition seizePosition, View view) {
        if (listener != null) {
            listener.onItemMove(1, seizePosition.getSubPosition());
        }
    }
}
