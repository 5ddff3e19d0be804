/*
 * Pairs the message board's viewer and presenter interfaces: the presenter loads pages, saves,
 * uploads and deletes messages, and reports back through the viewer callbacks that the activity
 * implements.
 */
package com.dalsaria.remotecontroller.ui.message;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

/**
 * @des 留言板页面契约
 */
public interface MessageBoardContract {

    /**
     * Callbacks take view-model rows for list changes, a position for a removal, or a raw
     * MessageInfo for an upload status change.
     */
    interface IMessageBoardViewer extends Viewer {

        void onResponseResult(List<MessageBoardItemVM> infos);

        void onInsertMessageInfo(MessageBoardItemVM messageBoardItemVM, MessageBoardItemVM messageBoardItemVM1);

        void onDeleteMessageInfo(int position);

        void onLoadDone();

        void onUploadStatus(MessageInfo messageInfo);
    }

    interface IMessageBoardPresenter extends Presenter {

        void requestMessageList(int index);

        void saveMessageInfo(MessageInfo messageInfo, boolean isLoginSuccess);

        void uploadMessage(MessageInfo messageInfo);

        void deleteMessageInfo(List<MessageBoardItemVM> caches, String messageId);
    }

}
