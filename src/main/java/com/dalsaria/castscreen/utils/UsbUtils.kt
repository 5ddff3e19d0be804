/*
 * Wraps the platform UsbManager so callers can request, check and open access to USB devices and
 * accessories. init must run first, because it stores the context and looks up the manager. Until
 * then every call does nothing, returns false or returns null. Permission results come back as a
 * broadcast with USB_PERMISSION_ACTION, so something must listen for that action to learn the
 * user's answer.
 */
package com.dalsaria.castscreen.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.ParcelFileDescriptor

object UsbUtils {
    const val USB_PERMISSION_ACTION = "com.dalsaria.screencast.USB_PERMISSION"
    var mUsbManager: UsbManager? = null
    var sContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // The application context is kept, not the caller's, so this singleton does not hold on to
        // a short-lived component.
        sContext = context.applicationContext
        mUsbManager = sContext?.getSystemService(Context.USB_SERVICE) as UsbManager?
    }

    @JvmStatic
    fun requestUsbPermission(usbDevice: UsbDevice) {
        val intent = Intent(USB_PERMISSION_ACTION)
        val pi = PendingIntent.getBroadcast(sContext, 0, intent, 0)
        mUsbManager?.requestPermission(usbDevice, pi)
    }

    @JvmStatic
    fun requestUsbPermission(usbAccessory: UsbAccessory) {
        val intent = Intent(USB_PERMISSION_ACTION)
        val pi = PendingIntent.getBroadcast(sContext, 0, intent, 0)
        mUsbManager?.requestPermission(usbAccessory, pi)
    }

    @JvmStatic
    fun hasUsbPermission(usbDevice: UsbDevice): Boolean {
        return mUsbManager?.hasPermission(usbDevice) ?:false
    }

    @JvmStatic
    fun hasUsbPermission(usbAccessory: UsbAccessory): Boolean {
        return mUsbManager?.hasPermission(usbAccessory)?:false
    }

    @JvmStatic
    fun getUsbAccessoryList(): Array<UsbAccessory>? {
        return mUsbManager?.accessoryList
    }

    @JvmStatic
    fun openUsbAccessory(usbAccessory: UsbAccessory?): ParcelFileDescriptor? {
        // Returns null both for a null accessory and when init has not run yet.
        return if (usbAccessory != null) mUsbManager?.openAccessory(usbAccessory) else null
    }
}
