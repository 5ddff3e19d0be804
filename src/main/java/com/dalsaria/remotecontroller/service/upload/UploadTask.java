package com.dalsaria.remotecontroller.service.upload;

import com.allalor.mvparchitecture.library.viewer.Viewer;
import com.dalsaria.remotecontroller.provider.bll.api.InviteApi;
import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The upload service's presenter as the v3.2.0 wiring builds it (UploadTaskFactory, then
 * UploadTaskMembersInjector): it uploads as UploadServicePresenter does and keeps each progress in
 * the upload table through the upload repository.
 */
public class UploadTask extends UploadServicePresenter {

    InviteApi store;

    UploadApkApi room;

    UploadTask(Viewer viewer) {
        super(viewer);
    }

    @Override
    public void updateProgress(UploadApkModel model) {
        room.updateApk(model)
                .subscribeOn(Schedulers.io())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean updated) {
                    }
                });
    }
}
