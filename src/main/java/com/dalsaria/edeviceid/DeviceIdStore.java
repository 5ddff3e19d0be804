/*
 * Keeps string values in two places, a private SharedPreferences file and one properties file per
 * key under StorageConfig.DIR_PATH, and reconciles them on read. put writes both. get compares
 * both and repairs the side that is missing or differs, with the file winning a conflict. The
 * first file error or rejected device id is kept in lastError, and from then on file reads return
 * empty and file writes are skipped.
 */
package com.dalsaria.edeviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 存储
 */
public class DeviceIdStore {

    private static DeviceIdStore instance;
    private SharedPreferences prefs;
    private Exception lastError;
    public Context context;

    /**
     * Built from the first context passed in; later contexts are ignored.
     */
    public static DeviceIdStore getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdStore(context);
        }
        return instance;
    }

    private DeviceIdStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("DEVICE_ID", Context.MODE_PRIVATE);
    }


    public void put(String k, String v) {
        if ("KEY_DEVICE_ID".equals(k)) {
            // A null device id, or one of five characters or fewer, is refused and nothing is
            // stored.
            if (v == null || v.length() <= 5) {  // 防止存null 或者 设备号不合法
                lastError = new IllegalArgumentException("KEY_DEVICE_ID illegal, deviceId is " + v);
                return;
            }
        }
        saveToPrefs(k, v);
        writeToFile(k, v);
    }

    /**
     * 获取存储的值
     *
     * @param k 键 一般用常量 KEY_DEVICE_ID
     * @return 存储的值, 可能为空
     */
    public String get(String k) {
        String preV = prefs.getString(k, "");
        String fileV = readFromFile(k);
        // Example: prefs empty and the file holds abc123, so abc123 is copied into prefs and
        // returned; when both are empty the file value is stored and returned.
        if (TextUtils.isEmpty(preV)) {
            saveToPrefs(k, fileV);
            return fileV;
        } else {
            if (TextUtils.isEmpty(fileV)) {
                writeToFile(k, preV);
                return preV;
            } else {
                // When both hold values that differ, the file copy wins and overwrites prefs.
                if (!TextUtils.equals(preV, fileV)) {
                    saveToPrefs(k, fileV);
                    return fileV;
                }
            }
        }
        return preV;
    }


    private void saveToPrefs(String k, String v) {
        SharedPreferences.Editor sharedPreferencesEdit = prefs.edit();
        sharedPreferencesEdit.putString(k, v);
        sharedPreferencesEdit.commit();
    }

    private String readFromFile(String k) {
        if (lastError != null) {
            return "";
        }
        try {
            Properties properties = new Properties();
            if (!new File(fileFor(k)).exists()) {
                return "";
            }
            FileInputStream fileInputStream = new FileInputStream(fileFor(k));
            properties.load(fileInputStream);
            fileInputStream.close();
            // Returns null when the file exists but lacks the key.
            return properties.getProperty(k);
        } catch (Exception e) {
            lastError = e;
            DeviceIdLog.logError(e.getMessage());
        }
        return "";
    }

    public void writeToFile(String k, String v) {
        if (lastError != null) {
            return;
        }
        try {
            Properties properties = new Properties();
            properties.setProperty(k, v);
            File file = new File(fileFor(k));
            // Only the one missing directory level is made.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            properties.store(fileOutputStream, "");
            fileOutputStream.close();
        } catch (Exception e) {
            lastError = e;
            DeviceIdLog.logError(e.getMessage());
        }
    }

    private String fileFor(String k) {
        return StorageConfig.DIR_PATH + k + ".property";
    }
}
