package com.dalsaria.remotecontroller.ui.smartscreen.large;

/**
 * Declares no members beyond those it inherits.
 */
public interface SameLargeViewPagerView extends com.allalor.a.a.c.a_2 {
}
