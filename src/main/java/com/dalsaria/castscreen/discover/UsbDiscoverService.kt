/*
 * Turns USB accessory events into device found and lost callbacks for cast screen discovery.
 * handleIntent takes an attach intent: if permission is already held, the accessory is reported at
 * once; otherwise a permission request goes out and the answer comes back later through the
 * receiver, whose callbacks land in this class. Callbacks go to the passed context only if it
 * implements DiscoveryCallback; otherwise events are just logged.
 */
package com.dalsaria.castscreen.discover

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.util.Log
import com.dalsaria.castscreen.codec.UsbAccessoryManager
import com.dalsaria.castscreen.common.DeviceInfo2

class UsbDiscoverService(private var context: Context) :
    UsbBroadcastReceiver.UsbAccessoryListener {
    private val tag by lazy { UsbDiscoverService::class.java.simpleName }
    private var listener: DiscoveryCallback? = context as? DiscoveryCallback
    /**
     * The receiver is built on first use and wired to this object, so register and unregister act
     * on the same instance.
     */
    private val receiverLazy = lazy {
        val broadcastReceiver = UsbBroadcastReceiver()
        broadcastReceiver.setListener(this)
        broadcastReceiver
    }
    val receiver: UsbBroadcastReceiver
        get() = receiverLazy.value


    fun handleIntent(intent: Intent?) {
        Log.d(tag, "setIntent: ${intent?.action}")
        if (UsbManager.ACTION_USB_ACCESSORY_ATTACHED == intent?.action) {
            val usbAccessory =
                intent.getParcelableExtra<UsbAccessory>(UsbManager.EXTRA_ACCESSORY)
            Log.d(tag, "setIntent: usbAccessory: $usbAccessory")
            if (usbAccessory == null) {
                return
            }
            val hasUsbPermission = UsbAccessoryManager.hasPermission(usbAccessory)
            Log.d(tag, "setIntent: hasUsbPermission: $hasUsbPermission")
            if (hasUsbPermission) {
                listener?.onDeviceFound(toDeviceInfo(usbAccessory))
            } else {
                UsbAccessoryManager.requestPermission(usbAccessory)
            }
        }
    }

    fun register() {
        receiverLazy.value.register(context)
    }

    fun unregister() {
        receiverLazy.value.unregister(context)
    }

    override fun onUsbAccessoryDetached(usbAccessory: UsbAccessory) {
        listener?.onDeviceLost(toDeviceInfo(usbAccessory))
        Log.d(tag, "onUsbAccessoryDetached: ")
    }

    override fun onUsbAccessoryPermissionGranted(usbAccessory: UsbAccessory) {
        listener?.onDeviceFound(toDeviceInfo(usbAccessory))
        Log.d(tag, "onUsbAccessoryPermissionGranted: ")
    }

    override fun onUsbAccessoryPermissionDenied(usbAccessory: UsbAccessory) {
        toDeviceInfo(usbAccessory)
        Log.d(tag, "onUsbAccessoryPermissionDenied: ")
    }


    /**
     * Builds the record shown in the device list, using the accessory serial as its address. The
     * address is an empty string when reading the serial throws or yields null, and H.265 is
     * always marked unsupported.
     */
    private fun toDeviceInfo(usbAccessory: UsbAccessory): DeviceInfo2 {
        val usbSerial = try {
            usbAccessory.serial
        } catch (e: Exception) {
            null
        }
        return DeviceInfo2().apply {
            setName("[USB]")
            setMacAddress(usbSerial ?: "")
            isUsbDevice = true
            setH265Support(false)
            setUsbAccessory(usbAccessory)
        }

    }

}
