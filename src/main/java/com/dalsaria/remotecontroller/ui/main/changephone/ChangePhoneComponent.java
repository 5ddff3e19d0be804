package com.dalsaria.remotecontroller.ui.main.changephone;

/**
 * 更换手机的 presenter 接口
 */
public interface ChangePhoneComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {

}
