/*
 * Fills a single-text placeholder row with one of two string resources, chosen by whether a stored
 * "token" string is present. Unlike the other holders, it reads no item from the adapter and sets
 * no click handler.
 */
package com.dalsaria.remotecontroller.ui.main.box.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.box.vm.BoxItemVM;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class BoxAppNoneHolder extends CommonRecycleViewHolder {


    MultiSeizeAdapter<BoxItemVM> adapter;
    TextView textView;

    public BoxAppNoneHolder(ViewGroup parent, MultiSeizeAdapter<BoxItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_app_none, parent, false));
        this.adapter = adapter;
        textView = itemView.findViewById(R.id.app_none_text);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        // The token is read again on every bind, so a rebind after the token changes switches the
        // text.
        String token = SpUtil.getString("token", "");
        // TextUtils.isEmpty treats null and "" alike, so a null token and a blank token both
        // select the login message.
        if (TextUtils.isEmpty(token)) {
            textView.setText(itemView.getContext().getResources().getString(R.string.box_app_installed_none_login));
        } else {
            textView.setText(itemView.getContext().getResources().getString(R.string.box_app_installed_none));
        }
    }


}
