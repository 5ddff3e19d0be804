/*
 * Fetches the data behind the education detail screen and hands it to SameEducationDetailActivity.
 * Each load method requests a JSON string from RemoteUrlApi and parses it with the shared adapted
 * Gson in a map step. It then applies RxSchedulers.applySchedulers and delivers the result to one
 * activity method, after checking the weak reference so that a collected activity is skipped. Only
 * loadEducation also drives the loading dialog. The repository field is filled in by
 * EducationDetailPresenter_MembersInjector after construction, so it is null until then, and the
 * load methods need it set before they make a request.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.education;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserLocalModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationPlayRecordModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.EducationResponseModel;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class EducationDetailPresenter extends RxBasePresenter implements EducationDetailPresenterContract {

    /**
     * Package-private so the members injector can assign it; it stays null between construction
     * and injection.
     */
    RemoteUrlApi repository;
    /**
     * Held weakly; each callback below reads it through get() and does nothing when the activity
     * is gone.
     */
    private WeakReference<SameEducationDetailActivity> activityRef;

    EducationDetailPresenter(Viewer view) {
        // The cast throws ClassCastException for any other Viewer. The weak reference keeps
        // pending requests from holding the activity.
        this.activityRef = new WeakReference<>((SameEducationDetailActivity) view);
    }

    /**
     * Requests one course by id. The loading dialog is shown on subscribe and hidden in doFinally,
     * which RxJava runs after success, error or disposal, so the dialog is closed even when the
     * request fails. A parse failure in the map step ends in onErrorCompat, not in showEducation.
     */
    public void loadEducation(String educationId) {
        repository.requestEducationDetail(educationId).map(new Function<String, EducationResponseModel>() {
            @Override
            public EducationResponseModel apply(String s) throws Exception {
                return parseEducation(s);
            }
        }).compose(RxSchedulers.applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                onLoadStart(disposable);
            }
        }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                onLoadFinish();
            }
        }).subscribe(new CompatObserver<EducationResponseModel>() {
            @Override
            public void onNextCompat(EducationResponseModel educationResponseModel) {
                handleEducation(educationResponseModel);
            }

            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                // Errors go only to the CompatObserver base behaviour; apart from doFinally hiding
                // the dialog, the activity gets no callback.
                super.onErrorCompat(e);
            }
        });
    }

    /**
     * 解析
     */
    private static EducationResponseModel parseEducation(String s) throws Exception {
        // Malformed JSON makes fromJson throw, and because this runs inside map, that becomes an
        // onError of the stream.
        return GsonProvider.getAdaptedGson().fromJson(s, EducationResponseModel.class);
    }


    private void onLoadStart(Disposable disposable) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoading();
        }
    }

    private void onLoadFinish() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().hideLoading();
        }
    }

    private void handleEducation(EducationResponseModel educationResponseModel) {
        if (activityRef.get() != null) {
            activityRef.get().showEducation(educationResponseModel);
        }
    }

    /**
     * Fetches the user's VIP list for the token. When NullSafeUtils reports the token empty, the
     * method returns before any request, so addVipItem is never called. No loading dialog is shown
     * for this request.
     */
    public void loadUserInfo(String token) {
        if (NullSafeUtils.isEmpty(token)) {
            return;
        }
        repository.requestUserVipInfo(token)
                .map(new Function<String, UserLocalModel>() {
                    @Override
                    public UserLocalModel apply(String s) throws Exception {
                        return parseUserInfo(s);
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<UserLocalModel>() {
                    @Override
                    public void onNextCompat(UserLocalModel userLocalModel) {
                        handleUserInfo(userLocalModel);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    private static UserLocalModel parseUserInfo(String s) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(s, UserLocalModel.class);
    }

    private void handleUserInfo(UserLocalModel userLocalModel) {
        if (activityRef.get() != null) {
            activityRef.get().addVipItem(userLocalModel);
        }
    }

    /**
     * Reads the token stored under "token" itself, falling back to "", rather than taking it as an
     * argument. A second map reduces the response to its last-play Params, so the activity only
     * receives those; the activity calls this as loadPlayRecord("0", educationId, "0").
     */
    public void loadPlayRecord(String cid, String courseId, String type) {
        repository.requestPlayRecordInfo(SpUtils.getDefaultString("token", ""), cid, courseId, type)
                .map(new Function<String, EducationPlayRecordModel>() {
                    @Override
                    public EducationPlayRecordModel apply(String s) throws Exception {
                        return parsePlayRecord(s);
                    }
                }).map(new Function<EducationPlayRecordModel, EducationPlayRecordModel.Params>() {
            @Override
            public EducationPlayRecordModel.Params apply(EducationPlayRecordModel educationPlayRecordModel) throws Exception {
                return getLastPlayParams(educationPlayRecordModel);
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<EducationPlayRecordModel.Params>() {
                    @Override
                    public void onNextCompat(EducationPlayRecordModel.Params params) {
                        handlePlayRecord(params);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    private static EducationPlayRecordModel parsePlayRecord(String s) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(s, EducationPlayRecordModel.class);
    }

    private static EducationPlayRecordModel.Params getLastPlayParams(EducationPlayRecordModel educationPlayRecordModel) throws Exception {
        // A null getLastPlay() throws here, and RxJava 2 also rejects a null Params from map;
        // either case ends in onErrorCompat, so showPlayRecord is skipped.
        return educationPlayRecordModel.getLastPlay().getParam();
    }

    private void handlePlayRecord(EducationPlayRecordModel.Params params) {
        if (activityRef.get() != null) {
            activityRef.get().showPlayRecord(params);
        }
    }
}
