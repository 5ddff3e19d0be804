/*
 * Receives accessory-detached broadcasts and the permission reply sent under the custom action
 * that UsbAccessoryManager.requestPermission puts in its PendingIntent, and passes each to a
 * single listener. register must be called before anything arrives and unregister to stop, while
 * setListener can come either before or after. Permission counts as granted only when the
 * broadcast's extra and a fresh hasPermission check both agree.
 */
package com.dalsaria.castscreen.discover

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import com.dalsaria.castscreen.codec.UsbAccessoryManager

class UsbBroadcastReceiver : BroadcastReceiver() {

    private var listener: UsbAccessoryListener? = null

    fun setListener(listener: UsbAccessoryListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        var usbAccessory: UsbAccessory? =
            intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY)

        // Fall back to the first attached accessory when the intent carries none
        val usbAccessories = UsbAccessoryManager.getAccessoryList()
        // Example: a permission reply without an accessory extra while one accessory is attached
        // is reported for that accessory; with none attached, the broadcast is dropped.
        if (usbAccessory == null && usbAccessories != null && usbAccessories.isNotEmpty()) {
            usbAccessory = usbAccessories[0]
        }

        if (usbAccessory == null) {
            return
        }
        if (UsbManager.ACTION_USB_ACCESSORY_DETACHED == action) {
            listener?.onUsbAccessoryDetached(usbAccessory)
        } else if ("com.dalsaria.screencast.USB_PERMISSION" == action) {
            // The extra defaults to false when missing, so an intent without it is reported as
            // denied.
            val permitted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false) &&
                UsbAccessoryManager.hasPermission(usbAccessory)
            if (permitted) {
                listener?.onUsbAccessoryPermissionGranted(usbAccessory)
            } else {
                listener?.onUsbAccessoryPermissionDenied(usbAccessory)
            }
        }
    }

    fun register(context: Context) {
        val filter = IntentFilter()
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED)
        filter.addAction("com.dalsaria.screencast.USB_PERMISSION")
        context.registerReceiver(this, filter)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    interface UsbAccessoryListener {
        fun onUsbAccessoryDetached(usbAccessory: UsbAccessory)
        fun onUsbAccessoryPermissionGranted(usbAccessory: UsbAccessory)
        fun onUsbAccessoryPermissionDenied(usbAccessory: UsbAccessory)
    }
}
