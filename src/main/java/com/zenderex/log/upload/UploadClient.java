/*
 * Creates RealCalls that share this client's interceptor; each call reads it at execute time, so
 * setting it later still affects calls that have not yet been executed.
 */
package com.zenderex.log.upload;

public class UploadClient implements Call.Factory {
  private PallasUploadParamsInterceptor interceptor;

  @Override
  public Call newCall(PallasRequest request) {
    return new RealCall(this, request);
  }

  public void setInterceptor(PallasUploadParamsInterceptor interceptor) {
    this.interceptor = interceptor;
  }

  public PallasUploadParamsInterceptor getInterceptor() {
    return interceptor;
  }
}
