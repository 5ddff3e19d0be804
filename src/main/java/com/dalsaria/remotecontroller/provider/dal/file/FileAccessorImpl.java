package com.dalsaria.remotecontroller.provider.dal.file;

import android.content.Context;
import android.os.Environment;

import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of one scope (the application, or one user) under the app's files folder.
 */
public class FileAccessorImpl implements FileAccessor {
    private final String scope;

    public FileAccessorImpl(String scope) {
        this.scope = scope;
    }

    @Override
    public boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    @Override
    public File getFile(FileStructure fileCode, String fileName) {
        return new File(getDir(fileCode), fileName);
    }

    @Override
    public File getDir(FileStructure fileCode) {
        File root = ProviderApplication.getInstance().getApplication().getFilesDir();
        File dir = new File(fileCode.isUserScope ? new File(root, scope) : root, fileCode.dir);
        dir.mkdirs();
        return dir;
    }

    @Override
    public boolean deleteDir(File dir, boolean isRecreate) {
        boolean deleted = deleteFile(dir);
        return isRecreate ? dir.mkdirs() : deleted;
    }

    @Override
    public boolean copyFile(String srcPath, String dstPath) {
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dstPath)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getSDCardPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Override
    public String readAssetsFileTxt(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
