/*
 * Presenter contract for the VIP screen; it declares nothing of its own.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

public interface VipComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {

}
