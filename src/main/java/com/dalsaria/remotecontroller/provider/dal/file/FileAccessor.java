/*
 * Contract for file storage: resolving files and directories from a FileStructure location,
 * deleting and copying files, finding the SD card path and reading text from app assets.
 */
package com.dalsaria.remotecontroller.provider.dal.file;

import android.content.Context;

import java.io.File;

/**
 * 存储文件访问规则
 */

public interface FileAccessor {

    /**
     * 删除文件 支持文件夹
     */
    boolean deleteFile(File file);

    File getFile(FileStructure fileCode, String fileName);

    File getDir(FileStructure fileCode);

    boolean deleteDir(File dir ,boolean isRecreate);

    boolean copyFile(String srcPath, String dstPath);

    /**
     * 获取内置SDCard路径
     */
    String getSDCardPath(Context context);

    String readAssetsFileTxt(Context context, String fileName);

}
