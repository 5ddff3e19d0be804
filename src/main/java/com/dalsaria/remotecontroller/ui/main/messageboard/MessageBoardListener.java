/*
 * Callbacks that MessageBoardAdapter uses to report selection toggles and row clicks back to its
 * host.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;

/**
 * 留言板的监听
 */
public interface MessageBoardListener {
    /**
     * The adapter calls this on every row bind and after each check toggle, so it runs often.
     */
    void onSelectionChanged();
    void onItemClick(MessageInfo messageInfo, BaseViewHolder helper);
}
