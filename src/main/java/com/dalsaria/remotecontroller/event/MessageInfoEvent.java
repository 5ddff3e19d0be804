package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;

/**
 * An action on a message-board note (dealType), with the note.
 */
public class MessageInfoEvent {
    private int dealType;
    private MessageInfo messageInfo;

    public MessageInfoEvent(int dealType, Object messageInfo) {
        this.dealType = dealType;
        this.messageInfo = (MessageInfo) messageInfo;
    }

    public int getDealType() {
        return dealType;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }
}
