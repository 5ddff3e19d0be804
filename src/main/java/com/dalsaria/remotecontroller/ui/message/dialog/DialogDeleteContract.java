/*
 * MVP contract for deleting one message: the presenter's onDelete(uuid, messageId) request is
 * answered by the viewer's onDeleteResult, carrying the same uuid and a success flag.
 */
package com.dalsaria.remotecontroller.ui.message.dialog;

import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface DialogDeleteContract {

    interface IDialogDeleteViewer extends Viewer {
        void onDeleteResult(String uuid,boolean success);
    }

    interface IDialogDeletePresenter extends Presenter {
        void onDelete(String uuid,String messageId);
    }
}
