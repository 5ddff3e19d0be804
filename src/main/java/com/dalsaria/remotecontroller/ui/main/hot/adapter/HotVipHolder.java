/*
 * Binds the VIP row. A status of 1 shows the end time in a formatted label with a continue action,
 * and any other status shows a tip with a buy action. Tapping the action posts a login event when
 * no token is stored. Otherwise it posts a page-open event for the VIP URL, with navigation shown
 * and an empty title.
 */
package com.dalsaria.remotecontroller.ui.main.hot.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.main.hot.vm.HotItemVM;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class HotVipHolder extends CommonRecycleViewHolder {
    MultiSeizeAdapter<HotItemVM> adapter;
    HotItemVM item;

    AppCompatTextView labelView;
    AppCompatTextView actionView;

    public HotVipHolder(ViewGroup parent, MultiSeizeAdapter<HotItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_vip, parent, false));
        this.adapter = adapter;
        labelView = itemView.findViewById(R.id.item_hot_vip_label);
        actionView = itemView.findViewById(R.id.item_hot_vip_action);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        // A missing item or model leaves the row as it was last bound.
        if (item == null || item.getModel() == null) {
            return;
        }

        if (item.getModel().getVip_info().getStatus() == 1) {
            // The end time is put into the main_hot_vip format string.
            labelView.setText(String.format(itemView.getContext().getString(R.string.main_hot_vip), item.getModel().getVip_info().getEndtime()));
            actionView.setText(itemView.getContext().getString(R.string.main_hot_vip_continue));
        } else {
            labelView.setText(itemView.getContext().getString(R.string.main_hot_vip_tip));
            actionView.setText(itemView.getContext().getString(R.string.main_hot_vip_buy));
        }

        // The listener reads the item field when it is clicked, so after the holder is rebound it
        // uses the newest item, not the one bound when the listener was set.
        actionView.setOnClickListener(view -> {
            // A missing or empty stored token posts only the login event and opens no page.
            if (TextUtils.isEmpty(SpUtil.getString("token", ""))) {
                RxBus2.get().post(new LoginShowEvent());
                return;
            }

            JSInterface.NewContainerInfo info = new JSInterface.NewContainerInfo();
            info.url = item.getModel().getVip_info().getVip_url();
            info.title = "";
            // showNavigation is passed as the string "1" together with an empty title, which
            // leaves any title to the opened page.
            info.showNavigation = "1";
            RxBus2.get().post(new PageOpenEvent(info));
        });
    }
}
