/*
 * Renders the default grid item (view type 0): a web view that loads a fixed guide page, and an
 * add button whose click is reported to the item listener. Like the other device holders, it reads
 * its item from the shared adapter at bind time. It skips binding entirely when the item or its
 * model is null.
 */
package com.dalsaria.remotecontroller.ui.main.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.base.webH5.MyWebView;
import com.dalsaria.remotecontroller.ui.main.device.vm.DeviceItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DeviceDefaultHolder extends CommonRecycleViewHolder {

    MyWebView webView;
    Button  addButton;

    private Context mContext;
    MultiSeizeAdapter<DeviceItemVM> adapter;
    DeviceItemVM item;
    /**
     * Formatted once per holder from the guide path by WebApiConstants.formatHttpWebApi; every
     * bind loads this same address.
     */
    private String url = WebApiConstants.formatHttpWebApi("/ykq/toolkit/guide.html");

    public DeviceDefaultHolder(ViewGroup parent, MultiSeizeAdapter<DeviceItemVM> multiSeizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_default, parent, false));
        adapter = multiSeizeAdapter;
        mContext = parent.getContext();
        webView = itemView.findViewById(R.id.item_device_default_webview);
        addButton = itemView.findViewById(R.id.item_device_default_add);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {

        // Sub-source position indexes the item in the shared adapter; the click below reports
        // position.getPosition() instead.
        item = adapter.getItem(position.getSubSourcePosition());

        // Returning early leaves the button listener and page from any earlier bind of this
        // recycled holder.
        if (item == null || item.getModel() == null) {
            return;
        }

        // Only the add button reports clicks here, not the whole item as in the other two holders.
        // The view type sent comes from the item field as of the last bind.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewHolderListener.onItemViewClick(item.getViewType(),position.getPosition());
            }
        });

        // Runs on every bind, so rebinding a recycled holder loads the page again.
        webView.loadUrl(url);
    }
}
