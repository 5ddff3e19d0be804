/*
 * Fills list rows from DeviceInfo entries, using a layout the caller supplies. Each row shows the
 * device name, and the checked device is marked as selected.
 */
package com.dalsaria.remotecontroller.ui.castscreen

import android.view.View
import android.widget.ImageView

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalsaria.castscreen.entity.DeviceInfo
import com.dalsaria.remotecontroller.R

class CastScreenDevicesAdapter(@LayoutRes layoutResId: Int) : BaseQuickAdapter<DeviceInfo, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: DeviceInfo) = bindDevice(helper, item)

    protected fun bindDevice(helper: BaseViewHolder, item: DeviceInfo) {
        helper.apply {
            setText(R.id.deviceNameTv, item.name)
            // The check flag sets the row's selected state for state-based drawables and shows the
            // tick icon. INVISIBLE keeps the icon's space, so rows do not shift when the check
            // changes.
            itemView.isSelected = item.check
            getView<ImageView>(R.id.selectedIv).visibility = if(item.check) View.VISIBLE else View.INVISIBLE
        }
    }
}
