/*
 * Runs one multipart file upload off the main thread and reports back through an UploadCallback.
 * doInBackground uses only the first CallbackRequest, stores its callback and interceptor in
 * fields, and uploadFile lets the interceptor see the request before a connection is built from
 * it. The body carries one form-data part per param, then a part named file with the file's bytes,
 * then the closing boundary, after which the whole reply is read. AsyncTask then passes the single
 * progress update to onProgress and the PallasResponse to onResponse on the main thread.
 */
package com.zenderex.log.upload;

import android.os.AsyncTask;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NetworkAsyncTask extends AsyncTask<RealCall.CallbackRequest, Integer, PallasResponse> {
  private UploadCallback callback;
  private PallasUploadParamsInterceptor interceptor;

  @Override
  protected PallasResponse doInBackground(RealCall.CallbackRequest... CallbackRequests) {
    return uploadInBackground(CallbackRequests);
  }

  @Override
  protected void onPostExecute(PallasResponse pallasResponse) {
    deliverResponse(pallasResponse);
  }

  @Override
  protected void onProgressUpdate(Integer... values) {
    deliverProgress(values);
  }

  protected PallasResponse uploadInBackground(RealCall.CallbackRequest... CallbackRequests) {
    // These fields are set on the worker thread and read later by deliverResponse and
    // deliverProgress, which AsyncTask runs only after this point.
    callback = CallbackRequests[0].callback;
    interceptor = CallbackRequests[0].interceptor;
    return uploadFile(CallbackRequests[0].request);
  }

  protected void deliverResponse(PallasResponse response) {
    callback.onResponse(response);
  }

  protected void deliverProgress(Integer... percent) {
    callback.onProgress(percent[0]);
  }

  @SuppressWarnings("checkstyle:emptyblock")
  private PallasResponse uploadFile(PallasRequest request) {
    // The interceptor runs before any request field is read, so entries it puts into the map from
    // getParams are sent as extra parts.
    if (interceptor != null) interceptor.onRequestInterceptor(request);

    PallasResponse response = new PallasResponse();
    HttpURLConnection con = null;
    DataOutputStream dos = null;
    FileInputStream fis = null;
    int bytesRead = 0, bufferSize;
    byte[] buffer;
    int maxBufferSize = 1024;
    long fileSize = 0;

    try {
      /*
       * 通过HttpURLConnection对象，向网络地址发送请求
       */
      con = (HttpURLConnection) new URL(request.getUrl()).openConnection();
      con.setDoInput(true);
      con.setDoOutput(true);
      con.setUseCaches(false);
      con.setConnectTimeout(request.getConnectTimeout());
      con.setReadTimeout(request.getReadTimeout());
      /* 设置请求方式  */
      con.setRequestMethod(request.getMethod());
      con.setRequestProperty("Connection", "Keep-Alive");
      con.setRequestProperty("Charset", "UTF-8");

      String BOUNDARY =
          HttpConstant.BOUNDARY; // 定义数据分隔线
      // The same boundary text must open every part and, followed by --, close the body; otherwise
      // the server cannot split the parts.
      con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);
      /* 设置DataOutputStream  */
      dos = new DataOutputStream(con.getOutputStream());
      // Each param is sent as its own form-data part before the file part.
      for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
        dos.writeBytes(HttpConstant.TWO_HYPHENS + BOUNDARY + HttpConstant.END);
        dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\""
            + HttpConstant.END);
        dos.writeBytes(HttpConstant.END);
        dos.write(entry.getValue().getBytes("UTF-8"));
        dos.writeBytes(HttpConstant.END);
      }
      dos.writeBytes(HttpConstant.TWO_HYPHENS + BOUNDARY + HttpConstant.END);
      // The filename sent is only the last path segment, taken from getFileName.
      dos.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
          + request.getFileName()
          + "\"" + HttpConstant.END);
      dos.writeBytes(HttpConstant.END);

      /*
       * 每次写入1024bytes
       */
      fis = new FileInputStream(request.getFileDirectory());
      bufferSize = maxBufferSize;
      buffer = new byte[bufferSize];


      /* 从文件读取数据至缓冲区  */
      while ((bytesRead = fis.read(buffer)) != -1) {
        dos.write(buffer, 0, bytesRead);
        // Counts only the file's bytes, not multipart headers: a 2500-byte file arrives as reads
        // of 1024, 1024 and 452, giving 2500.
        fileSize = fileSize + bytesRead;
      }
      response.setFileSize(fileSize);
      // Only one progress value, 0, is published, and only after the whole file is written, so
      // onProgress never sees intermediate steps.
      publishProgress(0);
      /* 最后添加上结束标识  */
      dos.writeBytes(HttpConstant.END);
      dos.writeBytes(HttpConstant.TWO_HYPHENS + BOUNDARY + HttpConstant.TWO_HYPHENS + HttpConstant.END);
      fis.close();

      dos.flush();
      // 读取响应内容
      InputStream is = con.getInputStream();
      int ch;
      StringBuilder b = new StringBuilder();
      // getInputStream sends the request and waits for the reply within the read timeout; a status
      // of 400 or above throws here, so the response text stays null.
      while ((ch = is.read()) != -1) {
        b.append((char) ch);
      }
      response.setResposne(b.toString());
      is.close();
      dos.close();
    } catch (Exception e) {
      // Failures are only printed; onResponse still receives the response, with null text and the
      // file size possibly already set.
      e.printStackTrace();
    } finally {

      // Each close has its own try, so a failing close cannot skip the other.
      try {
        fis.close();
      } catch (Exception e) {
      }
      try {
        dos.close();
      } catch (Exception e) {
      }
    }
    return response;
  }
}
