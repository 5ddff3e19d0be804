/*
 * Wraps the system USB service in a process-wide singleton so discovery code can list accessories,
 * check and request permission, and open them. init must run first: before it, requestPermission
 * throws on the null context, while the other calls return null or false.
 */
package com.dalsaria.castscreen.codec

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor

object UsbAccessoryManager {
    private var appContext: Context? = null
    private var usbManager: UsbManager? = null

    @JvmStatic
    fun init(context: Context) {
        // Keeps the application context rather than the caller's, so the singleton never holds on
        // to an activity.
        appContext = context.applicationContext
        usbManager = appContext?.getSystemService(Context.USB_SERVICE) as UsbManager?
    }

    @JvmStatic
    fun requestPermission(usbAccessory: UsbAccessory) {
        val permissionIntent = PendingIntent.getBroadcast(
            appContext!!,
            0, Intent("com.dalsaria.screencast.USB_PERMISSION"), 0
        )
        usbManager?.requestPermission(usbAccessory, permissionIntent)
    }

    @JvmStatic
    fun hasPermission(usbAccessory: UsbAccessory): Boolean {
        return usbManager?.hasPermission(usbAccessory) ?: false
    }

    @JvmStatic
    fun getAccessoryList(): Array<UsbAccessory>? {
        return usbManager?.getAccessoryList()
    }

    @JvmStatic
    fun openAccessory(accessory: UsbAccessory?): ParcelFileDescriptor? {
        accessory?.let {
            return usbManager?.openAccessory(it)
        }
        return null
    }
}
