/*
 * Builds a command message marked as coming from Android out of the command, value and params
 * strings. It then sends the message over the WAN connection manager's connection.
 */
package com.dalsaria.remotecontroller.util;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageUtil {

    public static void sendMessage(String command, String value, String params) {
        LongMessageData messageData = new LongMessageData();
        LongMessageCommand messageCommand = new LongMessageCommand();
        messageCommand.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        messageData.setCommand(messageCommand);
        messageCommand.setCommand(command);
        messageCommand.setValue(value);
        messageCommand.setParams(params);
        JSONObject jsonObject;
        try {
            // Gson serializes the data object, and the result is parsed again into a JSONObject
            // because the manager's sendMessage takes one. On a JSONException the error is printed
            // and the message is not sent.
            String json = GsonHelper.getOriginalGson().toJson(messageData);
            jsonObject = new JSONObject(json);
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
