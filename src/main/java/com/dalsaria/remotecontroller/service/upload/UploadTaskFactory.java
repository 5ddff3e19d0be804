package com.dalsaria.remotecontroller.service.upload;

import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * Builds the upload service's UploadTask for the component; its members are injected after.
 */
public final class UploadTaskFactory {

    public static UploadTask newInstance(Viewer viewer) {
        return new UploadTask(viewer);
    }
}
