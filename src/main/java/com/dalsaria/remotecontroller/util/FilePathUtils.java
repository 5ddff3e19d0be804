package com.dalsaria.remotecontroller.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Files picked through a Uri (path, name, size), new media files for recordings and snapshots,
 * and sizes as text.
 */
public class FilePathUtils {

    /** "532.0KB", "1.5MB", "2.25GB". */
    public static String formatFileSize(long size) {
        if (size < 1024L * 1024) {
            return String.format(Locale.ENGLISH, "%.1fKB", size / 1024d);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.1fMB", size / (1024d * 1024));
        }
        return String.format(Locale.ENGLISH, "%.2fGB", size / (1024d * 1024 * 1024));
    }

    /** A new file for a video ("...dir/video") or an image, in the app's own media folder. */
    public static String createMediaFile(Context context, String type) {
        boolean video = type.endsWith("video");
        File dir = context.getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + (video ? ".mp4" : ".jpg")).getAbsolutePath();
    }

    public static String getFileName(Context context, Uri uri) {
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        return name != null ? name : uri.getLastPathSegment();
    }

    public static Long getFileSize(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        String size = queryString(context, uri, OpenableColumns.SIZE);
        return size == null ? 0L : Long.parseLong(size);
    }

    /** A readable path of the file: its own path, else a copy in the cache folder. */
    public static String getPath(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String data = queryString(context, uri, MediaStore.MediaColumns.DATA);
        if (data != null && new File(data).canRead()) {
            return data;
        }
        File copy = new File(context.getCacheDir(), new File(getFileName(context, uri)).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
