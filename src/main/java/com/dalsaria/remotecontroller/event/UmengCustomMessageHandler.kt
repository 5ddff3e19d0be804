/*
 * Handles Umeng custom push messages by passing each one straight to the base handler, with no
 * handling of its own.
 */
package com.dalsaria.remotecontroller.event

import android.content.Context

import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

class  UmengCustomMessageHandler : UmengMessageHandler() {
    override fun dealWithCustomMessage(context: Context, msg: UMessage) {
        super.dealWithCustomMessage(context, msg)
    }
}
