/*
 * Carries one command message: its source, a command type and code, and a string of parameters,
 * filled through setters and serializable. The fields are package-private and have no getters
 * here, so code in this package reads them directly; toString prints all four.
 */
package com.dalsaria.remotecontroller.provider.bll.application.wan;

import java.io.Serializable;

public class EtnaData implements Serializable {
    int from;
    int commanderType;
    int commanderCode;
    String params;

    /**
     * 设置消息来源
     */
    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * 设置命令类型
     */
    public void setCommanderType(int commanderType) {
        this.commanderType = commanderType;
    }

    /**
     * 设置命令编码
     */
    public void setCommanderCode(int commanderCode) {
        this.commanderCode = commanderCode;
    }

    /**
     * 设置命令参数
     */
    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "EtnaData{" +
                "from=" + from +
                ", commanderType=" + commanderType +
                ", commanderCode=" + commanderCode +
                ", params='" + params + '\'' +
                '}';
    }
}
