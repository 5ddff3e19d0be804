/*
 * Serializable snapshot of a contact's call-related status: two string ids, a mobile number, and
 * int flags and states for stranger refusal, contact membership, TV and mobile. There are no
 * serializer annotations, so the field names themselves are the keys. That mixes camelCase
 * (juPhoonId, dbId) with snake_case (the int fields).
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.call;

import java.io.Serializable;

public class DBCallOnLineStatus implements Serializable {
    private String juPhoonId;
    private String mobile;
    /**
     * The int flags and states default to 0 when never set. A value of 0 therefore cannot be told
     * apart from a missing one.
     */
    private int switch_refuse_stranger;
    private int is_contacts;
    private String dbId;
    private int tv_state;
    private int mobile_state;

    public String getJuPhoonId() {
        return juPhoonId;
    }

    public void setJuPhoonId(String juPhoonId) {
        this.juPhoonId = juPhoonId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSwitch_refuse_stranger() {
        return switch_refuse_stranger;
    }

    public void setSwitch_refuse_stranger(int switch_refuse_stranger) {
        this.switch_refuse_stranger = switch_refuse_stranger;
    }

    public int getIs_contacts() {
        return is_contacts;
    }

    public void setIs_contacts(int is_contacts) {
        this.is_contacts = is_contacts;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public int getTv_state() {
        return tv_state;
    }

    public void setTv_state(int tv_state) {
        this.tv_state = tv_state;
    }

    public int getMobile_state() {
        return mobile_state;
    }

    public void setMobile_state(int mobile_state) {
        this.mobile_state = mobile_state;
    }
}
