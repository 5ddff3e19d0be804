package com.dalsaria.mid.recorder.callback;

/**
 * 回调数据流
 */

public interface RecordStreamListener {

    /**
     * 录音过程中的数据流
     * @param data
     */
    public void onRecordStream(byte[] data);
}
