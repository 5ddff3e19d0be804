/*
 * Builds magic screen commands and sends them to the connected device. createMsg copies ip, mac
 * and currentVersion into every command, so these shared fields must be set before any message is
 * built. Each command is turned into JSON and placed as the params of an EtnaData envelope marked
 * as coming from Android. The envelope is then turned into JSON and sent on the Universal channel.
 * Home and back instead go on the Operation channel with an empty payload.
 */
package com.dalsaria.remotecontroller.ui.magicscreen

import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol.OPERATION
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol.UNIVERSAL
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper
import com.dalsaria.remotecontroller.util.SendMessageUtil

object MagicScreenMsgUtils {
    var ip: String? = null
    var mac: String? = null
    var currentVersion: Int = 0


    @JvmStatic
    fun createMsg(): MagicScreenCommand {
        val msg = MagicScreenCommand()
        msg.ip = ip
        msg.macAddress = mac
        msg.currentVersion = currentVersion
        return msg
    }

    @JvmStatic
    fun sendEtnaMsg(command: MagicScreenCommand) {
        val etnaData = EtnaData()
        etnaData.setFrom(UNIVERSAL.COMMAND_FROM.ANDROID)
        etnaData.setCommanderType(UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER)
        etnaData.setCommanderCode(UNIVERSAL.COMMAND_CODE.TYPE_MAGIC_SCREEN)
        // params holds the command as a JSON string, so the command ends up as encoded text inside
        // the outer JSON.
        etnaData.setParams(GsonHelper.getOriginalGson().toJson(command))
        SendMessageUtil.sendMessage("Universal", UNIVERSAL.MAGIC_CONTROL, GsonHelper.getOriginalGson().toJson(etnaData))
    }

    @JvmStatic
    fun queryLauncherStatus() {
        // Status queries use createMsg, so they carry the same ip, mac and version as other
        // commands.
        val command = createMsg()
        val etnaData = EtnaData()
        etnaData.setFrom(UNIVERSAL.COMMAND_FROM.ANDROID) //手机端编号：900
        etnaData.setCommanderType(UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER)
        etnaData.setCommanderCode(UNIVERSAL.COMMAND_CODE.TYPE_MAGIC_SCREEN_GET_PAGE_STATE)
        etnaData.setParams(GsonHelper.getOriginalGson().toJson(command))
        SendMessageUtil.sendMessage("Universal", UNIVERSAL.MAGIC_CONTROL, GsonHelper.getOriginalGson().toJson(etnaData))
    }

    @JvmStatic
    fun goHome() {
        SendMessageUtil.sendMessage("Operation", OPERATION.HOME, "")
    }

    @JvmStatic
    fun back() {
        SendMessageUtil.sendMessage("Operation", OPERATION.BACK, "")
    }
}
