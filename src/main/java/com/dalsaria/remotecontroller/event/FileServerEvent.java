package com.dalsaria.remotecontroller.event;

import com.dalsaria.remotecontroller.provider.dal.http.entity.fileserver.FileServerModel;

/**
 * The box reported its file server (APK upload).
 */
public class FileServerEvent {
    private FileServerModel fileServerModel;

    public FileServerEvent(FileServerModel fileServerModel) {
        this.fileServerModel = fileServerModel;
    }

    public FileServerModel getFileServerModel() {
        return fileServerModel;
    }
}
