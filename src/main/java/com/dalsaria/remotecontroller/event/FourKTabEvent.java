package com.dalsaria.remotecontroller.event;

/**
 * The box tells whether the 4K tab shows.
 */
public class FourKTabEvent {
    private boolean showTab;

    public FourKTabEvent(boolean showTab) {
        this.showTab = showTab;
    }

    public boolean isShowTab() {
        return showTab;
    }
}
