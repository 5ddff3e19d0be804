/*
 * Keeps message-board notes in a local table through MessageInfoDao and talks to the note and OSS
 * endpoints on the server. The database methods are synchronous and catch every Exception,
 * printing it instead of passing it on, so a failed save or delete is silent and a failed query
 * returns null. The network methods return Observables that run on RxCompat's network scheduler
 * and skip checkResponseDefault(), so the response code decides the result or the model is read
 * from the response directly. Both dependencies are injected by the constructor and must be set
 * before any call.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MessageInteractor;
import com.dalsaria.remotecontroller.provider.dal.db.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.MessageUploadResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.OSSAuthResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class MessageInteractorImpl extends BaseInteractor implements MessageInteractor{

    @Inject
    MessageInfoDao messageInfoDao;
    @Inject
    XRequestCreator requestCreator;

    public ProviderUserInteractorComponent getProviderUserInteractorComponent() {
        return ProviderApplication.getInstance().providerUserInteractorComponent;
    }

    public MessageInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }


    @Override
    public void requestSaveMessageInfo(MessageInfo messageInfo) {
        try {
            messageInfoDao.saveMessageInfo(messageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestDeleteMessageInfo(String messageId) {
        try {
            messageInfoDao.deleteMessageInfo(messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On any exception the method falls through to return null, so callers must check the result
     * for null.
     */
    @Override
    public MessageInfo requestQueryMessageInfo(String messageId) {
        try {
            return messageInfoDao.queryMessageInfo(messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * page is passed to the DAO unchanged; on failure the result is null rather than an empty
     * list, so callers must handle both null and empty.
     */
    @Override
    public List<MessageInfo> getMessageInfoFromDB(int page) {
        try {
            return messageInfoDao.queryMessageInfos(page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Observable<Boolean> requestDelete(String token, String noteId) {
        // Emits true when the code is 0 or 1000 and false for any other code; with no default
        // check, a different code is an ordinary item, not an error.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/note/delnote"))
                .post()
                .addParameter("token", token)
                .addParameter("note_id", noteId)
                .execute(BaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(baseResponse -> baseResponse.getCode().intValue() == 0 || baseResponse.getCode().intValue() == 1000);
    }

    @Override
    public Observable<OSSAuthModel> requestOSSAuth(String type) {
        // Emits the OSSAuthModel held by the response, whatever code came with it.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/oss/appsts"))
                .post()
                .addParameter("type", type)
                .execute(OSSAuthResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(ossAuthResponse -> ossAuthResponse.getOssAuthModel());
    }

    @Override
    public Observable<MessageUploadedModel> requestUploadServer(String token, String type, String url, String md5, int duration) {
        // The timeout is raised to 20 seconds for this call. Unlike the other methods,
        // observableOnMain() is applied after the map, so subscribers receive the uploaded model
        // on the main thread while the request itself runs on the network scheduler.
        return requestCreator
                .createRequest(WebApiConstants.formatHttpWebApi("/ykqapi/note/addnote"))
                .post()
                .addParameter("token", token)
                .addParameter("type", type)
                .addParameter("content", url)
                .addParameter("md5", md5)
                .setTimeoutSeconds(20L)
                .addParameter("duration", duration)
                .execute(MessageUploadResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(messageUploadResponse -> messageUploadResponse.getMessageUploadedModel())
                .compose(RxCompat.observableOnMain());
    }


}
