package com.dalsaria.remotecontroller.ui.remote;

import com.allalor.a.a.c.a_2;

/**
 * View contract for the remote home screen; it declares nothing beyond what it inherits.
 */
public interface RemoteView extends a_2 {

}
