/*
 * Drives the APK upload screen: it loads stored uploads, adds a picked file as a new upload,
 * copies progress updates into the rows on screen, and cancels uploads. Each operation does its
 * work on the RxJava io scheduler, delivers the result on the Android main thread, and registers
 * its Disposable through attachDisposable. The activity is held weakly, and most view calls check
 * it for null first. The repository is written only after construction, so no operation may run
 * before injection. The activity's CopyOnWriteArrayList is the shared list: buildUploadApkModel
 * appends to it and syncUploadItem edits its rows in place.
 */
package com.dalsaria.remotecontroller.ui.upload;

import android.net.Uri;

import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadStatus;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.service.upload.UploadManager;
import com.dalsaria.remotecontroller.util.FilePathUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

public class UploadApkPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements UploadApkComponent {

    /**
     * Package-private so that UploadApkPresenterMembersInjector can assign it after the
     * constructor has run; it stays null until then.
     */
    UploadApkApi repository;

    /**
     * Weak so that the presenter does not keep a finished activity alive; a null from get() means
     * the view is gone.
     */
    private WeakReference<UploadApkActivity> activityRef;

    UploadApkPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast requires the supplied view to be an UploadApkActivity; any other Viewer fails
        // here with ClassCastException.
        activityRef = new WeakReference<>((UploadApkActivity) view);
    }

    @Override
    public void loadUploadList() {

        // Reads the stored uploads on io and corrects stale statuses before the list reaches the
        // main thread; the loading dialog opens on subscribe and doFinally closes it after
        // success, error or disposal.
        repository.getUploadedApks()
                .map(value -> (List<UploadApkModel>) markFailedUploads(value))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .subscribe(new CompatObserver<List<UploadApkModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<UploadApkModel> value) {
                        if (activityRef.get() != null) {
                            activityRef.get().showApks(value);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });

    }

    // Unfinished uploads count as failed while no upload is running
    private static List markFailedUploads(List value) throws Exception {
        // Example: a model left at waiting by an earlier run becomes error when UploadManager
        // reports no active upload, while a completed model is never changed. The list is changed
        // in place and the same object is returned.
        for (UploadApkModel model : (List<UploadApkModel>) value) {
            if (model.getStatus() != UploadStatus.completed.ordinal()
                    && !UploadManager.getInstance().isUploading()) {
                model.setStatus(UploadStatus.error.ordinal());
            }
        }
        return value;
    }

    /**
     * The Disposable parameter exists only to fit the doOnSubscribe consumer; it is not used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoadingDialog("");
        }
    }

    private void hideLoading() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().cancelLoadingView();
        }
    }

    @Override
    public void addApkFromUri(String uri) {

        // Wraps the single uri so that the file lookups and the database work in
        // buildUploadApkModel run on io; the resulting model is emitted to the main thread whether
        // it was new or already stored.
        io.reactivex.Observable.just(uri)
                .map(uri1 -> {
                    return buildUploadApkModel(uri, uri1);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<UploadApkModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(UploadApkModel value) {
                        showUploadApk(value);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });

    }

    /**
     * Both parameters receive the same string from addApkFromUri: path and name are read from the
     * second, size from the first. A new model starts at progress 0 with status waiting.
     */
    private UploadApkModel buildUploadApkModel(String s3Uri, String s) throws Exception {
        UploadApkModel apkModel = new UploadApkModel();
        apkModel.setApkPath(FilePathUtils.getPath(activityRef.get(), Uri.parse(s)));
        apkModel.setApkName(FilePathUtils.getFileName(activityRef.get(), Uri.parse(s)));
        apkModel.setTime(Calendar.getInstance().getTimeInMillis());
        apkModel.setLength(FilePathUtils.getFileSize(activityRef.get(), Uri.parse(s3Uri)));
        apkModel.setProgress(0);
        apkModel.setStatus(UploadStatus.waiting.ordinal());

        // Only a model the repository does not already hold is inserted, appended to the
        // activity's list and queued in UploadManager; a duplicate is still returned and reaches
        // showUploadApk.
        if (!repository.containsApk(apkModel)) {
            repository.insertApk(apkModel);
            // 加入到当前正在显示的列表
            activityRef.get().getUploadApkList().add(apkModel);
            UploadManager.getInstance().addTask(apkModel);
        }

        return apkModel;
    }

    private void showUploadApk(UploadApkModel value) {
        if (activityRef.get() != null) {
            activityRef.get().addApk(value);
        }
    }

    @Override
    public void refreshUploadProgress(UploadApkModel apkModel) {

        // Copies status and progress from an update into the matching row of the list on screen,
        // then has the view redraw that row by its index.
        io.reactivex.Observable.just(apkModel)
                .map(value -> {
                    return syncUploadItem(value);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompatObserver<Integer>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer value) {
                        updateProgress(value);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });

    }

    /**
     * Rows are matched by apk path with a null-tolerant compare, and the first match is updated in
     * place; for example, if the second row has the same path, 1 is returned. With no match the
     * result is -1, which updateProgress ignores.
     */
    private Integer syncUploadItem(UploadApkModel value) throws Exception {
        CopyOnWriteArrayList<UploadApkModel> dataList = activityRef.get().getUploadApkList();
        for (UploadApkModel oldModel : dataList) {
            if (NullSafeUtils.equalsSafe(oldModel.getApkPath(), value.getApkPath())) {
                oldModel.setStatus(value.getStatus());
                oldModel.setProgress(value.getProgress());
                return dataList.indexOf(oldModel);
            }
        }
        return -1;
    }

    private void updateProgress(Integer value) {
        if (activityRef.get() != null && value != -1) {
            activityRef.get().updateApkProgress(value);
        }
    }

    @Override
    public void cancelUpload(UploadApkModel apkModel) {
        // The UploadManager task is cancelled before the stored row is deleted, so the cancel has
        // already happened even if the delete later fails.
        UploadManager.getInstance().cancelTask(apkModel);
        repository.deleteApk(apkModel)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoadingView(disposable))
                .doFinally(() -> hideLoadingView())
                .subscribe(new CompatObserver<Boolean>() {

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean value) {
                        hideIfEmpty(value);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });

    }

    private void showLoadingView(Disposable d) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().showLoadingDialog("");
        }
    }

    private void hideLoadingView() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get().cancelLoadingView();
        }
    }

    /**
     * The delete result is not consulted; only when the activity's list is already empty is the
     * view re-rendered with a fresh empty list.
     */
    private void hideIfEmpty(Boolean value) {
        if (activityRef.get() != null) {
            if (activityRef.get().getUploadApkList().isEmpty()) {
                activityRef.get().showApks(new ArrayList<>());
            }
        }
    }

}
