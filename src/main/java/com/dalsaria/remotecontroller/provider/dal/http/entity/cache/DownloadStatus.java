/*
 * Lists the states a download moves through, from idle to completed or error.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.cache;

public enum DownloadStatus {
    idle, start, waiting, connecting, downloading, paused,
    pauseding,
    resumed,
    cancelled,
    completed, //下载完成
    error;

}
