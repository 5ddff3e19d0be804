/*
 * Pairs an empty viewer interface with a presenter interface that has two operations on a message,
 * saving it and uploading it; SendMessagePresenter implements the presenter side.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface SendMessageContract {
    interface IViewer extends Viewer {

    }

    interface IPresenter extends Presenter {
        void saveMessageInfo(MessageInfo messageInfo);
        void uploadMessage(MessageInfo messageInfo);
    }
}
