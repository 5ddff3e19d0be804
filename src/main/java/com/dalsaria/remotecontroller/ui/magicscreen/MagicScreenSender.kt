package com.dalsaria.remotecontroller.ui.magicscreen

import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider
import com.dalsaria.remotecontroller.util.LongMessageSender

/**
 * Holds the remote identity for the whole process. The setters must run before buildCommand, which
 * copies the current values into each new params object.
 */
object MagicScreenSender{

    private var remoteName:String? = null
    private var remoteId:String? = null
    private var remoteType:Int = 0

    fun setRemoteName(RemoteName:String?){
        this.remoteName = RemoteName
    }

    fun setRemoteId(RemoteId:String?){
        this.remoteId = RemoteId
    }

    fun setRemoteType(RemoteType:Int){
        this.remoteType = RemoteType
    }


    @JvmStatic
    fun buildCommand():MagicScreenParams{
        return MagicScreenParams().apply {
            setName(remoteName)
            setTag(remoteId)
            setAlpha(remoteType)
        }
    }

    /**
     * 向大屏发送MagicScreenCommand
     * @param magicScreenCommand
     */
    @JvmStatic
    fun sendCommand(magicScreenCommand: MagicScreenParams){
        // This differs from sendStartCommand only in commanderCode, 104 here and 105 there.
        val cmdData = EtnaData().apply {
            setFrom(900)
            setCommanderType(6)
            setCommanderCode(104)
            setParams(GsonProvider.getPlainGson().toJson(magicScreenCommand))
        }

        LongMessageSender.sendLongMessage("Universal", "3000", GsonProvider.getPlainGson().toJson(cmdData))
    }

    /**
     * 向大屏发送MagicScreenCommand
     */
    @JvmStatic
    fun sendStartCommand(){
        val magicScreenCommand = buildCommand()
        val cmdData = EtnaData().apply {
            setFrom(900)
            setCommanderType(6)
            setCommanderCode(105)
            setParams(GsonProvider.getPlainGson().toJson(magicScreenCommand))
        }

        LongMessageSender.sendLongMessage("Universal", "3000", GsonProvider.getPlainGson().toJson(cmdData))
    }

    @JvmStatic
    fun sendOperationStart() {
        // Both operation messages carry an empty body. Only the "7"/"6" code distinguishes start
        // from stop.
        LongMessageSender.sendLongMessage("Operation", "7", "")
    }

    @JvmStatic
    fun sendOperationStop() {
        LongMessageSender.sendLongMessage("Operation", "6", "")
    }
}
