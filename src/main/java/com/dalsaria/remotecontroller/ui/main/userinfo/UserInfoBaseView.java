package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.allalor.a.a.b.a_2;

/**
 * Adds no members to the interface it extends.
 */
public interface UserInfoBaseView extends a_2 {
}
