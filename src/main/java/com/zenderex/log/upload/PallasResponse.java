/*
 * Result of one upload: the server's reply text and the number of file bytes written, excluding
 * multipart headers.
 */
package com.zenderex.log.upload;

public class PallasResponse {
  private String resposne;

  private long fileSize;

  public String getResposne() {
    return resposne;
  }

  public long getFileSize() {
    return fileSize;
  }

  public void setResposne(String resposne) {
    this.resposne = resposne;
  }

  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }
}
