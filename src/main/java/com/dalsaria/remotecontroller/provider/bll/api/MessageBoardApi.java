package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;

public interface MessageBoardApi {
    /**
     * postMessage and deleteMessage return void, so callers get no result back from them.
     */
    void postMessage(MessageInfo message);
    void deleteLocalMessage(String messageId);
    io.reactivex.Observable<OSSAuthModel> getOssAuth(String loginizeToken);
    io.reactivex.Observable<Boolean> sendMessage(String memo, String adminPhone);
    /**
     * id is the only int, and the four Strings before it are easy to swap.
     */
    io.reactivex.Observable<MessageUploadedModel> uploadFile(String localFilePath, String fileKey, String bucketName, String imageHost, int id);
}
