/*
 * Keeps the meeting room's member list in step with the media channel and drives the room screen.
 * Each participant event is wrapped in a one-item Observable whose map step edits the list owned
 * by the activity, and the observer then tells the activity which position changed so its adapter
 * can redraw. Leave, close and orientation requests parse the stored call user for its token, run
 * on the io scheduler and deliver results on the main thread. A one-second timer feeds an
 * elapsed-time string to the screen until stopPolling. Every subscription is passed to
 * attachDisposable from the base class.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.http.host.MeetHosts;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.TimeFormatUtils;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;


import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RoomPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter
        implements RoomPresenterContract {

    /**
     * Set once in the constructor. Every callback reaches the activity only through get(), so the
     * presenter holds no strong reference to the screen.
     */
    private WeakReference<RoomActivity> activityRef;
    /**
     * Read by the filter in startPolling. Only stopPolling changes it and nothing here sets it
     * back to true, so a timer started after stopPolling has all of its ticks filtered out.
     */
    private boolean polling = true;
    /**
     * Replaced on each startPolling call. stopPolling therefore disposes only the most recent
     * timer.
     */
    private io.reactivex.disposables.Disposable pollingDisposable;

    /**
     * The cast means the Viewer passed in must be a RoomActivity, or a ClassCastException is
     * thrown here.
     */
    RoomPresenter(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
        activityRef = new WeakReference<>((RoomActivity) baseView);
    }

    /**
     * Finds where the participant is shown and asks the activity to redraw that spot. A matching
     * list item is redrawn through onMemberAdded at its index, and a match on the current (main)
     * item is redrawn by setting that item again. Example: items [A, B] with current C. An update
     * for B redraws index 1, an update for C returns 0 during the first pass, and an update for D
     * yields -1 with no redraw.
     */
    public void updateParticipant(final JCMediaChannelParticipant participant) {
        io.reactivex.Observable.just(participant)
                .map(target -> {
                    // This is the activity's own list, so changes made here are visible to its
                    // adapter without copying.
                    List<RoomItem> items = activityRef.get().getMemberItems();
                    for (RoomItem item : items) {
                        if (NullSafeUtils.equalsSafe(item.getParticipant().getUserId(), target.getUserId())) {
                            activityRef.get().onMemberAdded(items.indexOf(item));
                            return items.indexOf(item);
                        } else {
                            if (NullSafeUtils.equalsSafe(target.getUserId(), activityRef.get().getCurrentItem().getParticipant().getUserId())) {
                                activityRef.get().setCurrentItem(activityRef.get().getCurrentItem());
                                return 0;
                            }
                        }
                    }
                    // Reached when the list is empty or no item matched, so an update for the
                    // current participant still refreshes the main view.
                    if (NullSafeUtils.equalsSafe(target.getUserId(), activityRef.get().getCurrentItem().getParticipant().getUserId())) {
                        activityRef.get().setCurrentItem(activityRef.get().getCurrentItem());
                        return 0;
                    }
                    // -1 means the participant is neither in the list nor the current item.
                    return -1;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        // Registers the subscription with the base presenter. The same call
                        // appears in every observer in this class.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer index) {
                        handleIndex(index);
                    }

                    public void handleIndex(Integer index) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }


    /**
     * Appends a RoomItem for every channel participant except the local one (isSelf), with full
     * screen off and status 0, then calls refreshMembers once. The list is not cleared first, so a
     * second call adds the same participants again.
     */
    public void loadParticipants() {
        // Emits one item only so the map runs once; the lambda ignores it.
        io.reactivex.Observable.just("")
                .map(joinState -> {
                    final List<JCMediaChannelParticipant> participants = JuphoonManager.getInstance()
                            .getMediaChannel()
                            .getParticipants();
                    List<RoomItem> items = activityRef.get().getMemberItems();
                    for (JCMediaChannelParticipant participant : participants) {
                        if (!participant.isSelf()) {
                            RoomItem item = new RoomItem();
                            item.setFullScreen(false);
                            item.setStatus(0);
                            item.setParticipant(participant);
                            items.add(item);
                        }
                    }
                    return items;
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver<List<RoomItem>>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<RoomItem> items) {
                        handleItems(items);
                    }

                    public void handleItems(List<RoomItem> items) {
                        // The emitted list is the activity's own list, already filled in the map
                        // step, so a plain refresh is enough.
                        activityRef.get().refreshMembers();
                    }
                });
    }

    /**
     * Builds a RoomItem for the new participant (full screen off, status 0) and appends it,
     * without checking whether that user is already listed.
     */
    public void addParticipant(final JCMediaChannelParticipant participant) {
        io.reactivex.Observable.just("")
                .map(joinState -> {
                    RoomItem item = new RoomItem();
                    item.setFullScreen(false);
                    item.setStatus(0);
                    item.setParticipant(participant);
                    return item;
                })
                .map(item -> {
                    List<RoomItem> items = activityRef.get().getMemberItems();
                    items.add(item);
                    // The new item is always last. Example: with 3 items it lands at index 3, and
                    // onMemberAdded(3) is called.
                    return items.size() - 1;
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer index) {
                        handleIndex(index);
                    }

                    public void handleIndex(Integer index) {
                        activityRef.get().onMemberAdded(index);
                    }
                });
    }

    /**
     * Handles two cases. If the leaving participant belongs to the current item, item 0 is
     * promoted to current and -1 is emitted, so the observer does nothing more. Otherwise the
     * matching list item has its video stopped and is removed, and its index is emitted. Example:
     * items [A, B, C] with current D. If D leaves, A becomes current and the list is [B, C]. If B
     * leaves, B is removed at index 1 and onMemberLeft(1) follows.
     */
    public void removeParticipantItem(final JCMediaChannelParticipant participant) {
        io.reactivex.Observable.just(participant)
                .map(target -> {
                    List<RoomItem> items = activityRef.get().getMemberItems();
                    // Compares with the current item's participant, not with the isSelf flag of
                    // the channel participant.
                    boolean self = NullSafeUtils.equalsSafe(activityRef.get().getCurrentItem().getParticipant().getUserId(), target.getUserId());
                    int removedIndex = -1;
                    if (self) {
                        activityRef.get().clearFullScreen();//全屏退出掉
                        // Takes item 0 unconditionally, so this branch needs at least one list
                        // item. An empty list throws IndexOutOfBoundsException from get(0), and
                        // that error reaches the observer.
                        RoomItem selfItem = items.get(0);
                        items.remove(0);//移除第一个item
                        // The list removal is reported before the promoted item is shown as
                        // current.
                        activityRef.get().onMemberLeft(0);//让adapter刷新列表
                        activityRef.get().setCurrentItem(selfItem);
                    } else {
                        RoomItem other = null;
                        for (RoomItem one : items) {
                            if (NullSafeUtils.equalsSafe(one.getParticipant().getUserId(), target.getUserId())) {
                                other = one;
                                break;
                            }
                        }
                        if (other != null) {
                            removedIndex = items.indexOf(other);
                            // Stops the participant's video before its item is dropped from the
                            // list.
                            other.getParticipant().stopVideo();
                            items.remove(removedIndex);
                        }
                        return removedIndex;
                    }
                    return removedIndex;
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer index) {
                        handleIndex(index);
                    }

                    public void handleIndex(Integer index) {
                        // -1 covers both the current-item case, already reported inside map, and a
                        // participant that was not in the list.
                        if (index != -1) {
                            activityRef.get().onMemberLeft(index);
                        }
                    }
                });
    }

    /**
     * The token comes from the call user stored as JSON under key_call_user. Loading is shown
     * through showLoading and hidden through hideLoading. A result calls leaveChannel, and an error
     * shows its message as a toast.
     */
    public void leaveMeeting(String channelNo) {
        // Parsed again on every call, so the token comes from whatever call user is stored at that
        // moment.
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        callService.leaveMeeting(callUserInfo.getToken(), channelNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe((io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>) disposable -> showLoading(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        handleResult(aBoolean);
                    }

                    public void handleResult(Boolean aBoolean) {
                        // Any emitted Boolean, true or false, leads to leaveChannel. On error the
                        // screen stays in the channel and only the toast appears.
                        activityRef.get().leaveChannel();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }

    private void showLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        activityRef.get().showLoading();
    }

    private void hideLoading() throws Exception {
        activityRef.get().hideLoading();
    }

    /**
     * Same flow as leaveMeeting, but calls closeMeeting and stops the meeting on a result.
     */
    public void closeMeeting(String channelNo) {
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);
        callService.closeMeeting(callUserInfo.getToken(), channelNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe((io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>) disposable -> showCloseLoading(disposable))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> hideCloseLoading())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        handleResult(aBoolean);
                    }

                    public void handleResult(Boolean aBoolean) {
                        // As in leaveMeeting, any emitted value triggers stopMeeting, and an error
                        // leaves the meeting running with a toast.
                        activityRef.get().stopMeeting();
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }

    private void showCloseLoading(io.reactivex.disposables.Disposable disposable) throws Exception {
        activityRef.get().showLoading();
    }

    private void hideCloseLoading() throws Exception {
        activityRef.get().hideLoading();
    }

    /**
     * Exchanges participants between the main item and the list item of the given user. Example:
     * current shows C and the list is [A, B]. swapParticipant(B) puts C into item 1 and B into the
     * current item, then redraws both. If the user is not in the list, nothing changes and true is
     * still emitted.
     */
    public void swapParticipant(final JCMediaChannelParticipant participant) {

        io.reactivex.Observable.just(participant)
                .map(target -> {
                    List<RoomItem> items = activityRef.get().getMemberItems();
                    // 将participant 对应的item 与 currentItem的participant进行替换
                    for (int index = 0; index < items.size(); index++) {
                        JCMediaChannelParticipant p1 = items.get(index).getParticipant();
                        if (NullSafeUtils.equalsSafe(p1.getUserId(), target.getUserId())) {
                            RoomItem item = activityRef.get().getCurrentItem();
                            // p1 was read first, so the list item's participant is not lost when
                            // it is overwritten with the current one.
                            items.get(index).setParticipant(item.getParticipant());
                            item.setParticipant(p1);
                            // Sets the same item object again, now holding the new participant, so
                            // the main view redraws with it.
                            activityRef.get().setCurrentItem(item);
                            // onMemberAdded is used here to redraw the changed row at index.
                            activityRef.get().onMemberAdded(index);
                            return true;
                        }
                    }
                    return true;
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        handleResult(aBoolean);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                    public void handleResult(Boolean aBoolean) {

                    }
                });
    }

    /**
     * Set by RoomPresenterMembersInjector after construction. It is still unset inside the
     * constructor and must be injected before leaveMeeting, closeMeeting or switchOrientation
     * runs.
     */
    CallApi callService;

    /**
     * Sends the switch type for the meeting to the switch_landscape_portrait path with
     * client tag meeting_android. Errors go only to the base handler, and results are ignored.
     */
    public void switchOrientation(String channelNo, String switchType) {
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson()
                .fromJson(SpUtils.getDefaultString("key_call_user", ""), CallUserInfo.class);

        // The full URL is built on each call from the relative path through MeetHosts.withBaseUrl
        // and passed to markCall as an argument. Unlike leave and close, this request shows no
        // loading view.
        callService.markCall(callUserInfo.getToken(), MeetHosts.withBaseUrl("/v100/meeting/switch_landscape_portrait"),
                "meeting_android", channelNo, switchType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                        handleResult(aBoolean);

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }

                    public void handleResult(Boolean aBoolean) {

                    }
                });
    }

    /**
     * Later ticks never reach updateTime.
     */
    public void stopPolling() {
        // Clearing the flag as well as disposing means nothing reaches the screen even if a tick
        // is already queued. If the timer was never started, only the flag changes.
        polling = false;
        if (pollingDisposable != null) {
            pollingDisposable.dispose();
        }
    }

    /**
     * Starts a timer that fires at once and then every second with a count of 0, 1, 2 and so on.
     * That count is the number of seconds since this call, and it is formatted and shown.
     * observeOn comes before filter and map, so the check, the formatting and updateTime all run
     * on the main thread. Example: tick 75 means 75 seconds have passed, and
     * formatHoursMinutesSeconds(75) is passed to updateTime. Each start begins again at 0.
     */
    public void startPolling() {
        pollingDisposable = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter((io.reactivex.functions.Predicate<Long>) tick -> polling)
                .map(time -> TimeFormatUtils.formatHoursMinutesSeconds(time))
                .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                    @Override
                    public void onNext(String time) {
                        handleTime(time);
                    }

                    public void handleTime(String time) {
                        activityRef.get().updateTime(time);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Also registered with the base presenter, while the field lets stopPolling dispose it
        // directly.
        attachDisposable(pollingDisposable);
    }
}
