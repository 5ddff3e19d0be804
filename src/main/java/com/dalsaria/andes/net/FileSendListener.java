/*
 * Callbacks for sending one file: before the send starts, progress as total and sent amounts, and
 * a final result.
 */
package com.dalsaria.andes.net;

public interface FileSendListener {
    void onFileSendBefore(String filePath);

    void onFileSendProgress(long total, long progress, String filePath);

    void onFileSendResult(String filePath, boolean isSuccess, Exception e);
}
