/*
 * Records one device-connection report: result, time, history count, connection type, function and
 * model. All are Strings with plain getters and setters and appear in toString.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

import java.io.Serializable;

public class DBDeviceConnectContentBean implements Serializable {
    private String connect_res;//连接结果
    /**
     * Kept as a String, so the timestamp's unit and format are whatever the caller writes.
     */
    private String connect_time;//连接时间戳
    /**
     * The history count is text, so the caller must parse and reformat it to increment it. For
     * example, "4" becomes "5" only via Integer.parseInt and String.valueOf, and a non-numeric
     * value makes parseInt throw.
     */
    private String connect_history;//历史连接次数
    private String connect_type;//	连接类型
    private String function;//	app参数
    private String model;//	app参数

    public String getConnect_res() {
        return connect_res;
    }

    public void setConnect_res(String connect_res) {
        this.connect_res = connect_res;
    }

    public String getConnect_time() {
        return connect_time;
    }

    public void setConnect_time(String connect_time) {
        this.connect_time = connect_time;
    }

    public String getConnect_history() {
        return connect_history;
    }

    public void setConnect_history(String connect_history) {
        this.connect_history = connect_history;
    }

    public String getConnect_type() {
        return connect_type;
    }

    public void setConnect_type(String connect_type) {
        this.connect_type = connect_type;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        // Prints the six fields in declaration order, with unset ones shown as 'null' in quotes.
        return "DBDeviceConnectContentBean{" +
                "connect_res='" + connect_res + '\'' +
                ", connect_time='" + connect_time + '\'' +
                ", connect_history='" + connect_history + '\'' +
                ", connect_type='" + connect_type + '\'' +
                ", function='" + function + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
