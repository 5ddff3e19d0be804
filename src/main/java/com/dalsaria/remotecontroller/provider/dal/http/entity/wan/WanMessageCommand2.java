/*
 * Holds one command message as command and value strings, an int source marker and a params
 * string. It is the command type nested inside WanMessageData2, with plain accessors and no checks
 * on any field.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

import java.io.Serializable;

public class WanMessageCommand2 implements Serializable {
    private String command;
    private String value;
    /**
     * Defaults to 0 when never set or absent from the input.
     */
    private int from;
    private String params;

    public String getCommand() {
        return command;
    }

    public int getFrom() {
        return from;
    }

    public String getParams() {
        return params;
    }

    public String getValue() {
        return value;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
