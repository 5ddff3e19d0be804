package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

import java.io.Serializable;

/**
 * The same single-field wrapper as WanMessageData, except that its command field holds a
 * WanMessageCommand2 with command, value, from and params.
 */
public class WanMessageData2 implements Serializable {
    private WanMessageCommand2 command;

    public WanMessageCommand2 getCommand() {
        return command;
    }

    public void setCommand(WanMessageCommand2 command) {
        this.command = command;
    }
}
