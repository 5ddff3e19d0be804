/*
 * Marker interface that gives the message board a presenter type, with no members beyond
 * Presenter's.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

public interface MessageBoardComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
