/*
 * Callback contract for an upload's final result and progress counts.
 */
package com.dalsaria.remotecontroller.service.upload;

public interface UploadListener {
    void onUploadResult(boolean result);
    void onProgress(long all, long progress);
}
