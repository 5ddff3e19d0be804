package com.dalsaria.remotecontroller.ui.main.changephone;

/**
 * 更换手机
 */

public interface ChangePhoneView extends com.allalor.a.a.c.a_2 {

}
