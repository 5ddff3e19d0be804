package com.dalsaria.remotecontroller.ui.smartscreen.large;

/**
 * Declares no members beyond those it inherits.
 */
public interface SameLargeViewPagerPresenter extends com.allalor.a.a.b.a_2 {
}
