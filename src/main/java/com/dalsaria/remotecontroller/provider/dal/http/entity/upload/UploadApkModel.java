package com.dalsaria.remotecontroller.provider.dal.http.entity.upload;

/**
 * An APK queued for upload to the box (table UploadApkModel).
 */
public class UploadApkModel implements java.io.Serializable {
    String apkName;
    String apkPath;
    Long length;
    Long time;
    Integer progress;
    Integer status;

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public long getLength() {
        return length;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
