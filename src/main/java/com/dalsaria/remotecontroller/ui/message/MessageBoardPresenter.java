/*
 * Drives the message board screen: it loads stored messages, saves new ones, uploads them, works
 * out which items show a timestamp and finds items to delete, reporting each outcome to the
 * activity held in viewer. Work runs in RxJava chains, and the disposables from list loading, time
 * marking and deletion are handed to attachDisposable. Text messages go straight to uploadServer.
 * Media messages first fetch temporary OSS credentials, put the file with uploadOSS, then pass the
 * resulting URL to uploadServer. Progress is kept on the MessageInfo itself: upload status becomes
 * 2 after a successful step and 3 on failure, and onUploadStatus is told of the final state.
 */
package com.dalsaria.remotecontroller.ui.message;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MessageInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageUploadedModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.OSSAuthModel;
import com.dalsaria.remotecontroller.ui.message.vm.MessageBoardItemVM;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.remotecontroller.util.TimeUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MessageBoardPresenter extends RxBasePresenter implements MessageBoardContract.IMessageBoardPresenter {

    /**
     * Held weakly so a pending chain does not keep the activity reachable; the upload callbacks
     * check get() for null before using it.
     */
    private WeakReference<MessageBoardActivity> viewer;
    /**
     * Assigned by field injection after the constructor returns, so it cannot be used inside the
     * constructor.
     */
    @Inject
    MessageInteractor messageInteractor;

    /**
     * Rebuilt on each media upload from that upload's credential model, so the current endpoint
     * and keys are used.
     */
    private OSSClient oss;

    // 用于下拉加载更多时的时间显示
    private String lastLoadMoreVisibleTime;
    private String lastInsertVisibleTime;

    @Inject
    MessageBoardPresenter(Viewer view) {
        // The cast means the injected Viewer must be a MessageBoardActivity; any other type fails
        // here with a ClassCastException.
        viewer = new WeakReference<>((MessageBoardActivity) view);
    }

    @Override
    public void requestMessageList(final int start) {
        // The captured start, not the emitted value, is passed to the query; both hold the same
        // number. Reading, status rewriting and sorting all run inside the chain, on the scheduler
        // chosen by subscribeOnNet.
        Observable.just(start)
                .map(integer -> messageInteractor.getMessageInfoFromDB(start))
                .map(messageInfoList -> {
                    List<MessageBoardItemVM> messageBoardItemVMList = new ArrayList<>();
                    MessageBoardItemVM messageBoardItemVM;
                    for (MessageInfo info : messageInfoList) {
                        // 未完成的上传（状态0、1）视为上传失败（3）
                        info.setUploadStatus(info.getUploadStatus() == 0
                                || info.getUploadStatus() == 1
                                ? 3 : info.getUploadStatus());
                        messageBoardItemVM = new MessageBoardItemVM(info);
                        messageBoardItemVMList.add(messageBoardItemVM);
                    }
                    // Orders by MessageBoardItemVM's natural ordering, whatever order the query
                    // returned.
                    Collections.sort(messageBoardItemVMList);
                    return messageBoardItemVMList;
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<MessageBoardItemVM>>() {
                    @Override
                    public void onNextCompat(List<MessageBoardItemVM> messageBoardItemVMS) {
                        // An empty page is reported through onLoadDone instead of passing an empty
                        // list to onResponseResult.
                        if (messageBoardItemVMS.isEmpty()) {
                            viewer.get().onLoadDone();
                            return;
                        }
                        viewer.get().onResponseResult(messageBoardItemVMS);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }
                });
    }

    @Override
    public void saveMessageInfo(final MessageInfo messageInfo, boolean upload) {
        // The save is started without waiting for it. The upload below begins at once, possibly
        // before the database write completes. Neither callback does anything, and this disposable
        // is not attached.
        Observable.just(messageInfo)
                .map(messageInfo1 -> {
                    messageInteractor.requestSaveMessageInfo(messageInfo1);
                    return true;
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onNextCompat(Boolean aBoolean) {

                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }
                });
        if (upload) {
            MessageBoardItemVM messageBoardItemVM = new MessageBoardItemVM(messageInfo);
            // The item is shown right away with the status messageInfo holds now; later changes
            // reach the view through onUploadStatus.
            viewer.get().onInsertMessageInfo(null, messageBoardItemVM);
            uploadMessage(messageInfo);
        }
    }

    /**
     * 下拉加载更多时，设置各条消息是否显示时间
     *
     * @param items
     */
    public void sortTime(List<MessageBoardItemVM> items) {
        // Flags are written directly onto the models in the passed list, which is why onNext
        // ignores the result; the caller sees the change through the same objects. The first item
        // always shows its time and resets lastLoadMoreVisibleTime, and that value carries over
        // between calls.
        Observable.just(items)
                .map(messageBoardItemVMS -> {
                    for (int i = 0; i < messageBoardItemVMS.size(); i++) {
                        // 第一条或需要时显示时间
                        if (i == 0 || TimeUtil.needVisibleTime(lastLoadMoreVisibleTime, messageBoardItemVMS.get(i).getModel().getTime())) {
                            messageBoardItemVMS.get(i).getModel().setVisibleTime(true);
                            // Later items are compared against the last item that showed its time,
                            // not the one just before. With items A, B, C where B is hidden, C is
                            // judged against A.
                            lastLoadMoreVisibleTime = messageBoardItemVMS.get(i).getModel().getTime();
                        } else {
                            messageBoardItemVMS.get(i).getModel().setVisibleTime(false);
                        }
                    }
                    return messageBoardItemVMS;
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<MessageBoardItemVM>>() {
                    @Override
                    public void onNextCompat(List<MessageBoardItemVM> messageBoardItemVMS) {

                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        MessageBoardPresenter.this.attachDisposable(d);
                    }
                });
    }

    @Override
    public void uploadMessage(MessageInfo messageInfo) {
        if (messageInfo.getType() == 0) {
            uploadServer(messageInfo);
        } else {
            // Type 2 maps to img, 1 to voice and every other non-zero type to video; type 0 never
            // reaches this branch.
            String bizType = 2 == messageInfo.getType()
                    ? "img" : (1 == messageInfo.getType() ? "voice" : "video");
            // uploadOSS runs synchronously inside map. The blocking putObject and the follow-up
            // call to uploadServer therefore happen on the thread that delivers the credentials,
            // before observableOnMain takes effect.
            messageInteractor.requestOSSAuth(bizType)
                    .map(ossAuthModel -> {
                        uploadOSS(messageInfo, ossAuthModel.getCredentials());
                        return true;
                    })
                    .compose(RxCompat.observableOnMain())
                    .subscribe(new RxCompatObserver<Boolean>() {
                        @Override
                        public void onNextCompat(Boolean aBoolean) {

                        }

                        @Override
                        public void onSubscribeCompat(Disposable d) {

                        }

                        @Override
                        public void onErrorCompat(RxCompatException e) {
                            // Marks the message failed when the credential request or the map step
                            // ends in an error, then tells the activity if it is still reachable.
                            messageInfo.setUploadStatus(3);
                            MessageBoardActivity activity = viewer.get();
                            if (activity != null) activity.onUploadStatus(messageInfo);
                        }
                    });
        }
    }

    /**
     * 获取token成功后调用
     *
     * @param messageInfo
     * @param credentialModel
     */
    private void uploadOSS(MessageInfo messageInfo, OSSAuthModel.CredentialModel credentialModel) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                credentialModel.getAccessKeyId(),
                credentialModel.getAccessKeySecret(),
                credentialModel.getSecurityToken()
        );
        // 15 s connect, 60 s socket, at most 5 concurrent requests, 2 retries. This is
        // applied each time the client is built.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(RemoteControllerApplication.getInstance(),
                credentialModel.getEndpoint(),
                credentialProvider, conf);
        // The suffix keeps the dot: for /sdcard/a/rec.amr it is .amr. A path with no dot makes
        // lastIndexOf return -1, and substring then throws.
        String suffix = messageInfo.getLocalPath().substring(messageInfo.getLocalPath().lastIndexOf("."));
        // With dir msg/, md5 abc123 and suffix .amr the key is msg/abc123.amr, so the same content
        // with the same extension maps to the same object under a given dir.
        String objectKey = credentialModel.getDir() + messageInfo.getMd5() + suffix;
        ObjectMetadata metadata = new ObjectMetadata();
        Map<String, String> userMetadata = new HashMap<>();
        // The public URL is domain plus key. It is stored as FileUrl metadata on the object and,
        // after a successful put, as the message's uploadUrl.
        userMetadata.put("FileUrl", credentialModel.getDomain() + objectKey);
        metadata.setUserMetadata(userMetadata);
        PutObjectRequest put = new PutObjectRequest(credentialModel.getBucket(),
                objectKey, messageInfo.getLocalPath());
        put.setMetadata(metadata);
        try {
            // This call blocks. On success the status and URL are set before uploadServer reports
            // to the server, and the view only hears the result of that server step.
            oss.putObject(put);
            messageInfo.setUploadStatus(2);
            messageInfo.setUploadUrl(credentialModel.getDomain() + objectKey);
            uploadServer(messageInfo);
            return;
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
        }
        // Client and service failures both end here; only a ClientException has its stack trace
        // printed.
        messageInfo.setUploadStatus(3);
        MessageBoardActivity activity = viewer.get();
        if (activity != null) activity.onUploadStatus(messageInfo);
    }

    /**
     * 上传信息服务器
     *
     * @param
     */
    private void uploadServer(MessageInfo messageInfo) {
        // Uses the same type mapping as uploadMessage, plus text for type 0.
        String bizType = messageInfo.getType() == 0
                ? "text" : ((2 == messageInfo.getType())
                ? "img" : ((1 == messageInfo.getType()) ? "voice" : "video"));
        // Text messages send their body and media messages send the OSS URL set by uploadOSS. No
        // scheduler is composed here, so the callbacks run wherever requestUploadServer emits.
        messageInteractor.requestUploadServer(SpUtil.getString("token", ""),
                bizType,
                messageInfo.getType() == 0 ? messageInfo.getMessage() : messageInfo.getUploadUrl(),
                messageInfo.getMd5(),
                messageInfo.getDuration())
                .subscribe(new RxCompatObserver<MessageUploadedModel>() {
                    @Override
                    public void onNextCompat(MessageUploadedModel messageUploadedModel) {
                        messageInfo.setUploadStatus(2);
                        // The server's create time replaces the local time, stored as a string.
                        messageInfo.setTime(messageUploadedModel.getCreate_time() + "");
                        messageInfo.setMsgIdFromServer(messageUploadedModel.getId());
                        MessageBoardActivity activity = viewer.get();
                        if (activity != null) activity.onUploadStatus(messageInfo);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        messageInfo.setUploadStatus(3);
                        MessageBoardActivity activity = viewer.get();
                        if (activity != null) activity.onUploadStatus(messageInfo);
                    }
                });

    }

    @Override
    public void deleteMessageInfo(List<MessageBoardItemVM> items, final String uuid) {
        Observable.just(items)
                .map(messageBoardItemVMS -> {
                    // A result of -1 means no match. Only the first item whose non-empty uuid
                    // equals the argument is taken: for uuids [x, y, y] and argument y the result
                    // is 1.
                    int index = -1;
                    String id;
                    for (int i = 0; i < messageBoardItemVMS.size(); i++) {
                        id = messageBoardItemVMS.get(i).getModel().getUuid();
                        if (!TextUtils.isEmpty(id) && id.equals(uuid)) {
                            index = i;
                            break;
                        }
                    }
                    return index;
                })
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onNextCompat(Integer integer) {
                        // When the result is -1 the view is left unchanged.
                        if (integer != -1) {
                            viewer.get().onDeleteMessageInfo(integer);
                        }
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }
                });
    }
}
