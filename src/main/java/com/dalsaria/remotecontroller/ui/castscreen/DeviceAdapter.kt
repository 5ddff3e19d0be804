/*
 * Binds each discovered device to a list row with the given layout, showing its name and marking
 * the row selected when its check flag is set.
 */
package com.dalsaria.remotecontroller.ui.castscreen

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalsaria.castscreen.common.DeviceInfo2
import com.dalsaria.remotecontroller.R

class DeviceAdapter(layout: Int) : BaseQuickAdapter<DeviceInfo2, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, item: DeviceInfo2) {
        helper.setText(R.id.deviceNameTv, item.name)
        helper.itemView.isSelected = item.check
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is
        // selected.
        helper.getView<ImageView>(R.id.selectedIv).visibility =
            if (item.check) View.VISIBLE else View.INVISIBLE
    }

}
