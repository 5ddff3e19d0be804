/*
 * Callbacks from message items: a click passes a type and a URL, and a long click passes the
 * item's position and its MessageInfo.
 */
package com.dalsaria.remotecontroller.ui.message.base;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;

public interface OnItemViewHolderListener {
    void onItemViewClick(int type, String url);

    void onItemViewHolderLongClick(int position, MessageInfo messageInfo);
}
