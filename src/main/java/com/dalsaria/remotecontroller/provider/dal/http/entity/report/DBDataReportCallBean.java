/*
 * Describes one call report: a call id, the local and remote user ids, a result, start and end
 * timestamps, and function and model labels. Every value is a String stored as given, so nothing
 * checks that the end time follows the start time and no duration is computed. Consumers must
 * parse the timestamps themselves.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.report;

import java.io.Serializable;

public class DBDataReportCallBean implements Serializable {
    private String call_id;//voip通话id
    private String call_local_userid;//本地talk_userid
    private String call_other_userid;//	对端talk_userid
    private String call_res;//通话结果
    /**
     * Both timestamps are kept as text, and comparing them as Strings orders them by character
     * rather than by number, so "999" sorts after "1000". Parse them before comparing unless all
     * values have the same length.
     */
    private String call_start_time;//通话开始时间戳
    private String call_end_time;//	通话结束时间戳
    private String function;//	app参数
    private String model;//	app参数(模块)

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public String getCall_local_userid() {
        return call_local_userid;
    }

    public void setCall_local_userid(String call_local_userid) {
        this.call_local_userid = call_local_userid;
    }

    public String getCall_other_userid() {
        return call_other_userid;
    }

    public void setCall_other_userid(String call_other_userid) {
        this.call_other_userid = call_other_userid;
    }

    public String getCall_res() {
        return call_res;
    }

    public void setCall_res(String call_res) {
        this.call_res = call_res;
    }

    public String getCall_start_time() {
        return call_start_time;
    }

    public void setCall_start_time(String call_start_time) {
        this.call_start_time = call_start_time;
    }

    public String getCall_end_time() {
        return call_end_time;
    }

    public void setCall_end_time(String call_end_time) {
        this.call_end_time = call_end_time;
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
        // Lists all eight fields in declaration order, so a logged call lines up with the setters.
        // Unset fields print as 'null'.
        return "DBDataReportCallBean{" +
                "call_id='" + call_id + '\'' +
                ", call_local_userid='" + call_local_userid + '\'' +
                ", call_other_userid='" + call_other_userid + '\'' +
                ", call_res='" + call_res + '\'' +
                ", call_start_time='" + call_start_time + '\'' +
                ", call_end_time='" + call_end_time + '\'' +
                ", function='" + function + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
