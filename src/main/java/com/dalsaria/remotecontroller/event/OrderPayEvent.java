package com.dalsaria.remotecontroller.event;

/**
 * An order was paid.
 */
public class OrderPayEvent {
}
