package com.dalsaria.remotecontroller.provider.dal.http.entity.box;

/**
 * One system tool of the box: its command, icon and name.
 */
public class SystemFunctionModel {
    private String command;
    private int icon;
    private String name;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
