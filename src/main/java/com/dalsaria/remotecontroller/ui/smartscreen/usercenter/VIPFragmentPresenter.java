/*
 * Drives the VIP user-center fragments by sending remote commands over the WAN connection and
 * running paged requests through the injected interactor. Each request decodes the reply string
 * with Gson into a SecondVideoResponseModel and takes its line list. Some requests then flatten
 * the lines into single videos. Each request shows and hides loading around the subscription,
 * switches to the main thread, then delivers the result to the fragment. Each method casts the
 * weakly held fragment to VIPCenterFragment or VIPCenterRecordFragment, so it must be called from
 * that type.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class VIPFragmentPresenter extends RxBasePresenter implements VIPFragmentContract.IPresenter {

    /**
     * Weak so the presenter does not keep the fragment alive; the fragment must still be reachable
     * whenever a callback below reads it.
     */
    private WeakReference<BaseFragment> viewer;

    /**
     * Filled in after construction by VIPFragmentPresenter_MembersInjector, so no request method
     * may run before injection completes.
     */
    @Inject
    SameControllerInteractor sameControllerInteractor;

    @Inject
    VIPFragmentPresenter(Viewer viewer) {
        // Throws ClassCastException at construction if the supplied viewer is not a BaseFragment.
        this.viewer = new WeakReference<BaseFragment>((BaseFragment) viewer);
    }

    @Override
    public void onSendCommand(String params) {
        // Wraps params in a fixed "Universal" command with value "3000", serialises it with Gson,
        // then reparses it as a JSONObject because sendMessage takes that type.
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longMessageCommand = new LongMessageCommand();
        longMessageData.setCommand(longMessageCommand);
        longMessageCommand.setCommand("Universal");
        longMessageCommand.setValue("3000");
        longMessageCommand.setParams(params);
        try {
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            // On a parse failure the trace is printed and nothing is sent.
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestUserCenter(String userId, String token) {
        // Delivers rows unflattened to VIPCenterFragment; a null list in the reply becomes an
        // empty list so the fragment always gets a non-null value.
        sameControllerInteractor.requestUserCenter(userId, token)
                .map(s -> {
                    return GsonHelper.getGson().fromJson(s, SecondVideoResponseModel.class);
                })
                .map(secondMovieResponseModel -> {
                    List<SecondVideoLineModel> datalist = secondMovieResponseModel.getList();
                    if (null != datalist) {
                        return datalist;
                    } else {
                        return new ArrayList<SecondVideoLineModel>();
                    }
                })
                .doOnSubscribe(disposable -> ((VIPCenterFragment) viewer.get()).showLoading())
                .doFinally(() -> ((VIPCenterFragment) viewer.get()).disLoading())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<SecondVideoLineModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // Hands the subscription to the base presenter's attachDisposable so it is
                        // tracked with the presenter's other subscriptions.
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List<SecondVideoLineModel> secondMovieLineModels) {
                        ((VIPCenterFragment) viewer.get()).onResponseMovieList(secondMovieLineModels);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors go only to the base handler; the fragment gets no list callback,
                        // so its shown data stays as it was.
                        super.onErrorCompat(e);
                    }
                });
    }

    @Override
    public void onRequestCollectAlbumList(String type, int page, int pageSize) {
        // Uses the same interactor call as onRequestCollectList but keeps the rows grouped and
        // delivers them to VIPCenterFragment.
        sameControllerInteractor.requestCollectList(type, page, pageSize)
                .map(s -> {
                    return GsonHelper.getGson().fromJson(s, SecondVideoResponseModel.class);
                })
                .map(secondMovieResponseModel -> {
                    List<SecondVideoLineModel> datalist = secondMovieResponseModel.getList();
                    if (null != datalist) {
                        return datalist;
                    } else {
                        return new ArrayList<SecondVideoLineModel>();
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is tied to pageSize, not page: a call with pageSize 1 shows it,
                        // while pageSize 20 never shows it on any page.
                        if (pageSize == 1) {
                            ((VIPCenterFragment) viewer.get()).showLoading();
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (pageSize == 1) {
                            ((VIPCenterFragment) viewer.get()).disLoading();
                        }
                    }
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<SecondVideoLineModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List<SecondVideoLineModel> secondMovieLineModels) {
                        ((VIPCenterFragment) viewer.get()).onResponseMovieList(secondMovieLineModels);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    @Override
    public void onRequestCollectList(String type, int page, int pageSize) {
        // Flattens rows into single videos for VIPCenterRecordFragment; a null list in the reply
        // becomes an empty result.
        sameControllerInteractor.requestCollectList(type, page, pageSize)
                .map(s -> {
                    return GsonHelper.getGson().fromJson(s, SecondVideoResponseModel.class);
                })
                .map(secondMovieResponseModel -> {
                    List<SecondVideoLineModel> datalist = secondMovieResponseModel.getList();
                    if (null == datalist) {
                        return new ArrayList<SecondVideoLineModel>();
                    }
                    return datalist;
                })
                .map(new Function<List<SecondVideoLineModel>, List<SecondVideoModel>>() {
                    @Override
                    public List<SecondVideoModel> apply(List<SecondVideoLineModel> secondMovieLineModels) throws Exception {
                        // Rows whose items are null are skipped. For example, rows A (type
                        // "movie", 2 items), B (null items) and C (type "tv", 1 item) give 3
                        // videos: two tagged "movie", then one tagged "tv".
                        List<SecondVideoModel> datalist = new ArrayList<SecondVideoModel>();
                        for (SecondVideoLineModel secondMovieLineModel : secondMovieLineModels) {
                            if (null == secondMovieLineModel.getItems()) {
                                continue;
                            }
                            for (SecondVideoModel secondMovieModel : secondMovieLineModel.getItems()) {
                                // Mutates the decoded item objects in place, copying the row type
                                // into each so it survives flattening.
                                secondMovieModel.setpType(secondMovieLineModel.getType());
                            }
                            datalist.addAll(secondMovieLineModel.getItems());
                        }
                        return datalist;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Same pageSize check as the album list: only pageSize 1 toggles the
                        // loading indicator.
                        if (pageSize == 1) {
                            ((VIPCenterRecordFragment) viewer.get()).showLoading();
                        }
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (pageSize == 1) {
                            ((VIPCenterRecordFragment) viewer.get()).disLoading();
                        }
                    }
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<SecondVideoModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List<SecondVideoModel> datalist) {
                        ((VIPCenterRecordFragment) viewer.get()).onResponseMovieItemList(datalist);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    @Override
    public void onRequestRecord(String type, int page, int pageSize, int deleted) {
        sameControllerInteractor.requestPlayRecord(type, page, pageSize, deleted)
                .map(s -> {
                    return GsonHelper.getGson().fromJson(s, SecondVideoResponseModel.class);
                })
                .map(secondMovieResponseModel -> {
                    // There is no empty-list fallback here; if getList() returns null, RxJava's
                    // map turns the null into an error that reaches onErrorCompat.
                    List<SecondVideoLineModel> datalist = secondMovieResponseModel.getList();
                    return datalist;
                })
                .map(new Function<List<SecondVideoLineModel>, List<SecondVideoModel>>() {
                    @Override
                    public List<SecondVideoModel> apply(List<SecondVideoLineModel> secondMovieLineModels) throws Exception {
                        List<SecondVideoModel> datalist = new ArrayList<SecondVideoModel>();
                        for (SecondVideoLineModel secondMovieLineModel : secondMovieLineModels) {
                            if (null == secondMovieLineModel.getItems()) {
                                continue;
                            }
                            for (SecondVideoModel secondMovieModel : secondMovieLineModel.getItems()) {
                                secondMovieModel.setpType(secondMovieLineModel.getType());
                            }
                            datalist.addAll(secondMovieLineModel.getItems());
                        }
                        return datalist;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((VIPCenterRecordFragment) viewer.get()).showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        ((VIPCenterRecordFragment) viewer.get()).disLoading();
                    }
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<List<SecondVideoModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List<SecondVideoModel> datalist) {
                        ((VIPCenterRecordFragment) viewer.get()).onResponseMovieItemList(datalist);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }
}
