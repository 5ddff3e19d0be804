package com.dalsaria.remotecontroller.service.upload;

import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;

/**
 * The screens' side of the APK upload: queues a task (which starts UploadService), drops one, and
 * tells whether an upload is running.
 */
public class UploadManager {

    private static final UploadManager instance = new UploadManager();

    /**
     * The presenter of the running UploadService, null while none runs.
     */
    private volatile UploadServicePresenter running;

    public static UploadManager getInstance() {
        return instance;
    }

    public void addTask(UploadApkModel model) {
        UploadQueueHelp.getInstance().addTask(model);
    }

    /**
     * Queues a task again (a retry): an entry of the same APK still queued is dropped first.
     */
    public void enqueue(UploadApkModel model) {
        UploadQueueHelp.getInstance().deleteTask(model);
        UploadQueueHelp.getInstance().addTask(model);
    }

    public void cancelTask(UploadApkModel model) {
        UploadQueueHelp.getInstance().deleteTask(model);
    }

    public boolean isUploading() {
        UploadServicePresenter presenter = running;
        return presenter != null && presenter.isUploading();
    }

    void setRunning(UploadServicePresenter presenter) {
        running = presenter;
    }
}
