package com.dalsaria.remotecontroller.ui.message.holder;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;

/**
 * Receives item actions; the int action selects what to do with the message or its id.
 */
public interface MessageItemListener {
    void handleMessageInfo(int action, MessageInfo messageInfo);

    void handleMessageId(int action, String messageId);
}
