/*
 * Declares the four presenter calls: loading the upload list, adding an APK from a URI string,
 * redrawing one model's progress and cancelling its upload.
 */
package com.dalsaria.remotecontroller.ui.upload;

import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;

/**
 * What the upload screen asks of its presenter.
 */
public interface UploadApkComponent extends com.allalor.mvparchitecture.library.presenter.Presenter {

    void loadUploadList();

    void addApkFromUri(String uri);

    void refreshUploadProgress(UploadApkModel apkModel);

    void cancelUpload(UploadApkModel apkModel);
}
