package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;

/**
 * A smart-screen large-page feed moved up at a position.
 */
public class ActionMoveUpEvent {
    private HomeFeed feed;
    private int position;

    public ActionMoveUpEvent(HomeFeed feed, int position) {
        this.feed = feed;
        this.position = position;
    }

    public HomeFeed getFeed() {
        return feed;
    }

    public int getPosition() {
        return position;
    }
}
