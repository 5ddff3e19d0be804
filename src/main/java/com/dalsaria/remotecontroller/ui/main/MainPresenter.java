/*
 * Runs the main screen's network requests and reports their results to a weakly held viewer. Most
 * requests first read the call user stored as JSON under key_call_user in SpUtil. They stop
 * silently when that user is missing or, for the join and call-back checks, belongs to another
 * mobile. They then call controlRepository or deviceRepository, hand each subscription to
 * attachDisposable, and check that the viewer is still there before calling back. Some results go
 * elsewhere: user info is posted on RxBus2 and cached, a join is posted on EventBus, and a
 * call-back posts a sticky CallIdEvent. All public methods after onRequestNoAnswer except the last
 * delegate to one request, some with reordered arguments.
 */
package com.dalsaria.remotecontroller.ui.main;

import android.text.TextUtils;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.CallIdEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.api2.SettingsInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallNoAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.UserProtocolModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.entity.version.NewFeature;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.webapi.CallApiConstants;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.base.mvp.BasePresenter;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.remotecontroller.websocket.ReceiveInviteMeetingJoin;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends BasePresenter implements MainContract.IMainPresenter {
    @Inject
    MainInteractor mainInteractor;
    @Inject
    CallInteractor callInteractor;
    /** Set by MainPresenterInjector (ActivityComponent); every request of this presenter goes through them. */
    AppConfigApi controlRepository;
    CallApi deviceRepository;
    /**
     * Held weakly so that pending requests do not keep a closed screen reachable; every callback
     * checks get() for null first.
     */
    private WeakReference<MainContract.IMainViewer> viewer;


    @Inject
    public MainPresenter(Viewer viewer) {
        // The cast throws ClassCastException at construction if the given Viewer does not
        // implement IMainViewer.
        this.viewer = new WeakReference<>((MainContract.IMainViewer) viewer);
    }

    @Override
    public void requestUserInfo(String token) {
        // A missing user id (the -1 default) means no one is signed in. The stored token is
        // cleared so that later token checks, such as onRequestNoAnswer's, see it as empty, and
        // nothing is fetched.
        long userId = SpUtil.getLong("PREFS_GLOBAL_USER_ID", -1L);
        if (-1 == userId) {
            SpUtil.putString("token", "");
            return;
        }

        if (TextUtils.isEmpty(token)) {
            return;
        }

        // The viewer gets nothing from this request. The first map signs the user into the
        // application and posts a UserInfoEvent on RxBus2, falling back to User.USER_NOT_LOGIN
        // when the response has no user. The second map caches the response JSON under
        // key_userInfo_new, which is why onNextCompat has nothing left to do.
        controlRepository.fetchUserProfile(token)
                .map(userData -> {
                    // 将fetch到user放进MVC的M中, 并发出登录成功的消息, 通知P.
                    // 内部实际也是全局The User的一道桥.

                    UserInfoEvent userInfoEvent = new UserInfoEvent();

                    if (userData != null && userData.getUser() != null) {
                        RemoteControllerApplication.instance.onUserLogin(userData.getUser());
                        userInfoEvent.setUserInfo(userData.getUser());
                    } else {
                        RemoteControllerApplication.instance.onUserLogin(User.USER_NOT_LOGIN);
                        userInfoEvent.setUserInfo(User.USER_NOT_LOGIN);
                    }
                    RxBus2.get().post(userInfoEvent);
                    return userData;
                })
                .map(userData -> {
                    SpUtil.putString("key_userInfo_new", GsonHelper.getGson().toJson(userData));
                    return userData;
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<UserData>() {


                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                    @Override
                    public void onNextCompat(UserData userData) {

                    }
                });

    }

    @Override
    public void requestAppUpdate(String versionCode) {
        controlRepository
                .getUpdateInfo(versionCode)
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<UpdateModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(UpdateModel updateModel) {
                        // An empty or null version code means no update. Instead of reporting, the
                        // privacy check runs next, so the screen gets onRequestUserProtocol rather
                        // than onRequestUpdate. Otherwise the model is cached under key_update
                        // before the viewer sees it.
                        if (TextUtils.isEmpty(updateModel.getVersion_code())) {//不存在更新 是否需要弹出隐私协议
                            requestUserPrivacy();
                        } else {
                            SpUtil.putString("key_update", GsonHelper.getGson().toJson(updateModel));
                            if (viewer.get() != null) {
                                viewer.get().onRequestUpdate(updateModel);
                            }
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }


    @Override
    public void requestUserPrivacy() {
        controlRepository.getUserProtocol()
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .map(new Function<UserProtocolModel, Boolean>() {
                    @Override
                    public Boolean apply(UserProtocolModel userProtocolModel) throws Exception {
                        String key_user_protocol_data = SpUtil.getString("key_user_protocol", "");
                        boolean key_agree_protocol = SpUtil.getBoolean("key_agree_protocol", false);
                        if (!TextUtils.isEmpty(key_user_protocol_data) && key_agree_protocol) {
                            UserProtocolModel protocolModel = GsonHelper.getGson().fromJson(key_user_protocol_data, UserProtocolModel.class);
                            if (protocolModel.getVerCode() >= userProtocolModel.getVerCode()) {
                                protocolModel.setFourKHelp(userProtocolModel.getFourKHelp());
                                SpUtil.putString("key_user_protocol", GsonHelper.getGson().toJson(protocolModel));
                                return false;
                            }
                        }
                        SpUtil.putString("key_user_protocol", GsonHelper.getGson().toJson(userProtocolModel));
                        return true;

                    }
                })
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean userProtocolModel) {
                        if (viewer.get() != null) {
                            viewer.get().onRequestUserProtocol(userProtocolModel);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }


    @Override
    public void requestJoinMeeting(String channelNo, String channelPassword, String mobile) {
        // Joining needs the stored call user to match mobile; a missing user or another mobile
        // returns without calling the viewer at all.
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        if (callUserInfo == null || !TextUtil.isEquals(mobile, callUserInfo.getMobile())) {
            return;
        }
        // Joining uses the meeting token, while the other call requests use getToken().
        String token = callUserInfo.getMeetingToken();
        // Subscribes on the io scheduler and delivers on the Android main thread, so onJoin and
        // the viewer calls run on the main thread.
        deviceRepository.getMeetingJoin(token, channelNo, channelPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCompatObserver<MeetingJoinModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(MeetingJoinModel meetingJoinModel) {
                        onJoin(meetingJoinModel, channelNo, channelPassword);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().showToast(e.getMessage());
                            viewer.get().cancelLoadingView();
                        }
                    }
                });

    }


    @Override
    public void requestCallBackUserStatus(String dbId, String mobile) {

        CallUserInfo c = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        if (c == null) {
            return;
        }
        // Uses the stored user's token; the dbId and mobile parameters are written into the result
        // before it is reported.
        deviceRepository.getOnlineStatus(dbId, c.getToken())
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<DBCallOnLineStatus>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(DBCallOnLineStatus callOnLineStatus) {
                        callOnLineStatus.setDbId(dbId);
                        callOnLineStatus.setMobile(mobile);
                        if (viewer.get() != null) {
                            // The first argument is the stored user's own dbId, not the dbId
                            // parameter, which travels inside callOnLineStatus.
                            viewer.get().onRequestUserCallStatus(c.getDbId(), callOnLineStatus);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().showToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void requestWhetherCallBack(String meetingNo, String meetingPassword, String userName, String mobile, String callId) {
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        if (callUserInfo == null || !TextUtil.isEquals(mobile, callUserInfo.getMobile())) {
            return;
        }
        // With no call id there is nothing to check on the server, so the call-back prompt is
        // shown at once. With an id, the prompt is shown only if isOrNotRecall answers true, and
        // false ends silently.
        if (TextUtil.isEmpty(callId)) {
            if (viewer.get() != null) {
                // These four values fill onRequestCallBack's slots in order, and MainView forwards
                // them unchanged to onMissedVideoCall.
                viewer.get().onRequestCallBack(meetingNo, meetingPassword, userName, mobile);
            }
            return;
        }
        deviceRepository.isOrNotRecall(callId, callUserInfo.getToken())
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean booleanTag) {
                        if (booleanTag) {
                            if (viewer.get() != null) {
                                viewer.get().onRequestCallBack(meetingNo, meetingPassword, userName, mobile);
                            }
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().showToast(e.getMessage());
                        }
                    }
                });

    }

    @Override
    public void requestCallBack(String meetingNo, String mobile) {
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        if (callUserInfo == null) {
            return;
        }

        // Runs in two steps. markRecallLog returns a numeric id, which is posted as a sticky
        // CallIdEvent so that subscribers registering later still receive it. Then markCall
        // (invite_online, with meetingNo) and confirmCall (send_message, with mobile) are both
        // subscribed through merge, each carrying the id as a string; for id 42 both get "42".
        // Their Booleans are ignored, and an error from either ends the whole chain.
        deviceRepository.markRecallLog(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/call/mark_recall_log"), "call_android", mobile)
                .flatMap(integer -> {
                    EventBus.getDefault().postSticky(new CallIdEvent(Integer.toString(integer)));
                    return Observable.merge(
                            deviceRepository.markCall(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/user/invite_online"), "call_android", meetingNo, Integer.toString(integer)),
                            deviceRepository.confirmCall(callUserInfo.getToken(), CallApiConstants.formatHttpWebApi("/v100/call/send_message"), "call_android", mobile, Integer.toString(integer))
                    );
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    public void onJoin(MeetingJoinModel model, String channelNo, String channelPassword) {
        ReceiveInviteMeetingJoin message = new ReceiveInviteMeetingJoin();
        message.setChannelNo(channelNo);
        message.setChannelPassword(channelPassword);

        // Combines the channel number and password that were asked for with the server's
        // getIsGroupHolder and getIsCloseVoice values. post is not sticky, so only subscribers
        // registered at that moment receive the message.
        message.setIsGroupHolder(model.getIsGroupHolder());
        message.setIsCloseVoice(model.getIsCloseVoice());
        EventBus.getDefault().post(message);
    }

    @Override
    public void onRequestNoAnswer() {
        final CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        final String key_token_new = SpUtil.getString("token", "");
        // Needs both a stored call user and a non-empty token; because requestUserInfo clears the
        // token when no user id is stored, a signed-out state also stops this request.
        if (callUserInfo == null || TextUtil.isEmpty(key_token_new)) {
            return;
        }
        deviceRepository.getNoAnswerInfo(CallApiConstants.formatHttpWebApi("/v100/call/no_answer_list"), callUserInfo.getToken(), "call_android", callUserInfo.getDbId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCompatObserver<CallNoAnswerModel>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(CallNoAnswerModel model) {
                        // A null model is dropped.
                        if (null != model && viewer.get() != null) {
                            viewer.get().onResponseCallNoAnswer(model);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    // The main screen's requests (MainContract.MainView), each by the request above that does it.

    public void checkVersion(String versionCode) {
        requestAppUpdate(versionCode);
    }

    /** No update prompt is shown, so the privacy check follows, as after an empty update. */
    public void onNoUpdate() {
        requestUserPrivacy();
    }

    public void loadUserInfo(String token) {
        requestUserInfo(token);
    }

    public void joinConference(String channelNo, String channelPassword, String mobile) {
        requestJoinMeeting(channelNo, channelPassword, mobile);
    }

    /** Checks where the user to call back is on line; the screen then calls the TV or the phone. */
    public void callBack(String dbId, String mobile) {
        requestCallBackUserStatus(dbId, mobile);
    }

    /** The called user is off line: marks the recall and sends the invite push. */
    public void recordCallOutcome(String mobile, String dbId) {
        // dbId goes into requestCallBack's meetingNo slot, so it is the value sent to
        // invite_online, while mobile goes to mark_recall_log and send_message.
        requestCallBack(dbId, mobile);
    }

    public void startVideoCall(String juphoonId, String nickName, String mobile, String loginMobile, String callId) {
        // Arguments shift: the first becomes meetingNo, nickName becomes meetingPassword, mobile
        // becomes userName, and loginMobile becomes the mobile that must match the stored call
        // user, so loginMobile decides whether anything happens.
        requestWhetherCallBack(juphoonId, nickName, mobile, loginMobile, callId);
    }

    /** A start without a link: looks for missed calls. */
    public void handleDefault() {
        onRequestNoAnswer();
    }

    public void requestNewFeature() {
        // A fresh SettingsInteractor serves each call.
        new SettingsInteractor().getNewFeature()
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<NewFeature>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(NewFeature newFeature) {
                        // instanceof also fails once the viewer has been collected, since null is
                        // never an instance, so a closed screen is skipped without a separate null
                        // check.
                        if (viewer.get() instanceof MainContract.MainView) {
                            ((MainContract.MainView) viewer.get()).onNewFeature(newFeature);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }
}
