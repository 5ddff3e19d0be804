/*
 * Sends a message-board entry, saves it locally, then closes the screen. Text goes straight to the
 * add-message call. Image, voice and video first fetch temporary storage credentials, upload the
 * local file, and only then call add-message with the uploaded file's URL. A successful add writes
 * the server time and id onto the same MessageInfo, saves it through the use case on an IO thread,
 * posts a MessageRefreshEvent and finishes the activity. Each subscription is attached to the base
 * presenter's disposables, and the screen is held weakly so callbacks can find it gone.
 */
package com.dalsaria.remotecontroller.ui.main.messageboard;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.api.MessageBoardApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.MessageRefreshEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.message.MessageBoardContract;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class MessageBoardPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements MessageBoardContract {
    /**
     * Weak so pending callbacks don't keep the activity alive; each use calls get() again, which
     * can return null once the activity is collected.
     */
    private WeakReference<BaseActivity> viewRef;

    /**
     * Set after construction by MessageBoardPresenterInjector.injectMessageUseCase and null until
     * then, so send must not run before the factory has finished.
     */
    MessageBoardApi messageUseCase;

    /**
     * The cast throws ClassCastException if the supplied Viewer is not a BaseActivity.
     */
    MessageBoardPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        viewRef = new WeakReference<>((BaseActivity) view);
    }

    /**
     * Built again on each upload from that upload's endpoint, credentials and config.
     */
    private OSSClient ossClient;

    /**
     * The loading dialog shown here is dismissed by whichever success or failure path ends the
     * flow.
     */
    public void send(final MessageInfo messageInfo) {
        if (viewRef.get() != null) {
            viewRef.get().showLoadingDialog("");
        }
        if (messageInfo.getType() == MessageInfo.TYPE_TEXT) {
            sendMessage(messageInfo);
        } else {
            // Picks the credential scope: image gives "img", voice gives "voice", and any other
            // non-text type falls through to "video". The upload runs inside map, on whatever
            // thread getOssAuth emits on, before results move to the main thread.
            messageUseCase.getOssAuth(MessageInfo.TYPE_IMAGE == messageInfo.getType() ? "img" : (MessageInfo.TYPE_VOICE ==
                    messageInfo.getType() ? "voice" : "video"))
                    .map(messageAuthModel -> uploadAfterAuth(messageInfo, messageAuthModel))
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new CompatObserver<Boolean>() {
                        // Nothing to do here, because the upload and the add-message call that
                        // follows are both started inside uploadAfterAuth.
                        @Override
                        public void onNextCompat(Boolean value) {

                        }

                        @Override
                        public void onSubscribeCompat(Disposable disposable) {
                            attachDisposable(disposable);
                        }

                        @Override
                        public void onErrorCompat(RxCompatException e) {
                            // Reached when fetching credentials fails or uploadAfterAuth throws;
                            // upload failures caught inside uploadFile never arrive here.
                            if (viewRef.get() != null) {
                                viewRef.get().showToast("上传失败，请重试");
                                viewRef.get().cancelLoadingView();
                            }
                        }
                    });
        }
    }

    /**
     * Always returns true, so the value only gives map something to emit. The credentials carry
     * the endpoint, bucket, dir and domain that uploadFile uses.
     */
    private Boolean uploadAfterAuth(MessageInfo messageInfo, OSSAuthModel msgModel) throws Exception {
        OSSAuthModel.CredentialModel credentials = msgModel.getCredentials();
        uploadFile(messageInfo, credentials);
        return true;
    }

    private void sendMessage(final MessageInfo messageInfo) {
        // Text maps to "text", image to "img", voice to "voice" and anything else to "video",
        // matching the scopes chosen in send.
        String type = (messageInfo.getType() == MessageInfo.TYPE_TEXT ? "text" : (MessageInfo.TYPE_IMAGE == messageInfo.getType() ? "img" : (MessageInfo.TYPE_VOICE ==
                messageInfo.getType() ? "voice" : "video")));
        // The third argument is the typed text for text messages and uploadUrl otherwise, so media
        // must pass through uploadFile first. The token is read from preferences with an
        // empty-string default.
        messageUseCase
                .addMessage(
                        SpUtils.getDefaultString("token", ""),
                        type,
                        messageInfo.getType() == MessageInfo.TYPE_TEXT ? messageInfo.getMessage() : messageInfo.getUploadUrl(),
                        messageInfo.getMd5(),
                        messageInfo.getDuration())
                .subscribe(new CompatObserver<MessageUploadedModel>() {

                    @Override
                    public void onNextCompat(MessageUploadedModel value) {
                        onUploadSuccess(value);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    // The server's create time (as a string) and id are written onto the same
                    // MessageInfo before saving, so the stored copy carries them.
                    public void onUploadSuccess(MessageUploadedModel value) {
                        messageInfo.setTime(value.getCreate_time() + "");
                        messageInfo.setMsgIdFromServer(value.getId());
                        saveMessage(messageInfo);
                        if (viewRef.get() != null) {
                            viewRef.get().cancelLoadingView();
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Cancels the dialog, then shows the save-failure toast; the activity is
                        // not finished on this path.
                        if (viewRef.get() != null) {
                            viewRef.get().cancelLoadingView();
                            viewRef.get().showToast(RemoteControllerApplication.getInstance().getResources
                                    ().getString(R.string.common_save_fail));
                        }
                    }
                });

    }

    /**
     * Builds a client, uploads the file with the blocking putObject, and on success continues into
     * sendMessage on the same thread.
     */
    private void uploadFile(final MessageInfo messageInfo, OSSAuthModel.CredentialModel credentials) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider
                (credentials.getAccessKeyId(), credentials.getAccessKeySecret(), credentials
                        .getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // Values in milliseconds: 15 s to connect and 60 s per socket read. At most 5 concurrent
        // requests and 2 retries after the first attempt.
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(60000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // A new client replaces the field on every upload because each upload brings its own
        // temporary credentials and endpoint.
        ossClient = new OSSClient(RemoteControllerApplication.getInstance(), credentials
                .getEndpoint(), credentialProvider, conf);
        // Keeps the extension with its dot, so a path ending "clip.mp4" gives ".mp4". The path
        // must contain a '.'; otherwise lastIndexOf returns -1, substring throws, and inside
        // send's map that reaches onErrorCompat.
        String extensionName = messageInfo.getLocalPath().substring(messageInfo.getLocalPath()
                .lastIndexOf("."));
        // The object key is dir + md5 + extension, so files with the same content and extension
        // map to the same key.
        String objectName = credentials.getDir() + messageInfo.getMd5() + extensionName;

        ObjectMetadata metadata = new ObjectMetadata();
        Map<String, String> userMetadata = new HashMap<>();
        // FileUrl holds the same domain + key URL that is later stored as uploadUrl.
        userMetadata.put("FileUrl", credentials.getDomain() + objectName);
        metadata.setUserMetadata(userMetadata);
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest(credentials.getBucket(), objectName, messageInfo
                .getLocalPath());
        put.setMetadata(metadata);
        try {
            // sendMessage runs only after this blocking upload has completed.
            ossClient.putObject(put);
            messageInfo.setUploadStatus(MessageInfo.UPLOAD_STATUS_SUCCESS);
            messageInfo.setUploadUrl(credentials.getDomain() + objectName);
            sendMessage(messageInfo);
        } catch (ClientException e) {
            e.printStackTrace();
            showUploadFailed();

        } catch (ServiceException e) {
            showUploadFailed();
        }
    }

    /**
     * Saving runs on the IO scheduler. The toast, refresh event and finish then happen on the main
     * thread in that order, so listeners get the event before the activity closes.
     */
    public void saveMessage(MessageInfo message) {
        io.reactivex.Observable.just(message)
                .map(messageModel -> sendToServer(messageModel))
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean value) {
                        onSaved(value);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    public void onSaved(Boolean value) {
                        viewRef.get().showToast(RemoteControllerApplication.getInstance().getResources()
                                .getString(R.string.remote_home_save_success));
                        EventBus.getDefault().post(new MessageRefreshEvent());
                        viewRef.get().finish();
                    }
                });
    }

    /** The upload runs off the main thread; the failure is shown on the screen's UI thread. */
    private void showUploadFailed() {
        // The reference is read once so the lambda uses the same activity that passed the null
        // check.
        final BaseActivity activity = viewRef.get();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                activity.showToast(RemoteControllerApplication.getInstance().getResources()
                        .getString(R.string.main_message_upload_failed));
                activity.cancelLoadingView();
            });
        }
    }

    /**
     * Only calls the use case's saveLocalMessage, then returns true so map has a value to emit; an
     * exception thrown here ends the stream as an error.
     */
    private Boolean sendToServer(MessageInfo message) throws Exception {
        messageUseCase.saveLocalMessage(message);
        return true;
    }
}
