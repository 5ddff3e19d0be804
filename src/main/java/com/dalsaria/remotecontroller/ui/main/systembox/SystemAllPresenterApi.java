package com.dalsaria.remotecontroller.ui.main.systembox;

/**
 * Declares no methods of its own.
 */
public interface SystemAllPresenterApi extends com.allalor.a.a.b.a_2 {
}
