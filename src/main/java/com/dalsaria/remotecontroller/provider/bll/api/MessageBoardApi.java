package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;

public interface MessageBoardApi {
    /**
     * saveLocalMessage and deleteLocalMessage return void, so callers get no result back from them.
     */
    void saveLocalMessage(MessageInfo message);
    void deleteLocalMessage(String messageId);
    io.reactivex.Observable<OSSAuthModel> getOssAuth(String type);
    io.reactivex.Observable<Boolean> deleteRemoteMessage(String token, String noteId);
    /**
     * duration is the only int, and the four Strings before it are easy to swap.
     */
    io.reactivex.Observable<MessageUploadedModel> addMessage(String token, String type, String content, String md5, int duration);
}
