package com.dalsaria.remotecontroller.ui.smartscreen.second;

/**
 * Fragment presenter contract; it adds nothing to its base type.
 */
public interface SameControllerFragmentContract extends com.allalor.a.a.b.a_2 {
}
