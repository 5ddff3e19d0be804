/*
 * Holds the target remote's name, id and type in a singleton and sends magic-screen commands to
 * it. buildCommand stamps those values onto a new MagicScreenParams, so the setters must run
 * first. Until then, name and id are null and type is 0. sendCommand and sendStartCommand
 * serialize the params into an EtnaData envelope and send it as a "Universal" long message. The
 * operation methods send HOME or BACK with an empty payload.
 */
package com.dalsaria.remotecontroller.ui.magicscreen

import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol.OPERATION
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol.UNIVERSAL
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider
import com.dalsaria.remotecontroller.util.LongMessageSender

object MagicScreenSender{

    private var remoteName:String? = null
    private var remoteId:String? = null
    /**
     * Stays 0 until setRemoteType is called.
     */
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
        // Callers may change fields afterwards; touch commands replace the type, for example.
        return MagicScreenParams().apply {
            setName(remoteName)
            setTag(remoteId)
            setType(remoteType)
        }
    }

    /**
     * 向大屏发送MagicScreenCommand
     * @param magicScreenCommand
     */
    @JvmStatic
    fun sendCommand(magicScreenCommand: MagicScreenParams){
        val cmdData = EtnaData().apply {
            setFrom(UNIVERSAL.COMMAND_FROM.ANDROID)
            setCommanderType(UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER)
            setCommanderCode(UNIVERSAL.COMMAND_CODE.TYPE_MAGIC_SCREEN)
            // The params are stored as a JSON string inside the envelope, which is then serialized
            // again. The params end up encoded twice.
            setParams(GsonProvider.getPlainGson().toJson(magicScreenCommand))
        }

        LongMessageSender.sendLongMessage("Universal", UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(cmdData))
    }

    /**
     * 向大屏发送MagicScreenCommand
     */
    @JvmStatic
    fun sendStartCommand(){
        // Builds the same envelope as sendCommand, but asks for the page state through a different
        // commander code.
        val magicScreenCommand = buildCommand()
        val cmdData = EtnaData().apply {
            setFrom(UNIVERSAL.COMMAND_FROM.ANDROID)
            setCommanderType(UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER)
            setCommanderCode(UNIVERSAL.COMMAND_CODE.TYPE_MAGIC_SCREEN_GET_PAGE_STATE)
            setParams(GsonProvider.getPlainGson().toJson(magicScreenCommand))
        }

        LongMessageSender.sendLongMessage("Universal", UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(cmdData))
    }

    @JvmStatic
    fun sendOperationStart() {
        // Operation messages carry no parameters, only the operation name.
        LongMessageSender.sendLongMessage("Operation", OPERATION.HOME, "")
    }

    @JvmStatic
    fun sendOperationStop() {
        LongMessageSender.sendLongMessage("Operation", OPERATION.BACK, "")
    }
}
