package com.dalsaria.remotecontroller.ui.message.holder;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;

/**
 * Receives item taps (message type and local path) and long presses (position and message).
 */
public interface MessageItemListener {
    void onItemLongClick(int position, MessageInfo messageInfo);

    void onItemClick(int type, String localPath);
}
