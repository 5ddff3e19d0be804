/*
 * Start/stop interface that sets and gets a Holder and takes a Lifecycle2.
 */
package com.dalsaria.castscreen.stream.sender.control;

import com.dalsaria.castscreen.common.Holder;

public interface Controller {

    void setMediaInfo(Holder holder);
    void setLifecycle(Lifecycle2 lifecycle2);
    void start();
    void stop();
    Holder getMediaInfo();
}
