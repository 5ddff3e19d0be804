/*
 * Turns the manage dialog's requests into CallApi calls: loading user details for channel
 * participants, muting or unmuting, and removing a participant. Each flow parses the logged-in
 * CallUserInfo from the "key_call_user" preference for its token, runs the request on the io
 * scheduler, delivers the result on the main thread and hands its Disposable to attachDisposable.
 * Results go back to the fragment through a weak reference: showRoomItems for the list,
 * showHostLoading and hideHostLoading around mute and kick, and postHolderStatus after a mute. The
 * service field is set by ManagePresenter_MembersInjector after construction, so it must be
 * injected before any request method runs.
 */
package com.dalsaria.remotecontroller.ui.video.manage;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomItem;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ManagePresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements ManagePresenterContract {
    CallApi service;

    /**
     * Held weakly so that a pending request does not keep a dismissed fragment reachable.
     */
    private WeakReference<ManageDialogFragment> viewRef;

    ManagePresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast throws ClassCastException for any Viewer that is not a ManageDialogFragment.
        viewRef = new WeakReference<>((ManageDialogFragment) view);
    }

    public void loadRoomItems(final List<JCMediaChannelParticipant> participants) {
        // Parsed on the calling thread before the chain starts; its token is read later, inside
        // the io work.
        final CallUserInfo info = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        //去掉"_tv"/"_mobile"后缀得到用户ID
        io.reactivex.Observable.just(participants).flatMap((io.reactivex.functions.Function<List<JCMediaChannelParticipant>, io.reactivex.ObservableSource<List<CallUserInfo>>>) participants1 -> {
            List<String> ids = new ArrayList<>();
            String correctId = "";
            // Trace: participants "123_tv" and "456_mobile" give ids ["123", "456"], which are
            // sent in one getUsersInfo call.
            for (JCMediaChannelParticipant participant : participants1) {
                if (participant.getUserId().contains("_tv")) {
                    correctId = participant.getUserId().replace("_tv", "");
                } else if (participant.getUserId().contains("_mobile")) {
                    correctId = participant.getUserId().replace("_mobile", "");
                }

                ids.add(correctId);
            }

            return service.getUsersInfo(info.getToken(), ids);
        }).map(callUserInfos -> {
            List<RoomItem> roomItems = new ArrayList<>();
            RoomItem item;
            // Matching compares the id without its suffix, so "123_tv" matches info "123". A participant with no
            // matching info is dropped, and one matching several infos is added several times.
            for (JCMediaChannelParticipant participant : participants) {
                item = new RoomItem();
                for (CallUserInfo userInfo : callUserInfos) {
                    if (NullSafeUtils.equalsSafe(participant.getUserId().replace("_tv", "").replace("_mobile", ""), userInfo.getUserId())) {
                        item.setCallUserInfo(userInfo);
                        item.setParticipant(participant);

                        // Holder detection compares the full participant id, suffix included, with
                        // the stored holder id. For example, holder "456_mobile" turns the list
                        // above into [456, 123].
                        if (NullSafeUtils.equalsSafe(participant.getUserId(), SpUtils.getDefaultString("key_group_holder_id", ""))) {
                            roomItems.add(0, item); //把主持人自己放在第一个
                        } else {
                            roomItems.add(item);
                        }
                    }
                }
            }
            return roomItems;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver() {
            @Override
            public void onSubscribeCompat(Disposable b_) {
                ManagePresenter.this.attachDisposable(b_);
            }

            @Override
            public void onNextCompat(Object data) {
                // The compat observer delivers untyped data; the map step above always emits a
                // List of RoomItem.
                showLoadedItems((List<RoomItem>) data);
            }


            @Override
            public void onErrorCompat(RxCompatException rxCompatException) {
                super.onErrorCompat(rxCompatException);
            }

            public void showLoadedItems(List<RoomItem> items) {
                viewRef.get().showRoomItems(items);
            }
        });
    }


    /**
     * batchType "1" is a batch over the given list and "0" a single-participant call. voiceStatus
     * "1" unmutes and "0" mutes, as the fragment's two callers pass them.
     */
    public void updateVoiceStatus(final List<JCMediaChannelParticipant> items,
                                  final String roomId,
                                  final String batchType,
                                  final String voiceStatus) {
        final CallUserInfo info = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);

        /**
         * 批量修改接口，禁音与解禁禁音使用同一接口
         */
        io.reactivex.Observable.just(items).flatMap((io.reactivex.functions.Function<List<JCMediaChannelParticipant>, io.reactivex.ObservableSource<Boolean>>) items1 -> {
            List<String> addIds = new ArrayList<>();

            // Example with A (self), B and C: a batch mute sends [B, C], a batch unmute sends [A,
            // B, C], and a non-batch call sends every id it is given.
            for (JCMediaChannelParticipant item : items1) {
                if (NullSafeUtils.equalsSafe("1", batchType)) {

                    //批量操作
                    if (NullSafeUtils.equalsSafe("1", voiceStatus)) {
                        //解除禁音则下发所有userId
                        addIds.add(item.getUserId());
                    } else {
                        //禁音则下发除自己之外的所有用户
                        if (!item.isSelf())
                            addIds.add(item.getUserId());
                    }

                } else {
                    addIds.add(item.getUserId());
                }
            }

            // Mute and unmute both go through closeMeetingVoice; only voiceStatus differs.
            return service.closeMeetingVoice(info.getToken(), batchType, voiceStatus, roomId, addIds);
        }).

                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) b_ -> showMuteProgress(b_)).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                doFinally(() -> hideMuteProgress()).subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver() {
            @Override
            public void onSubscribeCompat(Disposable b_) {
                ManagePresenter.this.attachDisposable(b_);
            }

            @Override
            public void onNextCompat(Object data) {
                onMuteResult((Boolean) data);
            }

            @Override
            public void onErrorCompat(RxCompatException rxCompatException) {
                super.onErrorCompat(rxCompatException);
            }

            public void onMuteResult(Boolean result) {
                //录包电话状态：mute（全体静音），unmute（全体解除静音）
                viewRef.get().postHolderStatus(NullSafeUtils.equalsSafe("0", voiceStatus) ? 1 : 0);
            }
        });
    }

    /**
     * Runs from doOnSubscribe, which sits below subscribeOn and so runs on the subscribing thread.
     * hideMuteProgress runs from doFinally after observeOn, on the main thread, after success,
     * error or disposal. Both declare throws Exception to fit the Rx callback types.
     */
    private void showMuteProgress(Disposable b_) throws Exception {
        viewRef.get().showHostLoading();
    }

    private void hideMuteProgress() throws Exception {
        viewRef.get().hideHostLoading();
    }


    /**
     * Sends this one participant's full user id to kickMeeting; the loading indicator is shown and
     * hidden the same way as in updateVoiceStatus.
     */
    public void kickParticipant(final JCMediaChannelParticipant item, final String roomId) {
        final CallUserInfo info = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        io.reactivex.Observable.just(item).flatMap((io.reactivex.functions.Function<JCMediaChannelParticipant, io.reactivex.ObservableSource<Boolean>>) item1 -> {
            List<String> addIds = new ArrayList<>();
            addIds.add(item.getUserId());
            return service.kickMeeting(info.getToken(), roomId, addIds);
        }).

                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) b_ -> showKickProgress(b_)).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                doFinally(() -> hideKickProgress()).subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver() {
            @Override
            public void onSubscribeCompat(Disposable b_) {
                ManagePresenter.this.attachDisposable(b_);
            }

            @Override
            public void onNextCompat(Object data) {
                onKickResult((Boolean) data);
            }

            @Override
            public void onErrorCompat(RxCompatException rxCompatException) {
                super.onErrorCompat(rxCompatException);
            }

            public void onKickResult(Boolean result) {
            }
        });
    }

    /**
     * Same loading callbacks as the mute flow, with the same thread placement through
     * doOnSubscribe and doFinally.
     */
    private void showKickProgress(Disposable b_) throws Exception {
        viewRef.get().showHostLoading();
    }

    private void hideKickProgress() throws Exception {
        viewRef.get().hideHostLoading();
    }
}
