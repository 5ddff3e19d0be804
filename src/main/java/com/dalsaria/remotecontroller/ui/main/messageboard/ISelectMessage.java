/*
 * A two-method callback interface: a no-argument selection hook, and a click hook that receives
 * the tapped message together with its list row holder.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;

public interface ISelectMessage {
    void onSelectMessage();

    void onMessageClick(MessageInfo messageInfo, BaseViewHolder baseViewHolder);
}
