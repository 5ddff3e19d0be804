/*
 * Empty interface that inherits the Presenter contract and adds no members.
 */
package com.dalsaria.remotecontroller.ui.video.call;

public interface CallContactView extends com.allalor.mvparchitecture.library.presenter.Presenter {



}
