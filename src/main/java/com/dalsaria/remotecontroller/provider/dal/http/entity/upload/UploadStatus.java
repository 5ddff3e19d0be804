/*
 * Four upload states, declared as waiting, uploading, completed, error.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.upload;

public enum UploadStatus {

    waiting, uploading, completed, error;

    private UploadStatus() {
    }
}
