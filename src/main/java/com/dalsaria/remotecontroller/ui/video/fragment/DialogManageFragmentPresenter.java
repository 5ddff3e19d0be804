/*
 * Backs the management dialog with three RxJava requests through CallInteractor: loading member
 * profiles, muting or unmuting members, and kicking one member. Each request takes the meeting
 * token from the JSON user stored under "key_call_user", builds a list of user ids on an io thread
 * and delivers its result on the main thread. Each subscription is handed to attachDisposable, and
 * the view is reached through a WeakReference. Results go back through onResponseList or
 * voiceAction, or are ignored after a kick; the mute and kick calls also wrap the request in
 * showLoading and disLoading.
 */
package com.dalsaria.remotecontroller.ui.video.fragment;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomItem;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DialogManageFragmentPresenter extends RxBasePresenter implements DialogManageFragmentContract.IPresenter{
    /**
     * Weak, so this field does not keep the fragment from being collected; the constructor casts
     * the Viewer, so it has to be a DialogManageFragment.
     */
    private WeakReference<DialogManageFragment> viewer;

    /**
     * Filled in after construction by the members injector, so it can be used only once injection
     * has finished.
     */
    @Inject
    CallInteractor callInteractor;

    @Inject
    DialogManageFragmentPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((DialogManageFragment)viewer);
    }

    @Override
    public void onRequestListUserInfo(List<JCMediaChannelParticipant> rtnParticipantList) {
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        Observable.just(rtnParticipantList)
                .flatMap(jcMediaChannelParticipants -> {
                    List<String> userList = new ArrayList<>();
                    String userId = "";
                    //获取所有成员的userId
                    for (JCMediaChannelParticipant jcMediaChannelParticipant : jcMediaChannelParticipants) {
                        // Strips the "_tv" or "_mobile" device suffix to get the id used for the
                        // server lookup; for example, "42_mobile" becomes "42".
                        if (jcMediaChannelParticipant.getUserId().contains("_tv")) {
                            userId = jcMediaChannelParticipant.getUserId().replace("_tv", "");
                        } else if (jcMediaChannelParticipant.getUserId().contains("_mobile")) {
                            userId = jcMediaChannelParticipant.getUserId().replace("_mobile", "");
                        }
                        userList.add(userId);
                    }
                    // Fetches the profiles for all stripped ids in one call, and the map step
                    // below matches its result back to the participants.
                    return callInteractor.requestOtherInfo(callUserInfo.getMeetingToken(), userList);
                }).map(callUserInfoList -> {
                    //根据实时参会参与人数和服务器数据，匹配出实时参会参与人
                    List<RoomItem> roomItems = new ArrayList<>();
                    // Walks the live participant list rather than the server list, so the items
                    // follow the channel's order, apart from the holder.
                    for (JCMediaChannelParticipant jcMediaChannelParticipant : rtnParticipantList) {
                        //创建实体
                        RoomItem roomItem = new RoomItem();
                        for (CallUserInfo callUserInfo1 : callUserInfoList) {
                            // Matching strips the device suffix, so participant "123_tv" matches dbId "123".
                            // A participant with no match is left out, and one with several
                            // matches is added once per match.
                            if (TextUtil.isEquals(jcMediaChannelParticipant.getUserId().replace("_tv", "").replace("_mobile", ""), callUserInfo1.getDbId())) {
                                roomItem.setCallUserInfo(callUserInfo1);
                                roomItem.setParticipant(jcMediaChannelParticipant);
                                // Compares the full id, suffix included, with the stored holder
                                // id; a match is inserted at index 0, so holder "42_tv" appears
                                // first even if it joined last.
                                if (TextUtil.isEquals(jcMediaChannelParticipant.getUserId(), SpUtil.getString("key_group_holder_id", ""))) {//跟本地一致放在首位
                                    roomItems.add(0, roomItem);
                                } else {
                                    roomItems.add(roomItem);
                                }
                            }
                        }
                    }

                    return roomItems;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCompatObserver<List<RoomItem>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<RoomItem> roomItems) {
                        // observeOn delivers this on the main thread, so the fragment can update
                        // its adapter directly.
                        viewer.get().onResponseList(roomItems);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors go only to the base observer's handling, and the shown list stays
                        // as it was.
                        super.onErrorCompat(e);
                    }
                });
    }

    @Override
    public void onRequestCloseVoice(List<JCMediaChannelParticipant> rtnParticipantList, String roomId, String isAll, String flag) {
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);
        Observable.just(rtnParticipantList)
                .flatMap(jcMediaChannelParticipants -> {
                    List<String> userList = new ArrayList<>();
                    for (JCMediaChannelParticipant jcMediaChannelParticipant : jcMediaChannelParticipants) {
                        // Ids are sent with their device suffix here. For isAll "1", the self
                        // participant is skipped only when muting (flag not "1"), so mute-all
                        // never mutes the caller, while unmute-all includes everyone.
                        if (TextUtil.isEquals("1", isAll)) {//是否全局
                            if (!TextUtil.isEquals("1", flag) && jcMediaChannelParticipant.isSelf()) {//全员静音时跳过自己
                                continue;
                            }
                            userList.add(jcMediaChannelParticipant.getUserId());
                        } else {
                            userList.add(jcMediaChannelParticipant.getUserId());
                        }
                    }

                    // The request runs on io. showLoading fires on subscribe, and doFinally calls
                    // disLoading after success, error or disposal.
                    return callInteractor.requestCloseVoice(callUserInfo.getMeetingToken(), isAll, flag, roomId,
                            userList);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> viewer.get().showLoading()).doFinally(() ->
                viewer.get().disLoading()).subscribe(new RxCompatObserver<Boolean>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onNextCompat(Boolean aBoolean) {
                // Maps the flag that was sent to a channel status: flag "0" (mute) gives 1 and
                // anything else gives 0, and voiceAction rebroadcasts that status.
                viewer.get().voiceAction(TextUtil.isEquals("0", flag) ? 1 : 0);//0是关闭，1是打开
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
            }
        });
    }

    @Override
    public void onRequestKickRoom(JCMediaChannelParticipant participant, String roomId) {
        CallUserInfo callUserInfo = GsonHelper.getGson().fromJson(SpUtil.getString("key_call_user", ""), CallUserInfo.class);

        Observable.just(participant)
                .flatMap(jcMediaChannelParticipant -> {
                    List<String> userList = new ArrayList<>();
                    // Sends the one id with its suffix, taken from the method argument, which is
                    // the same object the stream emits.
                    userList.add(participant.getUserId());
                    return callInteractor.requestKickRoom(callUserInfo.getMeetingToken(), roomId, userList);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> viewer.get().showLoading()).doFinally(() ->
                viewer.get().disLoading()).subscribe(new RxCompatObserver<Boolean>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onNextCompat(Boolean aBoolean) {
                //请求成功不做处理
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
            }
        });
    }
}
