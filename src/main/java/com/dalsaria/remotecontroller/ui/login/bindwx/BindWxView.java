/*
 * Marker view contract for the bind screen. It adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.login.bindwx;

import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface BindWxView extends Viewer {
}
