/*
 * Writes received data to a file in a test directory on external storage, named test.aac unless
 * another name is given. start must run first: it creates the directory, replaces any existing
 * file and opens a buffered stream. onData then appends and flushes each chunk, and stop closes
 * both streams. Before start, or after start failed, onData does nothing because the buffer is
 * null.
 */
package com.dalsaria.remotecontroller.magicscreen.server;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *
 * <b>项目名</b>：RemoteController<br>
 * <b>包名</b>：com.dalsaria.remotecontroller.magicscreen.server<br>
 * <b>文件名</b>：LocalSender<br>
 * <b>描述</b>：Rtp 解包输出为本地文件<br>
 */



public class LocalSender {
    private File mTestFile;
    private BufferedOutputStream mBuffer;
    private FileOutputStream mOutStream;
    private String name = "test.aac";

    public LocalSender(){

    }
    public LocalSender(String name) {
       this.name = name;
    }

    public void start(){
        File dir = new File(Environment.getExternalStorageDirectory() + "/test");
        if (!dir.exists()) {
            dir.mkdirs();
        }
         mTestFile = new File(dir, name);
        // Deleting first means each start begins an empty file instead of appending to the
        // previous run.
        if (mTestFile.exists()) {
            mTestFile.delete();
        }

        try {
            mTestFile.createNewFile();
            mOutStream =new FileOutputStream(mTestFile);
            mBuffer = new BufferedOutputStream(mOutStream);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LocalSender", e.toString() + "");
        }


    }
    public void onData(byte[] data, int start, int length, int info) {
        if (mBuffer != null) {
            try {
                // The whole array is written and start, length and info are not applied, so the
                // caller must pass an array holding exactly the bytes to keep.
                mBuffer.write(data);
                // Flushing every chunk keeps the file current if the process dies, at the cost of
                // one write call per chunk.
                mBuffer.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    public void stop(){
        if (mBuffer != null) {
            try {
                // Closing the buffered stream also closes the FileOutputStream under it; closing
                // that again below has no effect.
                mBuffer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mBuffer = null;

        }
        if (mOutStream!=null){
            try {
                mOutStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mBuffer = null;
            mOutStream = null;
        }

    }
}
