/*
 * An upload run with a callback; Factory creates one per request.
 */
package com.zenderex.log.upload;

public interface Call {
  void execute(UploadCallback callback);

  interface Factory {
    Call newCall(PallasRequest request);
  }
}
