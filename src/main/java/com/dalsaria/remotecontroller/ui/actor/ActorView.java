/*
 * Empty Presenter subtype that ActorPresenter implements; it declares no members.
 */
package com.dalsaria.remotecontroller.ui.actor;

public interface ActorView extends com.allalor.mvparchitecture.library.presenter.Presenter {

}
