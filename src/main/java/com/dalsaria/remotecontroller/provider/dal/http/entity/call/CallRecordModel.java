/*
 * Serializable record with the same report fields as CallNoAnswerModel, except that the related
 * users form a list. Plain getters and setters expose each field, and primitive fields read as 0
 * when absent.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.call;

import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CallRecordModel implements  Serializable{
    private int call_report_log_id;
    private int user_id;
    private long last_call_time;
    private long call_day;
    private int call_num;
    private int last_status;

    /**
     * "rel_user" is declared as a List here, so Gson expects a JSON array and rejects a bare
     * object for this key. An absent key leaves the list null, not empty, so callers must check
     * for null before iterating.
     */
    @SerializedName("rel_user")
    private List<CallUserInfo> relUser;

    public int getCall_report_log_id() {
        return call_report_log_id;
    }

    public void setCall_report_log_id(int call_report_log_id) {
        this.call_report_log_id = call_report_log_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public long getLast_call_time() {
        return last_call_time;
    }

    public void setLast_call_time(long last_call_time) {
        this.last_call_time = last_call_time;
    }

    public long getCall_day() {
        return call_day;
    }

    public void setCall_day(long call_day) {
        this.call_day = call_day;
    }

    public int getCall_num() {
        return call_num;
    }

    public void setCall_num(int call_num) {
        this.call_num = call_num;
    }

    public int getLast_status() {
        return last_status;
    }

    public void setLast_status(int last_status) {
        this.last_status = last_status;
    }

    public List<CallUserInfo> getRelUser() {
        return relUser;
    }

    public void setRelUser(List<CallUserInfo> relUser) {
        this.relUser = relUser;
    }
}
