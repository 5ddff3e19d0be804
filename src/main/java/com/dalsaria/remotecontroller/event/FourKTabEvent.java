package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKCallBack;

/**
 * The box reports its 4K state; the 4K tab shows when that state is FourKCallBack.FOUR_K_ABLE.
 */
public class FourKTabEvent {
    private int status;

    public FourKTabEvent(int status) {
        this.status = status;
    }

    public boolean isShowTab() {
        return status == FourKCallBack.FOUR_K_ABLE;
    }
}
