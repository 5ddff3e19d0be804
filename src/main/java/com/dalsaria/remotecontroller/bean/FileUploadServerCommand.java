/*
 * Serializable command object whose single int code tells the receiver to start (1) or stop (2) a
 * file upload.
 */
package com.dalsaria.remotecontroller.bean;

import java.io.Serializable;

/**
 * 文件上传
 */
public class FileUploadServerCommand implements Serializable {

    //开始
    public static final int COMMAND_CODE_START=1;
    //结束
    public static final int COMMAND_CODE_STOP=2;

    /**
     * The setter does not check this value, so ints other than the two constants can be stored.
     */
    private int commandCode;

    public int getCommandCode() {
        return commandCode;
    }

    public void setCommandCode(int commandCode) {
        this.commandCode = commandCode;
    }
}
