/*
 * Saves bitmaps as JPEG files in a fixed subfolder, and turns content, document and file URIs into
 * filesystem paths by querying the media provider. saveBitmap writes the file and then asks the
 * media scanner to index it. getPathFromUri chooses a provider URI and row filter from the URI's
 * authority and scheme. Every branch that queries goes through queryDataPath, which reads the path
 * column of the first matching row. Failures come back as an empty string from saveBitmap and as
 * null from getPathFromUri.
 */
package com.dalsaria.remotecontroller.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFileUtil {

    /**
     * 媒体文件的类型
     */
    public static int mediaTypeImage = 0;
    public static int mediaTypeVideo = 1;

    /**
     * 保存图片文件到指定的路径
     *
     * @param context  上下文
     * @param dirPath  照片目录
     * @param bitmap   照片文件
     * @return 保存后的文件路径，失败时返回空字符串
     */
    public static String saveBitmap(Context context, String dirPath, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            // Files go into a "remoteController" folder under dirPath, which is created along with
            // any missing parent folders.
            File saveFile = new File(dirPath, "remoteController");
            if(!saveFile.exists()) {
                saveFile.mkdirs();
            }

            long timeMillis = System.currentTimeMillis();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            // The name has one-second precision, so two saves in the same second get the same
            // name, and the later one overwrites the earlier because FileOutputStream truncates an
            // existing file.
            String fileName = dateFormat.format(new Date(timeMillis));

            File imgFile = new File(saveFile, fileName + ".jpg");
            fos = new FileOutputStream(imgFile);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The scan broadcast lets apps that read the media store see the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgFile.getPath()))));
            // The path is returned only after writing and broadcasting; the finally block still
            // runs and closes the stream a second time.
            return imgFile.getPath();

        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This is reached only after an IOException, so callers must test for the empty string.
        return "";
    }

    /**
     * Uri路径解析
     *
     * @param context 上下文
     * @param data 文件Uri
     * @param type 指定类型（视频|照片），不是视频类型时按照片处理
     * @return 文件路径，解析失败时为null
     */
    public static String getPathFromUri(Context context, Uri data, int type) {
        // This stays null for any scheme other than content or file, and for document authorities
        // other than the two handled below.
        String imgPath = null;
        // Document URIs from the system picker. Media document ids look like "image:42", and the
        // part after ':' is the row id. Download ids that do not parse as a long give null.
        if (DocumentsContract.isDocumentUri(context, data)) {
            String docId = DocumentsContract.getDocumentId(data);
            if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Video.Media._ID + "=" + id;
                int i = mediaTypeVideo;
                // Only mediaTypeVideo selects the video table; every other type value queries the
                // images table.
                Uri extUri = (type == mediaTypeVideo) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                imgPath = queryDataPath(context, extUri, type, selection);
            } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
                try {
                    // The download document id is appended as a numeric row id to the public
                    // downloads URI.
                    Uri contUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imgPath = queryDataPath(context, contUri, type, null);
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(data.getScheme())) {
            // Plain content URIs are queried directly, with no selection.
            imgPath = queryDataPath(context, data, type, null);
        } else if ("file".equalsIgnoreCase(data.getScheme())) {
            // File URIs already carry the path, so no query is needed.
            imgPath = data.getPath();
        }
        return imgPath;
    }
    /**
     * Runs an unprojected query and reads the MediaStore DATA column from the first row. A null or
     * empty cursor gives null, and any exception during the query or the read is printed and also
     * gives null.
     */
    private static String queryDataPath(Context context, Uri uri, int type, String selection) {
        String path = null;
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
            if(cursor != null) {
                if(cursor.moveToFirst()) {
                    int i = mediaTypeVideo;
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                // close is reached only when no exception was thrown.
                cursor.close();
            }
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

}
