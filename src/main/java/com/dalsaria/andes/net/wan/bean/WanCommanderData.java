package com.dalsaria.andes.net.wan.bean;

/**
 * The command of a link message: command group, value and params.
 */
public class WanCommanderData {

    private String command;
    private String value;
    private String params;

    public String getCommand() {
        return command;
    }

    public String getValue() {
        return value;
    }

    public String getParams() {
        return params;
    }
}
