/*
 * start opens an input stream on a fixed test RTP path when that file exists, and logs a stack
 * trace if opening fails.
 */
package com.dalsaria.remotecontroller.magicscreen.server;

import com.dalsaria.xlog.XLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class LocalFileReader {
    private static final String TAG = LocalFileReader.class.getSimpleName();
    private RtpOverTcpReceiver mRtpOverTcpReceiver;
    public void start(){
        XLog.debug(TAG, "start: ");
        File file = new File("/sdcard/test/test.rtp");
        // A missing file ends start with only the debug log.
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }

    }

}
