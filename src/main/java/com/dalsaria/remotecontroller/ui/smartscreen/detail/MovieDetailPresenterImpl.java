/*
 * Drives the movie detail screen: it fetches a movie's lines and collect state through MovieApi,
 * turns the replies into MovieDetailLineVM items and pushes them to the activity, and sends
 * command messages through WanConnectionManager. The activity is held only through a WeakReference
 * built from the view in the constructor, and every callback reads it again. Both network calls
 * show the activity's loading state on subscribe and hide it in doFinally, and their disposables
 * are handed to attachDisposable in the base presenter. The repository field must be set, as the
 * factory does, before either load method runs.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.vm.MovieDetailLineVM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameMovieDetailResponseModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.disposables.Disposable;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailPresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameControllerMovieDetailPresenter {

    /**
     * Package access lets MovieDetailPresenterMembersInjector in the same package write this field
     * after construction.
     */
    MovieApi repository;

    /**
     * A weak reference does not by itself keep the activity from being collected.
     */
    private WeakReference<SameControllerMovieDetailActivity> activityRef;

    MovieDetailPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        super();
        // The view is cast to SameControllerMovieDetailActivity, so passing any other Viewer
        // throws ClassCastException here.
        activityRef = new WeakReference<>((SameControllerMovieDetailActivity) view);
    }

    /**
     * Nests command, value and message in a LongMessageCommand inside LongMessageData, serializes
     * that with the plain Gson and parses the text into an org.json JSONObject, the form passed to
     * sendMessage. A JSONException is only printed.
     */
    public void sendLongMessage(final String command, final String value, final String message) {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longCommand = new LongMessageCommand();
        longMessageData.setCommand(longCommand);
        longCommand.setCommand(command);
        longCommand.setValue(value);
        longCommand.setParams(message);
        JSONObject newMessage = null;
        try {
            newMessage = new JSONObject(GsonProvider.getPlainGson().toJson(longMessageData));
            // Sending sits inside the try, so nothing is sent when the JSON parse throws.
            WanConnectionManager.getInstance().sendMessage(newMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * map runs after the switch to RxSchedulers.mainThread(), so parseLines and the activity's
     * list it fills are used on that scheduler. Success hands the list to refreshList. Any error
     * goes to showErrorAndExit with its localized message.
     */
    public void loadMovieLines(int movieId, String movieType) {
        repository.getMovieUrl(movieId, movieType, "21800")
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .map(this::parseLines)
                .doOnSubscribe(this::showLinesLoading)
                .doFinally(this::hideLinesLoading)
                .subscribe(new CompatObserver<List<MovieDetailLineVM>>() {
                    @Override
                    public void onNextCompat(List<MovieDetailLineVM> vms) {
                        // vms is the activity's own list from getMovieLines, refilled in
                        // parseLines, so refreshList receives the same list object the activity
                        // already holds.
                        activityRef.get().refreshList(vms);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base handling runs first, then the activity reacts.
                        super.onErrorCompat(e);
                        activityRef.get().showErrorAndExit(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Clears the activity's list and refills it in place rather than building a new one. For
     * example, a reply with five entries yields three view models, one with two yields two, and an
     * empty reply leaves the activity's list empty.
     */
    private List<MovieDetailLineVM> parseLines(String data) throws Exception {
        SameMovieDetailResponseModel model = GsonProvider.getAdaptedGson().fromJson(data, SameMovieDetailResponseModel.class);
        List<MovieDetailLineVM> lines = activityRef.get().getMovieLines();
        lines.clear();
        //只保存前3个源数据
        for (int i = 0; i < 3 && i < model.getList().size(); i++) {
            lines.add(new MovieDetailLineVM(model.getList().get(i)));
        }
        return lines;
    }

    /**
     * The Disposable is not used; the parameter only matches the Consumer that doOnSubscribe
     * expects.
     */
    private void showLinesLoading(Disposable disposable) throws Exception {
        activityRef.get().showLoading();
    }

    private void hideLinesLoading() throws Exception {
        activityRef.get().hideLoading();
    }

    /**
     * Sends the collect request with token, rid and status. On success, the first line's model is
     * updated and item 0 is refreshed. An error is shown as a toast, and the screen stays open.
     */
    public void collectMovie(String token, int rid, int status) {
        repository.collectMovie(token, rid, status)
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .map(this::applyCollectResult)
                .doOnSubscribe(this::showCollectLoading)
                .doFinally(this::hideCollectLoading)
                .subscribe(new CompatObserver<Integer>() {
                    @Override
                    public void onNextCompat(Integer integer) {
                        activityRef.get().refreshItem(integer);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Writes the returned status into the first line's model and calls setUseThisCollect(true),
     * but only when that model is a SameControllerMovieDetailLineModel. It always returns 0, the
     * index then passed to refreshItem. At least one line must be loaded, since get(0) on an empty
     * list throws, and that ends in onErrorCompat.
     */
    private Integer applyCollectResult(CollectResultModel model) throws Exception {
        MovieDetailLineVM vm = activityRef.get().getMovieLines().get(0);
        if (vm.getModel() instanceof SameControllerMovieDetailLineModel) {
            vm.getModel().setIsCollect(model.getStatus());
            vm.getModel().setUseThisCollect(true);
        }
        return 0;
    }

    /**
     * Uses the same showLoading and hideLoading as the line load, so both calls drive one loading
     * indicator on the activity.
     */
    private void showCollectLoading(Disposable disposable) throws Exception {
        activityRef.get().showLoading();
    }

    private void hideCollectLoading() throws Exception {
        activityRef.get().hideLoading();
    }
}
