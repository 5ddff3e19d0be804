package com.dalsaria.remotecontroller.ui.message.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;

/**
 * Casts without checking, so comparing against any other type throws ClassCastException.
 */
public class MessageBoardItemVM extends VM<MessageInfo> implements Comparable {
    @Override
    public int compareTo(Object comparable) {
        MessageBoardItemVM sender = (MessageBoardItemVM) comparable;
        return compareByTime(sender);
    }

    private boolean isPlaying;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Orders by model time. For equal times a type 4 item sorts after an item of any other type,
     * and items of the same kind compare as 0.
     */
    public int compareByTime(MessageBoardItemVM sender) {
        int result = getModel().getTime().compareTo(sender.getModel().getTime());
        if (result == 0) {
            boolean mine = getModel().getType() == MessageInfo.TYPE_TIME;
            boolean theirs = sender.getModel().getType() == MessageInfo.TYPE_TIME;
            if (mine == theirs) {
                result = 0;
            } else if (mine) {
                result = 1;
            } else {
                result = -1;
            }
        }
        return result;
    }

    protected MessageBoardItemVM() {
        super(null);
    }
}
