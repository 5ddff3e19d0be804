package com.dalsaria.remotecontroller.event;

/**
 * Selects the 4K tab.
 */
public class FourKTabSelectEvent {
}
