/*
 * Holds one serializable flag telling whether an actor is collected. The flag is false until
 * setCollect is called.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class ActorCollectModel implements Serializable {

    private boolean isCollect;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }
}
