/*
 * Sends one command over the wide-area connection. It wraps command, value and params in a
 * LongMessageData marked as coming from Android, serializes that with Gson, and hands the result
 * to WanConnectionManager as a JSONObject.
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class LongMessageSender {

    /**
     * 发送广域网信息到电视
     *
     * @param command 命令
     * @param value   命令参数
     * @param parmas  命令附加参数
     */
    public static void sendLongMessage(String command, String value, String parmas) {
        LongMessageData longMessageData = new LongMessageData();

        LongMessageCommand sendCommand = new LongMessageCommand();
        sendCommand.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        longMessageData.setCommand(sendCommand);

        sendCommand.setCommand(command);
        sendCommand.setValue(value);
        sendCommand.setParams(parmas);

        try {
            // The Gson output is parsed again to get the org.json JSONObject passed to
            // sendMessage. A JSONException is only printed, so that message is silently not sent.
            String jsonString = GsonProvider.getPlainGson().toJson(longMessageData);
            JSONObject jsonObject = new JSONObject(jsonString);
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
