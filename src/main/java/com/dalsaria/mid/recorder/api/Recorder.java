/*
 * Owns one Android AudioRecord and hands it to runnables run on a RecordExecutor for capture.
 * createAudioRecord must succeed before either start method, because both call isReadyToRecord,
 * which refuses a null record or one already recording. stopRecording releases the record and
 * clears the field, which lets createAudioRecord run again.
 */
package com.dalsaria.mid.recorder.api;

import android.media.AudioRecord;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.mid.recorder.RecordExecutor;
import com.dalsaria.mid.recorder.RecordSaveRunnable;
import com.dalsaria.mid.recorder.RecordStreamRunnable;
import com.dalsaria.mid.recorder.callback.RecordStreamListener;

import java.io.File;
import java.io.IOException;

public class Recorder {

    public static final String TAG = "Recorder";

    /**
     * Null until createAudioRecord succeeds, and null again after stopRecording releases it.
     */
    private AudioRecord mAudioRecord;

    private RecordExecutor mExecutor = new RecordExecutor();

    Recorder() {
    }

    /**
     * 录音时，流回调
     *
     * @param listener
     */
    void startStreamRecord(RecordStreamListener listener) {
        if (!isReadyToRecord()) return;
        mExecutor.exec(new RecordStreamRunnable(mAudioRecord, listener));
    }

    /**
     * 录音时，保存为pcm文件
     *
     * @param filePath
     * @param fileName
     */
    void startFileRecord(String filePath, String fileName) {
        if (!isReadyToRecord()) return;

        // TextUtils.isEmpty is true for null as well as an empty string, so a config without a
        // path or name records nothing.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) return;
        File path = new File(filePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(filePath, fileName);
        Log.i(TAG, "file path : " + filePath + File.separator + fileName);
        // An existing file is deleted and recreated so each recording starts from an empty file;
        // if deletion fails the call returns without recording.
        if (file.exists()) {
            boolean delete = file.delete();
            if (delete == false) return;
        }
        boolean isCreateFile = false;
        try {
            isCreateFile = file.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "创建储存音频文件出错");
            e.printStackTrace();
        }
        // createNewFile returns false, or the catch leaves false, when the file could not be made,
        // and then no capture runnable is queued.
        if (!isCreateFile) return;
        mExecutor.exec(new RecordSaveRunnable(mAudioRecord, file));
    }

    /**
     * 停止录音
     */
    void stopRecording() {

        if (mAudioRecord == null) {
            Log.i(TAG, "stop record fail, audio record is null");
            return;
        }
        // A record in any other state is left in place, so isRecordCreated stays true for it.
        if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            mAudioRecord.release();
            mAudioRecord = null;
            Log.i(TAG, "stop record success");
        }
    }

    /**
     * 判断AudioRecord是否创建
     */
    boolean isRecordCreated() {
        return mAudioRecord != null;
    }

    /**
     * 开启录音前，判断定准备状况
     */
    boolean isReadyToRecord() {
        if (mAudioRecord == null) {
            Log.i(TAG, "mAudioRecord == null");
            return false;
        }
        if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            Log.i(TAG, "正在录音，请勿重复开启录音");
            return false;
        }
        if (mAudioRecord == null) {
            Log.i(TAG, "audio record未创建，开始录音失败");
            return false;
        }
        return true;
    }

    /**
     * 创建AudioRecord
     *
     * @param audioSource
     * @param rate
     * @param channel
     * @param format
     */
    void createAudioRecord(int audioSource, int rate, int channel, int format) {

        // getMinBufferSize returns a negative error code when the rate, channel and format
        // combination is unsupported; a valid result is used directly as the buffer size.
        int buffSize = AudioRecord.getMinBufferSize(rate, channel, format);

        if (buffSize == AudioRecord.ERROR_BAD_VALUE || buffSize == AudioRecord.ERROR) {
            Log.i(TAG, "create audio record fail");
            return;
        }

        AudioRecord audioRecord = new AudioRecord(audioSource, rate, channel, format, buffSize);
        // The constructor can return an uninitialized record instead of throwing; such a record is
        // not kept, so mAudioRecord keeps its previous value.
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            Log.i(TAG, "create audio record success");
            mAudioRecord = audioRecord;
        } else {
            Log.i(TAG, "create audio record fail :" + audioRecord.getState());
        }
    }

}
