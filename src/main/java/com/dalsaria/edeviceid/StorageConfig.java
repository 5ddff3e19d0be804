/*
 * Directory for the per-key property files, fixed at class load under external storage.
 */
package com.dalsaria.edeviceid;

import android.os.Environment;

/**
 * 存储设备id相关的文件夹
 */
public class StorageConfig {

    public static final String DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.deviceid/";

}
