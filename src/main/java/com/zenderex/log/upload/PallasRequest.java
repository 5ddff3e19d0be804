/*
 * Describes one file upload: HTTP method, target URL, timeouts in milliseconds, form params and a
 * local file path. Builder collects these values and build copies them into the request. A Builder
 * starts with POST, a default URL, a 15000 ms connect timeout, a 30000 ms read timeout and a
 * default file path.
 */
package com.zenderex.log.upload;

import java.util.HashMap;

public class PallasRequest {
  private static final String GET = "GET";
  private static final String POST = "POST";
  private String method;
  private String url;
  private int connectTimeout; //millisecond
  private int readTimeout;//millisecond
  private HashMap<String, String> params;
  private String fileDirectory;

  public PallasRequest(Builder builder) {
    this.method = builder.method;
    this.url = builder.url;
    this.connectTimeout = builder.connectTimeout;
    this.readTimeout = builder.readTimeout;
    // The params map is shared, not copied: later addParam calls on the same Builder, or puts
    // through getParams, change every request built from it.
    this.params = builder.params;
    this.fileDirectory = builder.fileDirectory;
  }

  public String getMethod() {
    return method;
  }

  public String getUrl() {
    return url;
  }

  public int getConnectTimeout() {
    return connectTimeout;
  }

  public int getReadTimeout() {
    return readTimeout;
  }

  public HashMap<String, String> getParams() {
    return params;
  }

  public String getFileDirectory() {
    return fileDirectory;
  }

  public String getFileName() {
    // Returns the text after the last '/': storage/emulated/0/logger/logger.zip gives logger.zip;
    // with no '/', lastIndexOf is -1, so the whole path is returned.
    return fileDirectory.substring(this.fileDirectory.lastIndexOf("/") + 1);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static class Builder {
    private String method = POST;
    private String url = "http://169.254.84.249:8080/webContent/hello";
    private int connectTimeout = 15000;
    private int readTimeout = 30000;
    private String fileDirectory = "storage/emulated/0/logger/logger.zip";
    private HashMap<String, String> params;

    private Builder() {
      // Each Builder owns a separate map, so params from different builders never mix.
      params=new HashMap<>();
    }

    public Builder get() {
      method=GET;
      return this;
    }

    public Builder post() {
      method=POST;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder addParam(String key, String value) {
      params.put(key, value);
      return this;
    }

    public Builder connectTimeout(int connectTimeout) {
      this.connectTimeout = connectTimeout;
      return this;
    }

    public Builder readTimeout(int readTimeout) {
      this.readTimeout = readTimeout;
      return this;
    }

    public Builder fileDirectory(String fileDirectory) {
      this.fileDirectory = fileDirectory;
      return this;
    }

    public PallasRequest build() {
      return new PallasRequest(this);
    }
  }
}
