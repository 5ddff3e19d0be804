package com.dalsaria.remotecontroller.event;

/**
 * The phone contacts were uploaded.
 */
public class UploadContactsEvent {
}
