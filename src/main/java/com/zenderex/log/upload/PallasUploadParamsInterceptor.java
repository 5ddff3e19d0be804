/*
 * Hook given each request just before upload; it can add entries to the params map.
 */
package com.zenderex.log.upload;

public interface PallasUploadParamsInterceptor {
  void onRequestInterceptor(PallasRequest request);
}
