package com.dalsaria.remotecontroller.event;

/**
 * Shows the 4K tab.
 */
public class FourKTabShowEvent {
}
