/*
 * Helpers for pictures and media files. saveImageToGallery writes a Bitmap as a timestamp-named
 * JPEG into a remoteController folder and asks the media scanner to index it. getLocalPathFromUri
 * turns a picker or document Uri into a file-system path: it branches on the Uri kind and, for
 * document and content Uris, reads the MediaStore DATA column through getPath, choosing the video
 * or image column from the type flag.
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

public class MediaUtils {

    /**
     * Type flags for getLocalPathFromUri and getPath; any value other than VIDEO is handled as an
     * image.
     */
    public static int PIC = 0;

    public static int VIDEO = 1;

    /**
     * 保存bitmap到相册
     */
    public static String saveImageToGallery(Context context, String path, Bitmap bitmap) {
        //生成路径
        String root = path;
        // The folder is created under the given root on demand; if it cannot be made, opening the
        // stream below fails and the method returns an empty string.
        String dirName = "remoteController";
        File appDir = new File(root, dirName);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        long currentTime = System.currentTimeMillis();
        //文件名为时间
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // File names have one-second resolution, so two saves within the same second write to the
        // same file name.
        String sds = sd.format(new Date(currentTime));
        String fileName = sds + ".jpg";
        //获取文件
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        //保存bitmap为图片
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the JPEG maximum.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(new File(file.getPath()));
            // The scan broadcast makes the gallery pick up the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The path is returned only after the stream is written and closed; any IOException
            // falls through to the empty-string return.
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream again in case compress or flush threw before the close above;
            // closing an already closed FileOutputStream has no effect.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取文件路径
     * @param context 上下文
     * @param uri  uri
     * @param type  PIC  VIDEO
     */
    public static String getLocalPathFromUri(Context context, Uri uri,int type) {
        String selection = null;
        Uri contenturi = null;
        String result = null;
        // Media documents carry an id of the form type:id; for example, image:42 gives id 42 and
        // the selection _id=42 against the image or video table chosen by type.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];
                if(type == MediaUtils.VIDEO){
                    selection = MediaStore.Video.Media._ID + "=" + id;
                    contenturi = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }else{
                    selection = MediaStore.Images.Media._ID + "=" + id;
                    contenturi = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                result = getPath(context, contenturi,type, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {  // DownloadsProvider
                // The downloads document id must be numeric; any other id leaves the result null.
                try {
                    contenturi = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    result = getPath(context, contenturi,type, selection);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            result = getPath(context, uri,type, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            result = uri.getPath();
        }
        // The result is null when the Uri matches none of the branches, when the document
        // authority is neither media nor downloads, or when the lookup finds no row.
        return result;
    }

    /**
     * Reads the DATA column of the first row that matches selection, or of the Uri itself when
     * selection is null; returns null if the cursor is null or empty, or if the query or column
     * read throws.
     */
    private static String getPath(Context context, Uri uri,int type, String selection) {
        String strResult=null;
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    if(type == MediaUtils.VIDEO){
                        strResult  =cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    }else{
                        strResult  =cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }

                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return strResult;
    }
}
