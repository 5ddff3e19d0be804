/*
 * Mixes Observable requests (delete by noteId, upload, OSS auth) with plain methods that page,
 * save, query and delete MessageInfo records. The plain methods that return a List or a
 * MessageInfo hand it back directly on the calling thread.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;

import io.reactivex.Observable;

import java.util.List;

public interface MessageInteractor {
    Observable<Boolean> requestDelete(String token, String noteId);

    List<MessageInfo> getMessageInfoFromDB(int page);

    /**
     * Keyed by messageId alone, while requestDelete above takes a token and a noteId.
     */
    void requestDeleteMessageInfo(String messageId);

    /**
     * type, url and md5 are Strings while duration is an int.
     */
    Observable<MessageUploadedModel> requestUploadServer(String token, String type, String url, String md5, int duration);

    Observable<OSSAuthModel> requestOSSAuth(String type);

    void requestSaveMessageInfo(MessageInfo messageInfo);

    MessageInfo requestQueryMessageInfo(String messageId);
}
