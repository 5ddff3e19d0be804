package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;

/**
 * An action on a queued APK upload: delete it, or its progress changed.
 */
public class UploadApkEvent {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_PROGRESS = 2;

    private UploadApkModel uploadApkModel;
    private int action;

    public UploadApkEvent(Object uploadApkModel, int action) {
        this.uploadApkModel = (UploadApkModel) uploadApkModel;
        this.action = action;
    }

    public UploadApkModel getUploadApkModel() {
        return uploadApkModel;
    }

    public int getAction() {
        return action;
    }
}
