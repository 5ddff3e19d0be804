/*
 * Binds a request to the UploadClient that created it; each execute bundles the callback, the
 * request and the client's current interceptor into a CallbackRequest.
 */
package com.zenderex.log.upload;

public class RealCall implements Call {
  PallasRequest request;
  private final UploadClient client;

  public RealCall(UploadClient client, PallasRequest request) {
    this.client = client;
    this.request = request;
  }

  @Override
  public void execute(UploadCallback callback) {
    // A new task is created per execute because an AsyncTask instance can run only once.
    new NetworkAsyncTask().execute(new CallbackRequest(callback, request, client.getInterceptor()));
  }

  final class CallbackRequest {
    public UploadCallback callback;
    public PallasRequest request;
    public PallasUploadParamsInterceptor interceptor;

    public CallbackRequest(UploadCallback callback, PallasRequest request, PallasUploadParamsInterceptor interceptor) {
      this.callback = callback;
      this.request = request;
      this.interceptor = interceptor;
    }
  }
}
