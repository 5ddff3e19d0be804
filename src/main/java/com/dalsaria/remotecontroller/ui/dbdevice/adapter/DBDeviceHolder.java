/*
 * Binds one device row. It reads the item at the row's sub-source position from the shared
 * MultiSeizeAdapter, shows name with model and the MAC, picks an icon, and sets a fixed connected
 * status. The view references are looked up once in the constructor and reused on every bind.
 */
package com.dalsaria.remotecontroller.ui.dbdevice.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.dbdevice.vm.DBDeviceItemVM;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DBDeviceHolder extends CommonRecycleViewHolder {

    MultiSeizeAdapter<DBDeviceItemVM> adapter;

    /**
     * Holds the view model from the most recent bind.
     */
    DBDeviceItemVM item;

    ImageView iconImg;

    TextView markTv;

    TextView ipTv;

    TextView statusTv;

    public DBDeviceHolder(ViewGroup parent, MultiSeizeAdapter<DBDeviceItemVM> adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_db_device, parent, false));
        this.adapter = adapter;
        iconImg = itemView.findViewById(R.id.item_db_device_icon_img);
        markTv = itemView.findViewById(R.id.item_device_mark_tv);
        ipTv = itemView.findViewById(R.id.item_device_ip_tv);
        statusTv = itemView.findViewById(R.id.item_db_device_status);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
        // getSubSourcePosition is the index within this holder's own item source. A row with no
        // item or no model returns early and keeps whatever was bound to it before.
        item = adapter.getItem(seizePosition.getSubSourcePosition());
        if (item == null || item.getModel() == null) return;
        // Name and model are joined with no separator, so name "Hub" with model "C1" shows as
        // "HubC1".
        markTv.setText(item.getModel().getDeviceName() + item.getModel().getDeviceModel());
        ipTv.setText(item.getModel().getMac());
        // Each known model code picks its own bundled icon, and any other code uses the default
        // device icon; whenever the model's img value is non-empty, Glide loads that instead of
        // the icon.
        switch (item.getModel().getDeviceModel()){
            case "C1":
                GlideApp.with(itemView.getContext())
                        .load(TextUtil.isEmpty(item.getModel().getImg())?R.mipmap.icon_c1:item.getModel().getImg())
                        .into(iconImg);
                break;
            case "F3":
                GlideApp.with(itemView.getContext())
                        .load(TextUtil.isEmpty(item.getModel().getImg())?R.mipmap.icon_f3:item.getModel().getImg())
                        .into(iconImg);
                break;
            case "F1":
                GlideApp.with(itemView.getContext())
                        .load(TextUtil.isEmpty(item.getModel().getImg())?R.mipmap.icon_f1:item.getModel().getImg())
                        .into(iconImg);

                break;
            case "F1C":
                GlideApp.with(itemView.getContext())
                        .load(TextUtil.isEmpty(item.getModel().getImg())?R.mipmap.icon_f1c:item.getModel().getImg())
                        .into(iconImg);
                break;
            case "D1":
                GlideApp.with(itemView.getContext())
                        .load(TextUtil.isEmpty(item.getModel().getImg())?R.mipmap.icon_d1:item.getModel().getImg())
                        .into(iconImg);
                break;
            case "B1":
                GlideApp.with(itemView.getContext())
                        .load(TextUtil.isEmpty(item.getModel().getImg())?R.mipmap.icon_b1:item.getModel().getImg())
                        .into(iconImg);
                break;
            default:
                GlideApp.with(itemView.getContext())
                        .load(TextUtil.isEmpty(item.getModel().getImg())?R.mipmap.icon_device_default:item.getModel().getImg())
                        .into(iconImg);
        }
        // The status text is the connected string on every row, whatever the item holds.
        statusTv.setText(itemView.getContext().getResources().getString(R.string.db_device_connected));
    }
}
