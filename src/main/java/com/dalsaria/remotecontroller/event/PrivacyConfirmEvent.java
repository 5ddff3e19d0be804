package com.dalsaria.remotecontroller.event;

/**
 * The privacy agreement was confirmed.
 */
public class PrivacyConfirmEvent {
}
