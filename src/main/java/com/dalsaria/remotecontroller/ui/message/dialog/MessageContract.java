/*
 * Pairs the message-deletion presenter with a view that receives each delete outcome and its uuid.
 */
package com.dalsaria.remotecontroller.ui.message.dialog;

public interface MessageContract {
    interface Presenter extends com.allalor.mvparchitecture.library.presenter.Presenter {}

    interface DeleteView extends com.allalor.mvparchitecture.library.viewer.Viewer {
        void onDeleteResult(String uuid, boolean isSuccess);
    }
}
