package com.dalsaria.remotecontroller.event;

import com.juphoon.cloud.JCCallItem;

/**
 * A call item of the remote-home camera changed.
 */
public class JCCallItemRemoteEvent {
    private JCCallItem jcCallItem;

    public JCCallItemRemoteEvent(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }

    public JCCallItem getJcCallItem() {
        return jcCallItem;
    }
}
