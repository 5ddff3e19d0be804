/*
 * Thin wrappers over the application's private SharedPreferences. Each call looks up the named
 * file through the application instance, and the Default variants all use the file "default_sp".
 * Reads return the supplied default when the key is absent. Every put opens its own editor and
 * commits a single value.
 */
package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.remotecontroller.RemoteControllerApplication;

/***
 * sp工具类
 * ClassName: SpUtils
 */
public class SpUtils {

    /***
     * 获取sp
     */
    public static SharedPreferences getSharedPreferences(String spName) {
        // Needs RemoteControllerApplication.instance to be set; MODE_PRIVATE makes the file
        // readable only by this app.
        return RemoteControllerApplication.instance.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 获取Edit对象
     */
    public static SharedPreferences.Editor getEditor(String spName) {
        // Returns a new editor on each call; changes made on it are written only after commit or
        // apply.
        return getSharedPreferences(spName).edit();
    }

    /**
     * 获取string类型数据
     */
    public static String getDefaultString(String key, String defaultValue) {
        // Same as getString with the file "default_sp"; every Default method below follows this
        // pattern for its type.
        return getString("default_sp", key, defaultValue);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException, so each key must
     * keep one type across its get and put calls.
     */
    public static String getString(String sp_name, String key, String defaultValue) {
        return getSharedPreferences(sp_name).getString(key, defaultValue);
    }

    /**
     * 保存string类型数据
     */
    public static void putDefaultString(String key, String value) {
        putString("default_sp", key, value);
    }

    public static void putString(String sp_name, String key, String value) {
        SharedPreferences.Editor editor = getEditor(sp_name);
        editor.putString(key, value);
        // commit writes to disk synchronously on the calling thread, and its success result is
        // ignored; storing several values this way costs one disk write each.
        editor.commit();
    }

    /**
     * 获取boolean类型数据
     */
    public static boolean getDefaultBoolean(String key, boolean defaultValue) {
        return getBoolean("default_sp", key, defaultValue);
    }

    public static boolean getBoolean(String sp_name, String key, boolean defaultValue) {
        return getSharedPreferences(sp_name).getBoolean(key, defaultValue);
    }

    /**
     * 保存boolean类型数据
     */
    public static void putDefaultBoolean(String key, boolean value) {
        putBoolean("default_sp", key, value);
    }

    public static void putBoolean(String sp_name, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(sp_name);
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取Int类型的数据
     */
    public static int getDefaultInt(String key, int defaultValue) {
        return getInt("default_sp", key, defaultValue);
    }

    public static int getInt(String sp_name, String key, int defaultValue) {
        return getSharedPreferences(sp_name).getInt(key, defaultValue);
    }

    /**
     * 保存Int类型的数据
     */
    public static void putDefaultInt(String key, int value) {
        putInt("default_sp", key, value);
    }

    public static void putInt(String sp_name, String key, int value) {
        SharedPreferences.Editor editor = getEditor(sp_name);
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 获取Long类型的数据
     */
    public static long getDefaultLong(String key, long defaultValue) {
        return getLong("default_sp", key, defaultValue);
    }

    public static long getLong(String sp_name, String key, long defaultValue) {
        return getSharedPreferences(sp_name).getLong(key, defaultValue);
    }

    /**
     * 保存Long类型的数据
     */
    public static void putDefaultLong(String key, long value) {
        putLong("default_sp", key, value);
    }

    public static void putLong(String sp_name, String key, long value) {
        SharedPreferences.Editor editor = getEditor(sp_name);
        editor.putLong(key, value);
        editor.commit();
    }

}
