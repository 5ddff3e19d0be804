/*
 * Declares storage of uploaded APK records: a list read, plus deletion, update and insertion as
 * Boolean Observables, and a containment check that answers directly without a stream.
 */
package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;

import java.util.List;

public interface UploadApkApi {
    io.reactivex.Observable<List<UploadApkModel>> getUploadedApks();

    io.reactivex.Observable<Boolean> deleteApk(UploadApkModel model);
    io.reactivex.Observable<Boolean> updateApk(UploadApkModel model);

    io.reactivex.Observable<Boolean> insertApk(UploadApkModel model);
    Boolean containsApk(UploadApkModel model);
}
