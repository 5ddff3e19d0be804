package com.dalsaria.remotecontroller.util;

import android.content.Context;

import com.dalsaria.remotecontroller.RemoteControllerApplication;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache (internal and external cache folders): its size as text and clearing it.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private File[] dirs() {
        Context context = RemoteControllerApplication.getInstance();
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    /** E.g. "0.0KB", "12.5MB". */
    public String getCacheSize() {
        long size = 0;
        for (File dir : dirs()) {
            size += sizeOf(dir);
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.ENGLISH, "%.1fMB", size / (1024f * 1024f));
    }

    public void clearCache() {
        for (File dir : dirs()) {
            deleteContents(dir);
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += sizeOf(children[i]);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteContents(children[i]);
            children[i].delete();
        }
    }
}
