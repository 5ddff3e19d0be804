/*
 * Declares Observable delete, update, insert and list operations on UploadApkModel, plus
 * requestExist, which returns its Boolean directly rather than through a stream.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.contract;

import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;

import io.reactivex.Observable;

import java.util.List;

public interface UploadApkInteractor {
    Observable<Boolean> requestDelete(UploadApkModel uploadApkModel);

    Observable<Boolean> requestUpdate(UploadApkModel uploadApkModel);

    Observable<Boolean> requestInsert(UploadApkModel uploadApkModel);

    Observable<List<UploadApkModel>> requestUploadApkList();

    Boolean requestExist(UploadApkModel uploadApkModel);
}
