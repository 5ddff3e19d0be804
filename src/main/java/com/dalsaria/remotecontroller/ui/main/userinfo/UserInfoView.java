package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.allalor.a.a.c.a_2;

/**
 * Contract implemented by UserInfoWithControllerActivity; it declares no members of its own.
 */
public interface UserInfoView extends a_2 {
}
