/*
 * Serializable wrapper for a single call id, held as a boxed Integer so it stays null when no id
 * was set.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.call;

import java.io.Serializable;

public class CallIdModel implements Serializable {
    private Integer call_id;

    public Integer getCall_id() {
        return call_id;
    }

    public void setCall_id(Integer call_id) {
        this.call_id = call_id;
    }
}
