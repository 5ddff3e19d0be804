/*
 * Renders one real device in the grid from the item's model. Glide loads the model's icon
 * resource. The top label shows the alias, falling back to the friendly name. The location line
 * shows the model's location or a default string, and the brand line shows the manufacturer name.
 * The item comes from the shared adapter at bind time, and clicks on the whole tile report the
 * item's view type and position to the inherited listener.
 */
package com.dalsaria.remotecontroller.ui.main.device.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.commonholder.CommonRecycleViewHolder;
import com.dalsaria.remotecontroller.ui.main.device.vm.DeviceItemVM;
import com.ralrerix.ralrerix_base_util.glide.GlideApp;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

public class DeviceHolder extends CommonRecycleViewHolder {

    ImageView iconImage;
    TextView markText;
    TextView locationText;
    TextView brandText;

    MultiSeizeAdapter<DeviceItemVM> adapter;
    /**
     * Overwritten on every bind; the click callback reads it when clicked, not when bound.
     */
    DeviceItemVM item;

    public DeviceHolder(ViewGroup parent, MultiSeizeAdapter<DeviceItemVM> multiSeizeAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
        adapter = multiSeizeAdapter;
        iconImage = itemView.findViewById(R.id.item_device_icon_img);
        markText = itemView.findViewById(R.id.item_device_mark_tv);
        locationText = itemView.findViewById(R.id.item_device_location_tv);
        brandText = itemView.findViewById(R.id.item_device_brand_tv);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {

        item = adapter.getItem(position.getSubSourcePosition());

        // A null item or model skips binding, so a recycled holder keeps its previous icon, texts
        // and click listener.
        if (item == null || item.getModel() == null) {
            return;
        }

        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewHolderListener.onItemViewClick(item.getViewType(),position.getPosition());
            }
        });

        // Glide loads getIconRes() asynchronously into the icon view, scoped to the item view's
        // context.
        GlideApp.with(itemView.getContext())
                .load(item.getModel().getIconRes())
                .into(iconImage);
        // The alias wins when present. For example, an empty alias with friendly name "Living TV"
        // shows "Living TV", while alias "Bedroom" shows "Bedroom". This check uses the project's
        // TextUtil, not the Android TextUtils used on the next line.
        markText.setText(TextUtil.isEmpty(item.getModel().getAlias()) ? item.getModel().getFriendlyName() : item.getModel().getAlias());
        // TextUtils.isEmpty is true for null or zero-length text, so both cases fall back to the
        // device_position_default string.
        locationText.setText(TextUtils.isEmpty(item.getModel().getLocation()) ? itemView.getContext().getResources().getString(R.string.device_position_default) : item.getModel().getLocation());
        // Set as-is, with no fallback, unlike the two labels above.
        brandText.setText(item.getModel().getManufacturerName());
    }
}
