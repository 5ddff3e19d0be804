/*
 * Sends a message-board entry. Text goes straight to the server. Image, voice and video first get
 * temporary upload credentials, push the local file to Alibaba Cloud OSS, and then send the
 * resulting file URL to the server. After the server answers with an id and a time, the message is
 * saved through the interactor, a refresh event is posted and the activity is closed. The activity
 * is held only weakly, and each Rx subscription is handed to the base presenter through
 * attachDisposable.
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
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MessageInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.MessageRefreshEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SendMessagePresenter extends RxBasePresenter implements SendMessageContract.IPresenter {
    /**
     * Set by field injection after construction, so it is still null inside the constructor.
     */
    @Inject
    MessageInteractor messageInteractor;
    /**
     * Weak so that a pending network callback does not keep a closed activity alive, which means
     * get() may return null.
     */
    private WeakReference<BaseActivity> viewer;
    /**
     * Replaced on every file upload; only the most recent client is kept.
     */
    private OSSClient oss;

    /**
     * The viewer must be a BaseActivity; any other Viewer fails the cast with a
     * ClassCastException.
     */
    @Inject
    SendMessagePresenter(Viewer iViewer) {
        viewer = new WeakReference<BaseActivity>((BaseActivity) iViewer);
    }

    @Override
    public void uploadMessage(MessageInfo messageInfo) {
        if (viewer.get() != null)
            viewer.get().showLoadingDialog("");

        // Text has no file to store in OSS, so it goes directly to the server; all other types
        // upload their file first.
        if (messageInfo.getType() == MessageInfo.TYPE_TEXT) {
            uploadServer(messageInfo);
        } else {
            /**
             * 获取类型
             * 默认 text，0
             * 图片 img，2
             * 录音 voice，1
             * 视频 video，3
             */
            String type;
            // Any type other than image or voice is treated as video, so an unknown type requests
            // video credentials.
            if (MessageInfo.TYPE_IMAGE == messageInfo.getType()) {
                type = "img";
            } else if (MessageInfo.TYPE_VOICE == messageInfo.getType()) {
                type = "voice";
            } else {
                type = "video";
            }

            // The map step performs the whole blocking OSS upload and the server call that follows
            // it. The emitted true carries no information, which is why onNextCompat is empty.
            messageInteractor.requestOSSAuth(type)
                    .map(dataEntity -> {
                        uploadOSS(messageInfo, dataEntity.getCredentials());
                        return true;
                    }).compose(RxCompat.observableOnMain())
                    .subscribe(new RxCompatObserver<Boolean>() {
                        @Override
                        public void onSubscribeCompat(Disposable d) {
                            attachDisposable(d);
                        }

                        @Override
                        public void onNextCompat(Boolean dataEntity) {
                        }

                        @Override
                        public void onErrorCompat(RxCompatException e) {
                            // Reached when the credential request fails, or when uploadOSS throws
                            // out of the map step, for example on a local path without a dot. OSS
                            // client and service errors are caught inside uploadOSS and do not
                            // arrive here.
                            if (viewer.get() != null) {
                                viewer.get().showToast("上传失败，请重试");
                                viewer.get().cancelLoadingView();
                            }
                        }
                    });
        }
    }

    /**
     * 将消息信息提交至服务器保存
     */
    private void uploadServer(MessageInfo messageInfo) {
        /**
         * 获取类型
         * 默认 text，0
         * 图片 img，2
         * 录音 voice，1
         * 视频 video，3
         */
        String type;
        // Same mapping as in uploadMessage, plus text; e.g. TYPE_VOICE gives voice, and any
        // unmatched type gives video.
        type = messageInfo.getType() == MessageInfo.TYPE_TEXT ? "text" : MessageInfo.TYPE_IMAGE == messageInfo.getType() ? "img" : MessageInfo.TYPE_VOICE == messageInfo.getType() ? "voice" : "video";

        // The token defaults to an empty string when none is stored. The content argument carries
        // the typed text for text messages and the OSS file URL otherwise, so for media uploadUrl
        // must already have been set by uploadOSS.
        messageInteractor.requestUploadServer(SpUtil.getString("token", ""),
                type,
                messageInfo.getType() == MessageInfo.TYPE_TEXT ? messageInfo.getMessage() : messageInfo.getUploadUrl(),
                messageInfo.getMd5(),
                messageInfo.getDuration()).subscribe(new RxCompatObserver<MessageUploadedModel>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onNextCompat(MessageUploadedModel dataEntity) {
                //使用服务器返回的id和时间，
                //然后保存至本地
                messageInfo.setTime(dataEntity.getCreate_time() + "");
                messageInfo.setMsgIdFromServer(dataEntity.getId());

                // The save runs before the dialog is cancelled; on success saveMessageInfo also
                // closes the activity.
                saveMessageInfo(messageInfo);

                if (viewer.get() != null)
                    viewer.get().cancelLoadingView();
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                if (viewer.get() != null) {
                    viewer.get().cancelLoadingView();
                    viewer.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.common_save_fail));
                }
            }
        });
    }

    /**
     * 上传文件至阿里云OSS
     */
    private void uploadOSS(MessageInfo messageInfo, OSSAuthModel.CredentialModel credentialModel) {
        String STStoken = credentialModel.getSecurityToken();

        // Builds a temporary-credential provider from the key id, secret and security token
        // returned by the auth request, so the client signs its requests with these.
        OSSStsTokenCredentialProvider stsProvider = new OSSStsTokenCredentialProvider(credentialModel.getAccessKeyId(), credentialModel.getAccessKeySecret(), STStoken);

        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15 * 1000); // 连接超时15秒
        configuration.setSocketTimeout(60 * 1000); // socket超时60秒
        configuration.setMaxConcurrentRequest(5); // 最大并发请求5个
        configuration.setMaxErrorRetry(2); // 失败后重试2次

        // The client is built again on each upload, with that upload's endpoint and credentials.
        oss = new OSSClient(RemoteControllerApplication.getInstance(), credentialModel.getEndpoint(), stsProvider, configuration);
        String objectKey = messageInfo.getLocalPath();
        // Takes the extension including its dot, e.g. a path ending in clip.mp4 gives .mp4; a path
        // with no dot makes lastIndexOf return -1 and substring throw.
        String nameType = objectKey.substring(objectKey.lastIndexOf("."));
        // The object key is the credential directory, then the file MD5, then the extension, e.g.
        // dir msg/ and MD5 abc give msg/abc.mp4, so the same file under the same directory maps to
        // the same key.
        String objectKey2 = credentialModel.getDir() + messageInfo.getMd5() + nameType;

        ObjectMetadata objectMetadata = new ObjectMetadata();
        Map<String, String> userMetadata = new HashMap<>();
        // Records the public URL, which is the domain followed by the object key, as user metadata
        // on the stored object; the same string becomes uploadUrl below.
        userMetadata.put("FileUrl", credentialModel.getDomain() + objectKey2);
        objectMetadata.setUserMetadata(userMetadata);

        // Arguments are the bucket, the destination key, and then the local file path to read
        // from.
        PutObjectRequest put = new PutObjectRequest(credentialModel.getBucket(), objectKey2,
                objectKey);
        put.setMetadata(objectMetadata);
        try {
            // putObject is the SDK's blocking call, so the server step below starts only after the
            // file is stored.
            oss.putObject(put);
            // Status and URL are set before uploadServer, which sends uploadUrl as the message
            // content and later saves the message with both values.
            messageInfo.setUploadStatus(MessageInfo.UPLOAD_STATUS_SUCCESS);
            messageInfo.setUploadUrl(credentialModel.getDomain() + objectKey2);
            uploadServer(messageInfo);
        } catch (ClientException e) {
            e.printStackTrace();
            viewer.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.main_message_upload_failed));
            viewer.get().cancelLoadingView();
        } catch (ServiceException serviceException) {
            viewer.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.main_message_upload_failed));
            viewer.get().cancelLoadingView();
        }
    }

    @Override
    public void saveMessageInfo(MessageInfo messageInfo) {
        // Wraps the interactor's synchronous save in an Observable so that it runs through
        // subscribeOnNet, with the result delivered through observableOnMain.
        Observable.just(messageInfo).map(messageInfo1 -> {
            messageInteractor.requestSaveMessageInfo(messageInfo1);
            return true;
        }).compose(RxCompat.subscribeOnNet()).compose(RxCompat.observableOnMain()).subscribe(new RxCompatObserver<Boolean>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onNextCompat(Boolean dataEntity) {
                // Shows the success toast, then posts a MessageRefreshEvent for EventBus
                // subscribers, then closes the activity.
                viewer.get().showToast(RemoteControllerApplication.getInstance().getResources().getString(R.string.remote_home_save_success));
                EventBus.getDefault().post(new MessageRefreshEvent());
                viewer.get().finish();
            }
        });
    }
}
