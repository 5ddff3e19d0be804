/*
 * Defines the upload MVP contract: the viewer receives the upload model on each progress change,
 * and the presenter uploads a file and reports a model's progress to the backend.
 */
package com.dalsaria.remotecontroller.service.upload;

import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface UploadServiceContact {
    interface IViewer extends Viewer {
        /**
         * 上传进度更新
         *
         * @param callbackBean
         */
        void onProgress(UploadApkModel callbackBean);
    }

    /**
     * 文件上传
     */
    interface IPresenter extends Presenter {
        void uploadFile(UploadApkModel apkModel);
        /**
         * 上传进度到 后台进行
         * @param model
         */
        void updateProgress(UploadApkModel model);

    }
}
