/*
 * Single-method callback receiving a total and current progress count.
 */
package com.dalsaria.remotecontroller.service.upload;

public interface UploadProgressListener {
    void onProgress(long all, long progress);
}
