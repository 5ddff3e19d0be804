/*
 * Maps a command name, ignoring case, to its code string; for example zykq or ZYKQ gives 101.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan.listener;

/**
 * 广域网 命名与编码对应
 */

public class WanCommandCodes {


    public static String getCommandCode(String commandName) {
        if ("zykq".equalsIgnoreCase(commandName)) {
            return "101";
        } else if ("sz".equalsIgnoreCase(commandName)) {
            return "102";
        } else if ("zddj".equalsIgnoreCase(commandName)) {
            return "103";
        } else if ("txxz".equalsIgnoreCase(commandName)) {
            return "104";
        } else if ("xtgj".equalsIgnoreCase(commandName)) {
            return "108";
        } else if ("yjql".equalsIgnoreCase(commandName)) {
            return "1100";
        } else if ("znyx".equalsIgnoreCase(commandName)) {
            return "105";
        }

        // Reached for unknown names and for null, because equalsIgnoreCase(null) returns false.
        return "";
    }


}
