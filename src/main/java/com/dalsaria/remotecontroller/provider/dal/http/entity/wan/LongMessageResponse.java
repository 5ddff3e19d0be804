package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

/**
 * A message the box sends over the control link.
 */
public class LongMessageResponse {
    private LongMessageData data;

    public LongMessageData getData() {
        return data;
    }
}
