package com.dalsaria.andes.net.wan.bean;

/**
 * The data part of a link message.
 */
public class WanMessageData {

    private WanCommanderData command;

    public WanCommanderData getCommand() {
        return command;
    }
}
