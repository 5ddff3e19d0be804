/*
 * Runs the education detail screen. It fetches JSON strings from SameControllerInteractor, parses
 * them with Gson into models, moves them through RxCompat.observableOnMain and hands each result
 * to the activity. The activity is held only through a WeakReference, so every callback checks
 * viewer.get() for null, and a screen that is already gone simply gets nothing. Each
 * subscription's Disposable goes to attachDisposable on RxBasePresenter. Dagger runs the @Inject
 * constructor first and sets sameControllerInteractor afterwards, so that field is still null
 * while the constructor runs.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationPlayRecordModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationResponseModel;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class SameEducationPresenter extends RxBasePresenter implements SameEducationDetailContract.IPresenter {
    /**
     * The constructor casts the injected Viewer to SameEducationDetailActivity, so any other
     * Viewer type throws ClassCastException when the presenter is built.
     */
    private WeakReference<SameEducationDetailActivity> viewer;

    @Inject
    SameEducationPresenter(Viewer viewer) {
        this.viewer = new WeakReference<SameEducationDetailActivity>((SameEducationDetailActivity) viewer);
    }

    /**
     * Kept package-visible so SameEducationPresenter_MembersInjector can assign it after
     * construction.
     */
    @Inject
    SameControllerInteractor sameControllerInteractor;




    @Override
    public void requestEducationDetail(String educationId) {

        // Only this request shows a loading indicator: it is shown at subscribe time and hidden in
        // doFinally.
        sameControllerInteractor.requestEducationDetail(educationId)
                .map(m -> GsonHelper.getGson().fromJson(m, EducationResponseModel.class))
                .compose(RxCompat.observableOnMain())
                .doOnSubscribe(disposable -> {
                    if (viewer.get() != null) {
                        viewer.get().showLoading();
                    }
                })
                .doFinally(() -> {
                    // doFinally runs once after onComplete, after onError or on dispose, so
                    // disLoading is called however the request ends.
                    if (viewer.get() != null) {
                        viewer.get().disLoading();
                    }
                })
                .subscribe(new RxCompatObserver<EducationResponseModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SameEducationPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(EducationResponseModel educationResponseModel) {
                        if (viewer.get() != null) {
                            viewer.get().onResponseEducationDetail(educationResponseModel);
                        }
                    }

                    // Errors go only to the base handler. The viewer gets no error callback and
                    // keeps showing whatever it showed before.
                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    @Override
    public void requestUserVIPInfo(String educationId) {
        // When TextUtil.isEmpty reports the id as empty, nothing is requested and the viewer is
        // never called back.
        if (TextUtil.isEmpty(educationId)) {
            return;
        }
        sameControllerInteractor.requestVIPInfo(educationId)
                .map(m -> GsonHelper.getGson().fromJson(m, UserLocalModel.class))
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<UserLocalModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SameEducationPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(UserLocalModel userLocalModel) {
                        if (viewer.get() != null) {
                            viewer.get().onResponseUserVipInfo(userLocalModel);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });

    }

    @Override
    public void requestPlayRecord(String token, String educationId, String chapterId) {

        // The "token" preference, or "" when none is stored, is sent first, followed by the token
        // argument and then both ids.
        sameControllerInteractor.requestEducationPlayRecord(SpUtil.getString("token", ""), token, educationId, chapterId)
                .map(m -> GsonHelper.getGson().fromJson(m, EducationPlayRecordModel.class))
                .map(m -> {
                    // Only lastPlay's param reaches the viewer. If getLastPlay() is null, or
                    // getParam() returns null (RxJava 2's map rejects null values), a
                    // NullPointerException is delivered to onErrorCompat instead.
                    return m.getLastPlay().getParam();
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<EducationPlayRecordModel.Params>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SameEducationPresenter.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(EducationPlayRecordModel.Params params) {
                        // A null reference here means the activity was collected, and the result
                        // is dropped.
                        if(viewer.get() != null){
                            viewer.get().onResponsePlayRecord(params);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }


}
