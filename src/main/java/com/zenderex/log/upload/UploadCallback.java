/*
 * Receives the upload result and progress from NetworkAsyncTask on the main thread.
 */
package com.zenderex.log.upload;

public interface UploadCallback {
  public void onResponse(PallasResponse response);

  public void onProgress(int percent);
}
