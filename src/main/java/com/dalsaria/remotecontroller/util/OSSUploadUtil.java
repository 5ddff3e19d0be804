/*
 * Uploads a message-board message. Text goes straight to the note endpoint; image, voice and video
 * messages first fetch temporary STS credentials, upload the local file to Alibaba Cloud OSS, and
 * then post the resulting URL to the same endpoint. Credentials from the auth call are stored in
 * credentialModel and read by uploadOSS on an IO thread, so an upload starts only after addFile's
 * auth request succeeds. Every path ends in callBack with the message's upload status set to
 * success or failed.
 */
package com.dalsaria.remotecontroller.util;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.MessageUploadResponse;
import com.dalsaria.remotecontroller.provider.dal.http.response.OSSAuthResponse;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.WebApiConstants;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.dal.request.http.request.HttpRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * @Deprecated 已经废弃
 */
@Deprecated
public class OSSUploadUtil {
    private static OSSUploadUtil instance;

    /**
     * Holds the credentials from the most recent auth response; a later addFile overwrites them.
     */
    private OSSAuthModel.CredentialModel credentialModel;
    private OSS oss;

    private PutObjectRequest putObjectRequest;
    private OnUploadCallback onUploadCallback;

    public void setOnUploadCallback(OnUploadCallback onUploadCallback) {
        this.onUploadCallback = onUploadCallback;
    }

    private OSSUploadUtil() {

    }

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static OSSUploadUtil getInstance() {
        if (instance == null) {
            synchronized (OSSUploadUtil.class) {
                instance = new OSSUploadUtil();
            }
        }
        return instance;
    }

    @Deprecated
    public void addFile(final MessageInfo messageInfo) {
        // Text needs no file upload, so no credentials are fetched.
        if (messageInfo.getType() == MessageInfo.TYPE_TEXT) {//文本消息
            uploadServer(messageInfo);//直接上传服务接口
            return;
        }
        // The type parameter is img for images, voice for voice, and video for any other non-text
        // type, so the credentials match the media kind.
        HttpRequest.create(WebApiConstants.formatHttpWebApi("/ykqapi/oss/appsts"))
                .post()
                .addParameter("type", MessageInfo.TYPE_IMAGE == messageInfo.getType() ? "img" : (MessageInfo.TYPE_VOICE == messageInfo.getType() ? "voice" : "video"))
                .execute(OSSAuthResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(OSSAuthResponse::getOssAuthModel)
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<OSSAuthModel>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(OSSAuthModel response) {
                        // Stored before uploadThread runs so that uploadOSS can read it on the IO
                        // thread.
                        credentialModel = response.getCredentials();
                        uploadThread(messageInfo);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // A failed credential request ends the attempt without a retry.
                        messageInfo.setUploadStatus(MessageInfo.UPLOAD_STATUS_FAILED);
                        callBack(messageInfo);
                    }
                });


    }

    /**
     * Posts the message to the note endpoint with the user token, the text or uploaded file URL as
     * content, and the md5 and duration; on success it stores the server's creation time and id on
     * the message.
     */
    private void uploadServer(final MessageInfo messageInfo) {
        String type;
        // Uses the same type mapping as addFile, with text added.
        if (messageInfo.getType() == MessageInfo.TYPE_TEXT)
            type = "text";
        else if (MessageInfo.TYPE_IMAGE == messageInfo.getType())
            type = "img";
        else if (MessageInfo.TYPE_VOICE == messageInfo.getType())
            type = "voice";
        else
            type = "video";
        HttpRequest.create(WebApiConstants.formatHttpWebApi("/ykqapi/note/addnote"))
                .post()
                .addParameter("type", type)
                .addParameter("token", SpUtil.getString("token", ""))
                .addParameter("content", messageInfo.getType() == MessageInfo.TYPE_TEXT ? messageInfo.getMessage() : messageInfo.getUploadUrl())
                .addParameter("md5", messageInfo.getMd5())
                .addParameter("duration", messageInfo.getDuration())
                .execute(MessageUploadResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(MessageUploadResponse::getMessageUploadedModel)
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<MessageUploadedModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(MessageUploadedModel response) {
                        messageInfo.setUploadStatus(MessageInfo.UPLOAD_STATUS_SUCCESS);
                        messageInfo.setTime(response.getCreate_time() + "");
                        messageInfo.setMsgIdFromServer(response.getId());
                        callBack(messageInfo);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        messageInfo.setUploadStatus(MessageInfo.UPLOAD_STATUS_FAILED);
                        callBack(messageInfo);
                    }
                });
    }

    /**
     * Runs the blocking uploadOSS call on an IO thread; defer makes it run at subscription time,
     * and any exception it throws reaches the error handler on the main thread, which marks the
     * message failed.
     */
    private void uploadThread(final MessageInfo messageInfo) {
        Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                uploadOSS(messageInfo);
                return Observable.just(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {

                }, throwable -> {
                    messageInfo.setUploadStatus(MessageInfo.UPLOAD_STATUS_FAILED);
                    callBack(messageInfo);
                });
    }

    /**
     * Performs a blocking upload of the message's local file, so it must run off the main thread.
     */
    private void uploadOSS(MessageInfo messageInfo) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                credentialModel.getAccessKeyId(), credentialModel.getAccessKeySecret(), credentialModel.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        // The OSS client retries up to two more times after a failure before reporting it here.
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The client is built again on each upload, with that upload's endpoint and provider.
        oss = new OSSClient(RemoteControllerApplication.getInstance(), credentialModel.getEndpoint(), credentialProvider, conf);

        // Takes the extension with its dot from the last '.', so /sdcard/a.mp3 gives .mp3; a path
        // with no dot makes substring(-1) throw, and uploadThread turns that into a failed status.
        String fileType = messageInfo.getLocalPath().substring(messageInfo.getLocalPath().lastIndexOf("."));
        //设置上传文件的名字
        String url = credentialModel.getDir() + messageInfo.getMd5() + fileType;
        final ObjectMetadata metadata = new ObjectMetadata();
        Map<String, String> userMetadata = new HashMap<>();
        // The public URL (domain plus key) is stored as user metadata on the object and is later
        // set on the message.
        userMetadata.put("FileUrl", credentialModel.getDomain() + url);
        metadata.setUserMetadata(userMetadata);

        PutObjectRequest request = new PutObjectRequest(credentialModel.getBucket(), url, messageInfo.getLocalPath());
        request.setMetadata(metadata);
        try {
            // putObject blocks until the upload finishes or the client gives up.
            oss.putObject(request);
            messageInfo.setUploadStatus(MessageInfo.UPLOAD_STATUS_SUCCESS);
            messageInfo.setUploadUrl(credentialModel.getDomain() + url);
            // The note is posted only after the file is stored, because its content is the file
            // URL; that post's callback arrives on the main thread.
            uploadServer(messageInfo);
        } catch (ClientException e) {
            e.printStackTrace();
            // Failures in this method call callBack on the IO thread, not the main thread.
            messageInfo.setUploadStatus(MessageInfo.UPLOAD_STATUS_FAILED);
            callBack(messageInfo);
        } catch (ServiceException e) {
            messageInfo.setUploadStatus(MessageInfo.UPLOAD_STATUS_FAILED);
            callBack(messageInfo);
        }
    }

    /**
     * Does nothing when no callback is set; it is called from both the main thread and the IO
     * thread.
     */
    private void callBack(MessageInfo messageInfo) {
        if (onUploadCallback != null) {
            onUploadCallback.onUploadCallback(messageInfo);
        }
    }

    @Deprecated
    public interface OnUploadCallback {
        void onUploadCallback(MessageInfo response);
    }
}
