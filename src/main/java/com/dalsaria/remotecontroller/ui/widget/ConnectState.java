/*
 * Field annotation that holds a connection state and is kept in class files but not at runtime.
 * Its enum lists the states that ConnectView switches on, with DEFAULT used when none is given.
 */
package com.dalsaria.remotecontroller.ui.widget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface ConnectState {

    ElementState state() default ElementState.DEFAULT;

    enum ElementState {
        DEFAULT,
        CONNECTING,
        CONNECT_FAILED,
        CONNECTED,
        NO_DEVICE_FAILED
    }
}
