/*
 * Wraps a single WanMessageCommand in the command field, as a Serializable holder with one getter
 * and one setter.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

import java.io.Serializable;

public class WanMessageData implements Serializable {
    private WanMessageCommand command;

    public WanMessageCommand getCommand() {
        return command;
    }

    public void setCommand(WanMessageCommand command) {
        this.command = command;
    }
}
