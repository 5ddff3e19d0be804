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
     * Orders by model time. Equal times never return 0: a type 4 item sorts after the other one,
     * and any other type sorts before it.
     */
    public int compareByTime(MessageBoardItemVM sender) {
        int result = getModel().getTime().compareTo(sender.getModel().getTime());
        if (result == 0) {
            if (getModel().getType() == 4) {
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
