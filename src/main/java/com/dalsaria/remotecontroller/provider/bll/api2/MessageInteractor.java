/*
 * Stores, deletes and pages message-board entries in a local database through an injected DAO. It
 * also calls the message-board HTTP endpoints to delete a remote note, fetch upload authorisation
 * and add a note. The constructor asks the application component to inject the DAO and the request
 * factory, so both fields are set before any method runs. Local operations run synchronously and
 * print and drop their failures. Remote operations return RxJava Observables built from the
 * request factory, with their results mapped on the io scheduler.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.api.MessageBoardApi;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.MessageInfoDao;
import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.MessageUploadResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.OSSAuthResponse;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;

import java.util.List;

public class MessageInteractor extends BaseInteractor implements MessageBoardApi {


    /**
     * Package-private so MessageInteractorInjector can assign it. It stays null until the
     * constructor's inject call.
     */
    MessageInfoDao messageDao;
    HttpRequestFactory api;

    /**
     * Reads the component from the AppContext singleton, which must already hold one when an
     * interactor is constructed.
     */
    public ComponentApi getComponent() {
        return AppContext.getInstance().component;
    }

    public MessageInteractor() {
        super();
        // Injection runs inside the constructor, so every method can use messageDao and api
        // without a null check.
        getComponent().inject(this);
    }

    /**
     * 留言板存进数据库
     */
    @Override
    public void saveLocalMessage(MessageInfo messageInfo) {
        // Any DAO exception is printed and then dropped, so the caller never learns that a save
        // failed.
        try {
            messageDao.save(messageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从数据库删除留言
     */
    @Override
    public void deleteLocalMessage(String noteId) {
        // Failures are printed and dropped here too; deleting an id that is not stored gives no
        // signal either way.
        try {
            messageDao.deleteByMessageId(noteId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据库的数据
     */
    public List<MessageInfo> queryMessages(int page) {
        // Returns null, not an empty list, when loadPage throws, so callers must check for null to
        // tell a failure from an empty page.
        try {
            return messageDao.loadPage(page);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * APP删除远程留言
     */
    @Override
    public io.reactivex.Observable<Boolean> deleteRemoteMessage(String token, String noteId) {
        String url = ApiHosts.withBaseUrl("/ykqapi/note/delnote");

        // Codes 0 and 1000 both count as success. No checkResponseDefault is applied, so any other
        // code is emitted as false rather than as an error; for example, code 5 gives false.
        return api.createRequest(url)
                .post()
                .addParameter("token", token)
                .addParameter("note_id", noteId)
                .execute(BaseHttpResponse.class)
                .observeOn(RxSchedulers.io())
                .map(
                        dbHttpResponse -> dbHttpResponse.getCode() == 0 || dbHttpResponse.getCode() == 1000
                );
    }

    /**
     * 获取上传文件所需要的授权
     */
    @Override
    public io.reactivex.Observable<OSSAuthModel> getOssAuth(String type) {
        String url = ApiHosts.withBaseUrl("/ykqapi/oss/appsts");

        // The OSSAuthResponse is unwrapped to its model without any response-code check, unlike
        // the settings and user requests.
        return api.createRequest(url)
                .post()
                .addParameter("type", type)
                .execute(OSSAuthResponse.class)
                .observeOn(RxSchedulers.io())
                .map(
                        authResponse -> authResponse.getOssAuthModel()
                );
    }

    /**
     * 添加留言
     */
    @Override
    public io.reactivex.Observable<MessageUploadedModel> addMessage(String token, String type, String content, String md5, int duration) {
        String url = ApiHosts.withBaseUrl("/ykqapi/note/addnote");

        // This is the only request here that sets a timeout (20), and the only chain that ends
        // with RxSchedulers.mainThread().
        return api.createRequest(url)
                .post()
                .addParameter("token", token)
                .addParameter("type", type)
                .addParameter("content", content)
                .addParameter("md5", md5)
                .setTimeoutSeconds(20L)
                .addParameter("duration", duration)
                .execute(MessageUploadResponse.class)
                .observeOn(RxSchedulers.io())
                .map(
                        uploadResponse -> uploadResponse.getMessageUploadedModel()
                )
                .observeOn(RxSchedulers.mainThread());
    }
}
