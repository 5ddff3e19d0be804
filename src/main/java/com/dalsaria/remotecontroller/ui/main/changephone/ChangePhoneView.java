package com.dalsaria.remotecontroller.ui.main.changephone;

/**
 * 更换手机
 */

public interface ChangePhoneView extends com.allalor.mvparchitecture.library.viewer.Viewer {

}
