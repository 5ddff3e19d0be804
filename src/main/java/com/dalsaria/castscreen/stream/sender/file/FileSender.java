/*
 * Writes byte arrays to a file named by the constructor (test.aac by default) in a test folder
 * under external storage. open() recreates the file and opens a buffered stream, write() appends,
 * and close() closes and drops both streams. If open() failed or was never called, write() and
 * close() do nothing.
 */
package com.dalsaria.castscreen.stream.sender.file;

import android.os.Environment;
import android.util.Log;

import com.dalsaria.castscreen.stream.sender.Sender;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileSender implements Sender {

    private FileOutputStream     fileStream;
    private BufferedOutputStream bufferedStream;
    private File                 outFile;
    private String               fileName = "test.aac";

    public FileSender() {
    }

    public FileSender(String name) {
        super();
        fileName = name;
    }

    @Override
    public void setSource(String source) {

    }

    @Override
    public void open() {
        // The folder is created if absent and any old file of the same name is deleted, so each
        // open starts empty.
        File videoDir = new File(Environment.getExternalStorageDirectory() + "/" + "test");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        outFile = new File(videoDir, fileName);
        if (outFile.exists())
            outFile.delete();
        try {
            outFile.createNewFile();
            fileStream = new FileOutputStream(outFile);
            bufferedStream = new BufferedOutputStream(fileStream);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LocalSender", e.toString() + "");
        }
    }


    @Override
    public void write(byte[] bytes, int offset, int length, int type) {
        if (bufferedStream != null) {
            try {
                // Writes the entire array whatever offset, length and type say, flushing each call
                // so the file stays current without close().
                bufferedStream.write(bytes);
                bufferedStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void close() {
        if (bufferedStream != null) {
            try {
                // Closing the buffered stream first pushes out buffered bytes; nulling the fields
                // makes a repeat close do nothing.
                bufferedStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bufferedStream = null;
        }
        if (fileStream != null) {
            try {
                fileStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bufferedStream = null;
            fileStream = null;
        }
    }
}
