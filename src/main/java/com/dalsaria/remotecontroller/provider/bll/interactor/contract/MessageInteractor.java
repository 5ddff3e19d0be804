package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;

import io.reactivex.Observable;

import java.util.List;

public interface MessageInteractor {
    Observable<Boolean> requestDelete(String userId, String ids);

    /**
     * Returns the list directly, not through an Observable, so the call runs on the caller's
     * thread.
     */
    List<MessageInfo> getMessageInfoFromDB(int showType);

    /**
     * The count is passed as a String.
     */
    void requestDeleteMessageInfo(String haveReadDelCount);

    /**
     * width and height are Strings while showType is an int.
     */
    Observable<MessageUploadedModel> requestUploadServer(String userId, String width, String height, String file, int showType);

    Observable<OSSAuthModel> requestOSSAuth(String userId);

    void requestSaveMessageInfo(MessageInfo messageInfo);

    /**
     * Returns the MessageInfo directly rather than through an Observable.
     */
    MessageInfo requestQueryMessageInfo(String id);
}
