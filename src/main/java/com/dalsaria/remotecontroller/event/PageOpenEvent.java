package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;

/**
 * Opens a page in the web container.
 */
public class PageOpenEvent {
    private JSInterface.NewContainerInfo newContainerInfo;

    public PageOpenEvent(JSInterface.NewContainerInfo newContainerInfo) {
        this.newContainerInfo = newContainerInfo;
    }

    public JSInterface.NewContainerInfo getNewContainerInfo() {
        return newContainerInfo;
    }
}
