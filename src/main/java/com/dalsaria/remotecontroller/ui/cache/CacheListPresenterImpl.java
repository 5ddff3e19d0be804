/*
 * Holds the 4K film list for Cache4KListActivity and keeps it in step with the device. Each
 * operation does its list work on an RxJava io thread, changing the shared CopyOnWriteArrayList,
 * then passes an ArrayList copy to the activity's showFilmList on the main thread. Every
 * subscription is handed to the base presenter through attachDisposable. setFilmList replaces the
 * list and cancels the timer from startRefreshTimer, updateFilm merges one film's state, the
 * toggle methods flip selected flags, and deleteSelected sends commands without touching the list.
 */
package com.dalsaria.remotecontroller.ui.cache;

import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.DownloadStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.cache.FourKFilmModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class CacheListPresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements CacheListPresenter {

    /**
     * The pending no-reply countdown, disposed on restart or when setFilmList runs.
     */
    private Disposable timerDisposable;
    /**
     * The latest setFilmList pipeline, disposed when a newer list arrives so the older result is
     * dropped if it has not yet been delivered.
     */
    private Disposable listDisposable;

    /**
     * Held weakly so the presenter does not keep a finished activity alive; each callback checks
     * get() for null first.
     */
    private WeakReference<Cache4KListActivity> activityRef;

    /**
     * Changed on io threads and read on the main thread through getFilms. Its iterators walk a
     * snapshot, so concurrent changes raise no ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<FourKFilmModel> films;

    CacheListPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer baseView) {
        // The cast requires the Viewer to be a Cache4KListActivity, otherwise construction throws
        // ClassCastException.
        activityRef = new WeakReference<Cache4KListActivity>((Cache4KListActivity) baseView);
        films = new CopyOnWriteArrayList<>();
    }

    public void sendCommand(String type, String cmdCode, String cmdName) {
        LongMessageSender.sendLongMessage(type, cmdCode, cmdName);
    }

    // Shows the empty state after 8 seconds unless setFilmList cancels the timer first.
    public void startRefreshTimer() {
        // Cancels any running countdown so only one is live; a reload within 8 seconds starts a
        // fresh 8-second window.
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        timerDisposable = Observable.timer(8L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Skips the callback once the activity has been collected.
                    if (activityRef.get() != null) {
                        activityRef.get().checkConnection();
                    }
                });
    }

    /**
     * Matches entries by film id. A cancelled status removes the entry, while any other status
     * copies progress, status and remaining time into the existing object, keeping its selected
     * flag. An unknown id is appended unless it is cancelled or idle. For example, with ids 1 and
     * 2 held, cancelled id 2 leaves only 1, and id 3 in another non-idle state becomes a third
     * entry.
     */
    public void updateFilm(FourKFilmModel fourKFilmModel) {
        Observable.just(fourKFilmModel)
                .map(model -> {
                    boolean find = false;
                    for (FourKFilmModel f : films) {
                        if (model.getStatus() == DownloadStatus.cancelled.ordinal() && model.getFilmId() == f.getFilmId()) {
                            // Removing during the loop is allowed because the iterator walks a
                            // snapshot, and break ends the loop right after.
                            films.remove(f);
                            find = true;
                            break;
                        }
                        if (f.getFilmId() == model.getFilmId()) {
                            f.setProgress(model.getProgress());
                            f.setStatus(model.getStatus());
                            f.setRemainderTime(model.getRemainderTime());
                            find = true;
                            break;
                        }
                    }

                    if (!find && model.getStatus() != DownloadStatus.cancelled.ordinal() && model.getStatus() != DownloadStatus.idle.ordinal()) {
                        films.add(model);
                    }

                    // The copy keeps later additions and removals in films out of the adapter's
                    // list, but the film objects themselves are shared.
                    List<FourKFilmModel> temp = new ArrayList<>();
                    temp.addAll(films);
                    return temp;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<List<FourKFilmModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Not tracked separately, so a newer update never cancels an older one.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<FourKFilmModel> list) {
                        showFilmList(list);
                    }

                    public void showFilmList(List<FourKFilmModel> list) {
                        if (activityRef.get() != null) {
                            activityRef.get().showFilmList(list);
                        }
                    }
                });
    }

    /**
     * Keeps only entries that are neither idle nor cancelled; for example, statuses idle, other
     * and cancelled leave one film. Selected flags come from the incoming objects.
     */
    public void setFilmList(List<FourKFilmModel> filmModelList) {
        // A list arriving means the device replied, so the empty-state countdown must not fire.
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (null != listDisposable && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
        Observable.just(filmModelList)
                .map(list -> {
                    films.clear();
                    for (FourKFilmModel f : list) {
                        if (f.getStatus() != DownloadStatus.idle.ordinal() && f.getStatus() != DownloadStatus.cancelled.ordinal()) {
                            films.add(f);
                        }
                    }
                    List<FourKFilmModel> temp = new ArrayList<>();
                    temp.addAll(films);
                    return temp;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<List<FourKFilmModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Stored so the next setFilmList can dispose this pipeline.
                        listDisposable = d;
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<FourKFilmModel> list) {
                        showFilmList(list);
                    }

                    public void showFilmList(List<FourKFilmModel> list) {
                        if (activityRef.get() != null) {
                            activityRef.get().showFilmList(list);
                        }
                    }
                });
    }

    /**
     * Runs on an io thread and reuses one command object, replacing its params for each selected
     * film with a model carrying only that film's id. With films 4 and 7 selected, two messages
     * are sent; with none selected, nothing is sent. The result is ignored, and films is left
     * unchanged.
     */
    public void deleteSelected() {
        Observable.just("")
                .map(s -> {
                    EtnaData etnaData = new EtnaData();
                    etnaData.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
                    etnaData.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
                    etnaData.setCommanderCode(WanMessageProtocol.UNIVERSAL.COMMAND_CODE.TYPE_4K_OPERATE_DELETE);

                    Iterator<FourKFilmModel> iterator = films.iterator();

                    for (; iterator.hasNext(); ) {
                        FourKFilmModel f = iterator.next();
                        if (!f.isSelected()) {
                            continue;
                        }
                        FourKFilmModel delete = new FourKFilmModel();
                        delete.setFilmId(f.getFilmId());
                        etnaData.setParams(GsonProvider.getAdaptedGson().toJson(delete));
                        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.FOUR_K, GsonProvider.getAdaptedGson().toJson(etnaData));
                    }
                    return true;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean aBoolean) {
                    }

                });
    }

    /**
     * Flips the selected flag on every entry whose film id equals the tapped row's, then redraws
     * with a copy.
     */
    public void toggleSelection(FourKFilmModel fourKFilmModel) {
        Observable.just(fourKFilmModel)
                .map(model -> {
                    Iterator<FourKFilmModel> iterator = films.iterator();

                    for (; iterator.hasNext(); ) {
                        FourKFilmModel f = iterator.next();
                        if (f.getFilmId() == model.getFilmId()) {
                            f.setSelected(!f.isSelected());
                        }
                    }

                    List<FourKFilmModel> list = new ArrayList<>();
                    list.addAll(films);
                    return list;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<List<FourKFilmModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<FourKFilmModel> list) {
                        showFilmList(list);
                    }

                    public void showFilmList(List<FourKFilmModel> list) {
                        if (activityRef.get() != null) {
                            activityRef.get().showFilmList(list);
                        }
                    }
                });
    }

    /**
     * If any film is unselected, every film becomes selected; otherwise all are cleared. For
     * example, selected plus unselected gives all selected, and two selected gives none selected.
     * An empty list stays empty. This matches the label chosen in the activity's
     * updateSelectionUi.
     */
    public void toggleAllSelection() {
        Observable.just("")
                .map(fourKFilmModel -> {
                    boolean selectAll = false;
                    Iterator<FourKFilmModel> iterator = films.iterator();

                    for (; iterator.hasNext(); ) {
                        FourKFilmModel f = iterator.next();
                        if (!f.isSelected()) {
                            selectAll = true;
                            break;
                        }
                    }

                    iterator = films.iterator();

                    for (; iterator.hasNext(); ) {
                        FourKFilmModel f = iterator.next();
                        f.setSelected(selectAll);
                    }

                    List<FourKFilmModel> list = new ArrayList<>();
                    list.addAll(films);
                    return list;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<List<FourKFilmModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<FourKFilmModel> list) {
                        showFilmList(list);
                    }

                    public void showFilmList(List<FourKFilmModel> list) {
                        if (activityRef.get() != null) {
                            activityRef.get().showFilmList(list);
                        }
                    }
                });
    }

    /**
     * Returns the live list rather than a copy, so callers iterate a snapshot while io threads may
     * change it.
     */
    public List<FourKFilmModel> getFilms() {
        return films;
    }
}
