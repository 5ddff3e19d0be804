package com.dalsaria.remotecontroller.provider.dal.http.entity.call;

import java.io.Serializable;

/**
 * Serializable wrapper for one int recall flag, which reads as 0 when not set.
 */
public class NeedReCallModel implements Serializable{
    private int is_recall;

    public int getIs_recall() {
        return is_recall;
    }

    public void setIs_recall(int is_recall) {
        this.is_recall = is_recall;
    }
}
