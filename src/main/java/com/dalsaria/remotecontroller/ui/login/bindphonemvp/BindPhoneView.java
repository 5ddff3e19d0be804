package com.dalsaria.remotecontroller.ui.login.bindphonemvp;

import com.allalor.a.a.b.a_2;

/**
 * Adds no methods of its own; it only names the bind-phone view type.
 */
public interface BindPhoneView extends a_2 {

}
