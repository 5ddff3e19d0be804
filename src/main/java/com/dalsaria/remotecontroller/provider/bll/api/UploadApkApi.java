package com.dalsaria.remotecontroller.provider.bll.api;

import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;

import java.util.List;

public interface UploadApkApi {
    io.reactivex.f<List<UploadApkModel>> getUploadedApks();

    io.reactivex.f<Boolean> deleteApk(UploadApkModel model);
    io.reactivex.f<Boolean> updateApk(UploadApkModel model);

    io.reactivex.f<Boolean> uploadApk(UploadApkModel model);
    /**
     * Returns a plain Boolean rather than a wrapped one. The boxed type can hold null.
     */
    Boolean isApkUploaded(UploadApkModel model);
}
