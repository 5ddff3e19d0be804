package com.dalsaria.remotecontroller.ui.smartscreen.gym;

/**
 * Declares no members beyond the interface it extends.
 */
public interface GymComponent extends com.allalor.a.a.b.a_2 {
}
